/*
 * A Source whose subclasses must supply another Source through resolveSource.
 */
package unnamed;

public abstract class SourceProvider implements Source
{
    public abstract Source resolveSource();
}
