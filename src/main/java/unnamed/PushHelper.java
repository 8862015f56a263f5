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
    public static final Integer TYPE_NONE = Integer.valueOf(1);
    public static final Integer TYPE_APP = Integer.valueOf(2);
    public static final Integer TYPE_URL = Integer.valueOf(3);
    public static final Integer TYPE_DOWNLOAD = Integer.valueOf(5);
    public static final Integer TYPE_DIALOG = Integer.valueOf(6);

    public static void sendNotification(Context context, int pushType, String content, String msgId, String taskId, String pkg) {
        String decoded = null;
        Integer type = Integer.valueOf(pushType);
        if (!TYPE_NONE.equals(type)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            String appId = "";
            try {
                decoded = PushUtils.decodeContent(content);
                Log.showTestInfo("PushTypeHandler", decoded);
            } catch (UnsupportedEncodingException e) {
                Log.showTestInfo("PushTypeHandler", "UnsupportedEncodingException");
            }
            try {
                JSONObject json = new JSONObject(decoded);
                String title = json.getString("title");
                String text = json.getString("text");
                json.optString("logo");
                boolean isRing = json.getBoolean("isRing");
                boolean isVibrate = json.getBoolean("isVibrate");
                Notification notification = new Notification(PushUtils.getIconResId(context, pkg), title, System.currentTimeMillis());
                if (isRing) {
                    notification.defaults |= 1;
                }
                if (isVibrate) {
                    notification.defaults |= 2;
                }
                notification.flags |= 16;
                PushRecord record = PushUtils.getRecordStore(context).findRecordByPackage(context.getPackageName());
                if (record != null) {
                    appId = record.getAppId();
                }
                Intent intent = new Intent("com.leadtone.receiver.appid." + appId);
                intent.putExtra("appId", appId);
                intent.putExtra("msgId", msgId);
                intent.putExtra("taskId", taskId);
                if (TYPE_APP.intValue() == pushType) {
                    intent.putExtra("pushType", TYPE_APP);
                } else if (TYPE_URL.intValue() == pushType) {
                    String url = json.getString("url");
                    if (url == null) {
                        return;
                    }
                    intent.putExtra("pushType", TYPE_URL);
                    intent.putExtra("url", url);
                } else if (TYPE_DOWNLOAD.intValue() == pushType) {
                    String url = json.getString("url");
                    String appPackage = PushUtils.getAppPackage(context, pkg);
                    if (url == null || appPackage == null) {
                        return;
                    }
                    intent.putExtra("pushType", TYPE_DOWNLOAD);
                    intent.putExtra("url", url);
                    intent.putExtra("package", appPackage);
                } else if (TYPE_DIALOG.intValue() == pushType) {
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
                notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(title).setContentText(text).setContentIntent(PendingIntent.getBroadcast(context, Integer.valueOf((int) (Math.random() * 1000.0d)), intent, 268435456)).build();
                notificationManager.notify(Integer.valueOf((int) (Math.random() * 1000.0d)).intValue(), notification);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    public static String parseTaskId(String content) {
        String taskId;
        if (content != null && !"".equals(content)) {
            taskId = "";
            String decoded;
            try {
                decoded = PushUtils.decodeContent(content);
                taskId = null;
            } catch (UnsupportedEncodingException e) {
                return taskId;
            }
            try {
                JSONObject json = new JSONObject(decoded);
                try {
                    taskId = json.getString("taskId");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else {
            taskId = "";
        }
        return taskId;
    }
}
