/*
 * Mutable description of one push job, filled in by setters before PushMessageFactory turns it
 * into a POST.
 */
package unnamed;

public final class PushTask {
    private String type;
    private String appId;
    /**
     * Sent unchanged as the POST content.
     */
    private byte[] content;
    private String action;
    /**
     * Must hold a decimal integer, since createMessage parses it as the message sequence number;
     * PushUtils.newTaskId supplies such ids.
     */
    private String taskId;
    private String pkg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPackage(String pkg) {
        this.pkg = pkg;
    }
}
