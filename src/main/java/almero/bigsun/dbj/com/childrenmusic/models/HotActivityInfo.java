/*
 * Holds one hot activity, a picture source and a page link, which Gson fills from the server's
 * answer.
 */
package almero.bigsun.dbj.com.childrenmusic.models;

public class HotActivityInfo {
    private String phoneSrc;
    private String activityLink;

    public String getPhoneSrc() {
        return phoneSrc;
    }

    public String getActivityLink() {
        return activityLink;
    }
}
