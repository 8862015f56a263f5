/*
 * Saves one record per app id in the "AoiPushRecords" preferences, as the string "name;token".
 * Adding and updating both overwrite any existing entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class PushRecordStore {
    private final SharedPreferences prefs;

    PushRecordStore(Context context) {
        prefs = context.getSharedPreferences("AoiPushRecords", Context.MODE_PRIVATE);
    }

    public PushRecord findRecord(String appId) {
        String value = prefs.getString(appId, null);
        return value == null ? null : toRecord(appId, value);
    }

    public PushRecord findRecordByPackage(String pkg) {
        // Scans every entry and returns the first whose package matches. Map order is unspecified,
        // so if several entries match, any one of them may be returned.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            PushRecord record = toRecord(entry.getKey(), (String) entry.getValue());
            if (record.getName().equals(pkg)) {
                return record;
            }
        }
        return null;
    }

    public void addRecord(PushRecord record) {
        updateRecord(record);
    }

    public void updateRecord(PushRecord record) {
        prefs.edit().putString(record.getAppId(), record.getName() + ";" + record.getToken()).commit();
    }

    private static PushRecord toRecord(String appId, String value) {
        // The limit of 2 keeps later semicolons in the token: "com.x;a=1;b=2" gives name "com.x"
        // and token "a=1;b=2". A value without ";" throws.
        String[] parts = value.split(";", 2);
        return new PushRecord(appId, parts[0], parts[1]);
    }
}
