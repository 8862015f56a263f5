/*
 * Turns raw push bytes into a notification on its own thread. The text is URL-decoded only to read
 * pushType, which must be present, and the optional msgId, while PushHelper gets the still-encoded
 * text. JSON or decoding errors are printed and the push is dropped.
 */
package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushContentThread extends Thread {
    private final Context context;
    private final byte[] data;

    public PushContentThread(Context context, byte[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        String content = new String(data);
        try {
            JSONObject json = new JSONObject(PushUtils.decodeContent(content));
            PushHelper.sendNotification(context, json.getInt("pushType"), content, json.optString("msgId"), PushHelper.parseTaskId(content), context.getPackageName());
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
