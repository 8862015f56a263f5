/*
 * Static helpers for the push client: device and package lookups, token and content parsing, task
 * ids, and delivery of results to apps. The callback helpers look up the SDK callback for an app
 * id and throw RemoteException when none is registered. Otherwise they run the callback later on
 * the main thread, so they return before the app sees anything. sendCallbackFallback broadcasts an
 * intent instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.cmcc.aoe.business.BusinessReceiver;
import com.cmcc.aoe.sdk.AoiCallback;
import com.cmcc.aoe.sdk.AoiSDK;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicInteger;

public final class PushUtils {
    /**
     * Starts at 0, so the first id is "1". Ids restart with each process and wrap to negative
     * values past Integer.MAX_VALUE.
     */
    private static final AtomicInteger taskIds = new AtomicInteger();

    public static String getImsi(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    }

    public static boolean isImsiValid(String imsi, Context context) {
        // Accepts only 15-character ids; null is rejected rather than throwing.
        return imsi != null && imsi.length() == 15;
    }

    public static String[][] parseTokenPairs(String token) {
        // "a=1;b=2" gives {"a","1"},{"b","2"}. The limit of 2 keeps "x=y=z" as "x","y=z", and a
        // pair without "=" yields a one-element array.
        String[] pairs = token.split(";");
        String[][] tokenPairs = new String[pairs.length][];
        for (int i = 0; i < pairs.length; i++) {
            tokenPairs[i] = pairs[i].split("=", 2);
        }
        return tokenPairs;
    }

    public static String newTaskId() {
        return String.valueOf(taskIds.incrementAndGet());
    }

    public static PushRecordStore getRecordStore(Context context) {
        return new PushRecordStore(context);
    }

    public static String decodeContent(String content) throws UnsupportedEncodingException {
        // Standard form decoding: "%7Bx%3A1%7D" becomes "{x:1}", and "+" becomes a space.
        return URLDecoder.decode(content, "UTF-8");
    }

    public static int getIconResId(Context context, String pkg) {
        try {
            return context.getPackageManager().getApplicationInfo(pkg, 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to this app's own icon when the package is not installed.
            return context.getApplicationInfo().icon;
        }
    }

    public static String getAppPackage(Context context, String pkg) {
        try {
            // Only checks that the package is installed, then returns it unchanged; returns null
            // when it is missing.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return pkg;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static AoiCallback getCallback(String appId) throws RemoteException {
        AoiCallback callback = AoiSDK.getCallback(appId);
        if (callback == null) {
            throw new RemoteException("no callback for " + appId);
        }
        return callback;
    }

    private static void runOnMainThread(Runnable runnable) {
        // Defers the callback to a later turn of the main looper.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void sendPushCallback(Context context, String appId, int pushType, String pushProperty, String action, final byte[] data, String msgId, String taskId) throws RemoteException {
        final AoiCallback callback = getCallback(appId);
        // Always reports result 0 with the raw data.
        runOnMainThread(() -> callback.onNotifyData(0, data));
    }

    public static void sendCallback(Context context, String appId, String action, final byte[] data, String statusCode) throws RemoteException {
        final AoiCallback callback = getCallback(appId);
        // Any action ending in "SUCC" gives 0. Any other action parses the status code, so "406"
        // gives 406, and a non-numeric code throws before anything is posted.
        final int result = action.endsWith("SUCC") ? 0 : Integer.parseInt(statusCode);
        runOnMainThread(() -> callback.onPostData(result, data));
    }

    public static void sendCallbackText(Context context, String appId, String action, final String text) throws RemoteException {
        final AoiCallback callback = getCallback(appId);
        runOnMainThread(() -> callback.onInit(0, text));
    }

    public static void setAppStatus(String appId, final int status) throws RemoteException {
        final AoiCallback callback = getCallback(appId);
        runOnMainThread(() -> callback.onUnregister(status));
    }

    public static void sendCallbackFallback(Context context, String appId, String action, byte[] data, String pushProperty, String pushType, String msgId, String taskId) {
        // The intent action is the prefix plus the app id. The package is set only when
        // AppInfoStore knows the app; otherwise the broadcast is not limited to one package.
        Intent intent = new Intent("com.leadtone.receiver.appid." + appId);
        AppInfo appInfo = AppInfoStore.getInstance(context).findAppInfo(appId);
        if (appInfo != null) {
            intent.setPackage(appInfo.getName());
        }
        intent.putExtra("action", action);
        intent.putExtra("data", data);
        intent.putExtra("pushProperty", pushProperty);
        intent.putExtra("pushType", pushType);
        intent.putExtra("msgId", msgId);
        intent.putExtra("taskId", taskId);
        context.sendBroadcast(intent);
    }

    public static void reportPostFailure(Context context, String content) {
        // Appends the content in the platform default charset to the SDK's log path, which must be
        // set. Write errors are printed and ignored.
        try (FileOutputStream out = new FileOutputStream(BusinessReceiver.logFilePath, true)) {
            out.write(content.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
