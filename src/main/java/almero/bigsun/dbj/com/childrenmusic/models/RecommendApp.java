/*
 * Holds one recommended app with its name, download link and icon path. Gson fills the fields from
 * the server's answer, and there are no setters.
 */
package almero.bigsun.dbj.com.childrenmusic.models;

public class RecommendApp {
    private String name;
    private String downloadUrl;
    private String iconPath;

    public String getName() {
        return name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIconPath() {
        return iconPath;
    }
}
