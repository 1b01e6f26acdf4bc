/*
 * Keeps app-wide state on the Application instance, which is reachable through a static field set
 * in onCreate: the current user, the chosen age button, and three lists loaded from the server.
 * updateUserInfo and each list setter replace the value first and then post a matching empty event
 * on the default EventBus. Subscribers are expected to read the new value back through the
 * getters. setAgeParams only stores its value and posts nothing.
 */
package almero.bigsun.dbj.com.childrenmusic.context;

import android.app.Application;
import android.content.Context;

import java.util.List;

import almero.bigsun.dbj.com.childrenmusic.events.HotActivitiesChanged;
import almero.bigsun.dbj.com.childrenmusic.events.OfflineGoodsChanged;
import almero.bigsun.dbj.com.childrenmusic.events.RecommendAppsChanged;
import almero.bigsun.dbj.com.childrenmusic.events.UserInfoChangeEvent;
import almero.bigsun.dbj.com.childrenmusic.models.HotActivityInfo;
import almero.bigsun.dbj.com.childrenmusic.models.OfflineGoods;
import almero.bigsun.dbj.com.childrenmusic.models.RecommendApp;
import almero.bigsun.dbj.com.childrenmusic.models.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * The application: holds the user, the age choice and the lists loaded from the server. Each
 * setter posts its change event, so it is to be called on the main thread.
 */
public class AppContext extends Application {
    /**
     * This is null until Application.onCreate runs, and the platform runs that before any activity
     * is created.
     */
    private static AppContext sInstance;

    /**
     * It starts as an empty UserInfo, so getUserInfo is non-null and hasLogin is false before any
     * login.
     */
    private UserInfo mUserInfo = new UserInfo();
    // 选中的年龄按钮，0 为 "全部"
    private int mAgeCheckedButton;
    /**
     * These lists stay null until MainActivity's requests are answered, so null means not loaded
     * yet, while an empty list means the server sent none.
     */
    private List<OfflineGoods> mGoodsList;
    private List<RecommendApp> mRecommendApps;
    private List<HotActivityInfo> mHotActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static AppContext getInstance() {
        return sInstance;
    }

    public Context getAppContext() {
        // The application context outlives every activity, which is why Tools.openLink starts its
        // intents from it.
        return getApplicationContext();
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void updateUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        // The field is assigned before the post, so handlers of UserInfoChangeEvent see the new
        // user.
        EventBus.getDefault().post(new UserInfoChangeEvent());
    }

    public int getAgeCheckedButton() {
        return mAgeCheckedButton;
    }

    public void setAgeParams(int checkedButton) {
        // Unlike the other setters, this one posts no event.
        mAgeCheckedButton = checkedButton;
    }

    public List<OfflineGoods> getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(List<OfflineGoods> goodsList) {
        mGoodsList = goodsList;
        EventBus.getDefault().post(new OfflineGoodsChanged());
    }

    public List<RecommendApp> getRecommendApps() {
        return mRecommendApps;
    }

    public void setRecommendApps(List<RecommendApp> recommendApps) {
        mRecommendApps = recommendApps;
        EventBus.getDefault().post(new RecommendAppsChanged());
    }

    public List<HotActivityInfo> getHotActivities() {
        return mHotActivities;
    }

    public void setHotActivities(List<HotActivityInfo> hotActivities) {
        mHotActivities = hotActivities;
        EventBus.getDefault().post(new HotActivitiesChanged());
    }
}
