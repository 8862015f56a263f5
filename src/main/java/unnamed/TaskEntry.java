/*
 * Mutable record of one queued task, keyed by taskId in TaskList.
 */
package unnamed;

import com.leadtone.gegw.aoi.protocol.IAoiMessage;

public final class TaskEntry {
    public String taskId;
    public String type;
    public PushTask task;
    public IAoiMessage message;
}
