/*
 * A MessageBuilder subclass that adds nothing; its constructor only passes the parent to
 * MessageBuilder.
 */
package unnamed;

public final class WidgetStateBuilder extends MessageBuilder {
    public WidgetStateBuilder(BuilderParent builderParent) {
        super(builderParent);
    }
}
