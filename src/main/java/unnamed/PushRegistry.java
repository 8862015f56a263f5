/*
 * Process-wide status, task list and send queue shared across the push client.
 */
package unnamed;

public final class PushRegistry {
    public static final StatusManager status = new StatusManager();
    public static final TaskList tasks = new TaskList();
    public static final TaskQueue queue = new TaskQueue();
}
