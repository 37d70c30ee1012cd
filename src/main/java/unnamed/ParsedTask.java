package unnamed;

/**
 * A task's text split by TaskListEditor.parseTaskMetadata: text without the trailing tags, suffix
 * holding those tags as they were written, and metadata read from them.
 */
public final class ParsedTask {
    public final String text;
    public final String suffix;
    public final TaskMetadata metadata;

    public ParsedTask(String text, String suffix, TaskMetadata metadata) {
        this.text = text;
        this.suffix = suffix;
        this.metadata = metadata;
    }
}
