/*
 * Keeps app id to package name entries in the "AoiAppInfos" preferences. Each getInstance call
 * returns a fresh wrapper over the same file, and adding an existing id overwrites it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class AppInfoStore {
    private final SharedPreferences prefs;

    private AppInfoStore(Context context) {
        prefs = context.getSharedPreferences("AoiAppInfos", Context.MODE_PRIVATE);
    }

    public static AppInfoStore getInstance(Context context) {
        return new AppInfoStore(context);
    }

    public void addAppInfo(AppInfo appInfo) {
        prefs.edit().putString(appInfo.getAppId(), appInfo.getName()).commit();
    }

    public AppInfo findAppInfo(String appId) {
        String name = prefs.getString(appId, null);
        return name == null ? null : new AppInfo(appId, name);
    }

    public List<String> getAppIds() {
        // A copy of all saved keys, empty when nothing is stored; createReg sends these ids.
        return new ArrayList<String>(prefs.getAll().keySet());
    }
}
