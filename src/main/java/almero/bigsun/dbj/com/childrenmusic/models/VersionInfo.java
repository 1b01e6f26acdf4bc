/*
 * Holds the server's newest version. MainActivity compares versionCode with the installed code
 * and, when the server's is higher, shows versionName and opens downloadUrl.
 */
package almero.bigsun.dbj.com.childrenmusic.models;

public class VersionInfo {
    private int versionCode;
    private String versionName;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
