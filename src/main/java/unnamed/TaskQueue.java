/*
 * Lists each entry, then sends it only if a gateway is set. Send errors are printed and the entry
 * stays listed.
 */
package unnamed;

import java.io.IOException;

public final class TaskQueue {
    volatile AoiGateway gateway;

    public void enqueue(TaskEntry entry) {
        PushRegistry.tasks.addTask(entry);
        AoiGateway open = gateway;
        if (open != null) {
            try {
                open.send(entry.message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
