package mobi.zendanix.sdk.app;

/**
 * The running app's package, version name and version code.
 */
public class AppInfo {

    public final String packageName;
    public final String versionName;
    public final int versionCode;

    public AppInfo(String packageName, String versionName, int versionCode) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }
}
