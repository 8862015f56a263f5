/*
 * Builds outgoing protocol messages: a POST from a queued task, and a REG listing every app id
 * saved in AppInfoStore and numbered with a fresh id.
 */
package unnamed;

import android.content.Context;

import com.leadtone.gegw.aoi.protocol.IAoiMessage;
import com.leadtone.gegw.aoi.protocol.POST;
import com.leadtone.gegw.aoi.protocol.REG;

public final class PushMessageFactory {

    public IAoiMessage createMessage(PushTask task, Context context) {
        POST post = new POST();
        // Task ids must be decimal integers, such as "42"; anything else throws
        // NumberFormatException.
        post.setMSEQ(Integer.parseInt(task.getTaskId()));
        post.setAppId(task.getAppId());
        post.setContent(task.getContent());
        return post;
    }

    public REG createReg(Context context) {
        REG reg = new REG();
        reg.setMSEQ(Integer.parseInt(PushUtils.newTaskId()));
        reg.setAppIds(AppInfoStore.getInstance(context).getAppIds());
        return reg;
    }
}
