/*
 * Per-app registration entry. The app id and package name are fixed, while the token can be
 * replaced and saved again through PushRecordStore.updateRecord.
 */
package unnamed;

public final class PushRecord {
    private final String appId;
    private final String name;
    private String token;

    public PushRecord(String appId, String name, String token) {
        this.appId = appId;
        this.name = name;
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
