/*
 * Declares no members of its own and only extends xx0.
 */
package unnamed;

public interface ComposeStackTraceSource extends xx0 {}
