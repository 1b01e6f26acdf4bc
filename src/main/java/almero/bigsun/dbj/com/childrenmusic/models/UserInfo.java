package almero.bigsun.dbj.com.childrenmusic.models;

import android.text.TextUtils;

public class UserInfo {
    private String userID;
    private String nickName;
    private String headImgPath;

    /** A user is logged in once the id is known, whether from login or from the server. */
    public boolean hasLogin() {
        return !TextUtils.isEmpty(userID);
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgPath() {
        return headImgPath;
    }
}
