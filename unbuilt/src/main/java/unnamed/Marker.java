/*
 * Adds no members to BaseElement; implementing it only tags a type.
 */
package unnamed;

public interface Marker extends BaseElement
{
}
