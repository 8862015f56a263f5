/*
 * Keeps per-task done flags in the "AoiTaskStatus" preferences. markDone writes true and
 * clearStatus removes the key, and both commit synchronously. Each getInstance call returns a new
 * wrapper.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class TaskStatusStore {
    private final SharedPreferences prefs;

    private TaskStatusStore(Context context) {
        prefs = context.getSharedPreferences("AoiTaskStatus", Context.MODE_PRIVATE);
    }

    public static TaskStatusStore getInstance(Context context) {
        return new TaskStatusStore(context);
    }

    public void markDone(String task) {
        prefs.edit().putBoolean(task, true).commit();
    }

    public void clearStatus(String task) {
        prefs.edit().remove(task).commit();
    }
}
