/*
 * Builds notifications from pushed content and extracts task ids from it. The content is decoded
 * by PushUtils and read as JSON. Tapping the notification sends a broadcast whose action ends with
 * the app id recorded for this package; it carries the message and task ids plus fields that
 * depend on the push type.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cmcc.aoe.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushHelper {
    /**
     * Type 1 posts nothing. Types 2, 3, 5 and 6 add type-specific extras, and any other value
     * posts a notification with no pushType extra.
     */
    public static final Integer TYPE_NONE = 1;
    public static final Integer TYPE_APP = 2;
    public static final Integer TYPE_URL = 3;
    public static final Integer TYPE_DOWNLOAD = 5;
    public static final Integer TYPE_DIALOG = 6;

    public static void sendNotification(Context context, int pushType, String content, String msgId, String taskId, String pkg) {
        String decoded = null;
        if (!TYPE_NONE.equals(pushType)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String appId = "";
            try {
                decoded = PushUtils.decodeContent(content);
                Log.showTestInfo("PushTypeHandler", decoded);
            } catch (UnsupportedEncodingException e) {
                Log.showTestInfo("PushTypeHandler", "UnsupportedEncodingException");
            }
            // The keys title, text, isRing and isVibrate are required. A missing key throws
            // JSONException, which is caught below, so no notification is posted.
            try {
                JSONObject json = new JSONObject(decoded);
                String title = json.getString("title");
                String text = json.getString("text");
                boolean isRing = json.getBoolean("isRing");
                boolean isVibrate = json.getBoolean("isVibrate");
                Notification notification = new Notification(PushUtils.getIconResId(context, pkg), title, System.currentTimeMillis());
                if (isRing) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
                if (isVibrate) {
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                }
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // The app id comes from the record for this context's package, not from pkg. With
                // no record, the action ends with an empty id.
                PushRecord record = PushUtils.getRecordStore(context).findRecordByPackage(context.getPackageName());
                if (record != null) {
                    appId = record.getAppId();
                }
                Intent intent = new Intent("com.leadtone.receiver.appid." + appId);
                intent.putExtra("appId", appId);
                intent.putExtra("msgId", msgId);
                intent.putExtra("taskId", taskId);
                // pushType is unboxed for these comparisons, so they compare numbers, not Integer
                // identity.
                if (TYPE_APP == pushType) {
                    intent.putExtra("pushType", TYPE_APP);
                } else if (TYPE_URL == pushType) {
                    // The URL, download and dialog types need a url key. The download type also
                    // needs a package for pkg and returns without posting when it has none.
                    String url = json.getString("url");
                    if (url == null) {
                        return;
                    }
                    intent.putExtra("pushType", TYPE_URL);
                    intent.putExtra("url", url);
                } else if (TYPE_DOWNLOAD == pushType) {
                    String url = json.getString("url");
                    String appPackage = PushUtils.getAppPackage(context, pkg);
                    if (url == null || appPackage == null) {
                        return;
                    }
                    intent.putExtra("pushType", TYPE_DOWNLOAD);
                    intent.putExtra("url", url);
                    intent.putExtra("package", appPackage);
                } else if (TYPE_DIALOG == pushType) {
                    String url = json.getString("url");
                    String dialogTitle = json.getString("dialogTitle");
                    String dialogMsg = json.getString("dialogMsg");
                    String loadTitle = json.getString("loadTitle");
                    String leftButton = json.getString("leftButton");
                    String rightButton = json.getString("rightButton");
                    if (url == null) {
                        return;
                    }
                    intent.putExtra("pushType", TYPE_DIALOG);
                    intent.putExtra("url", url);
                    intent.putExtra("dialogTitle", dialogTitle);
                    intent.putExtra("dialogMsg", dialogMsg);
                    intent.putExtra("loadTitle", loadTitle);
                    intent.putExtra("leftButton", leftButton);
                    intent.putExtra("rightButton", rightButton);
                }
                // The request code and the notification id are separate random values from 0 to
                // 999, since Math.random() is below 1; for example, 0.4567 gives 456. Random ids
                // usually keep an earlier notification from being replaced, though two ids can
                // still collide.
                notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(title).setContentText(text).setContentIntent(PendingIntent.getBroadcast(context, (int) (Math.random() * 1000.0d), intent, PendingIntent.FLAG_CANCEL_CURRENT)).build();
                notificationManager.notify((int) (Math.random() * 1000.0d), notification);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" for null or empty content or when decoding fails. Returns the taskId value when
     * the JSON has one, and null when decoding succeeds but the JSON or its taskId key cannot be
     * read.
     */
    public static String parseTaskId(String content) {
        String taskId;
        if (content != null && !"".equals(content)) {
            taskId = "";
            String decoded;
            try {
                decoded = PushUtils.decodeContent(content);
                // The value is reset to null only after a successful decode, which is why parse
                // failures below return null rather than "".
                taskId = null;
            } catch (UnsupportedEncodingException e) {
                return taskId;
            }
            try {
                JSONObject json = new JSONObject(decoded);
                try {
                    taskId = json.getString("taskId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            taskId = "";
        }
        return taskId;
    }
}
