/*
 * Thread-safe map of pending tasks keyed by id. A repeated id replaces the entry, and a null id
 * throws because ConcurrentHashMap refuses null keys.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskList {
    private final Map<String, TaskEntry> entries = new ConcurrentHashMap<String, TaskEntry>();

    public void addTask(TaskEntry entry) {
        entries.put(entry.taskId, entry);
    }

    public TaskEntry findTask(String taskId) {
        return entries.get(taskId);
    }

    public void removeTask(String taskId) {
        entries.remove(taskId);
    }

    public void removeTasksOfType(String type) {
        entries.values().removeIf(entry -> type.equals(entry.type));
    }
}
