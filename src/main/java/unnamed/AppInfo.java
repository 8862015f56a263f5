/*
 * Immutable pair of an app id and the package name that AppInfoStore saves for it.
 */
package unnamed;

public final class AppInfo {
    private final String appId;
    private final String name;

    public AppInfo(String appId, String name) {
        this.appId = appId;
        this.name = name;
    }

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }
}
