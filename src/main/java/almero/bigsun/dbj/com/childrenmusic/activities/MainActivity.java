/*
 * Starts the app. On first creation it adds the mine tab fragment as the whole content, registers
 * itself on the default EventBus, and fires three list requests whose answers go into AppContext
 * setters, which post their change events. A CheckVerEvent starts a version request whose answer
 * is compared with the installed version code. Every call goes through request(), which runs it on
 * the io scheduler and delivers the result on the main thread. The register in onCreate is paired
 * with the unregister in onDestroy.
 */
package almero.bigsun.dbj.com.childrenmusic.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import almero.bigsun.dbj.com.childrenmusic.context.AppContext;
import almero.bigsun.dbj.com.childrenmusic.events.CheckVerEvent;
import almero.bigsun.dbj.com.childrenmusic.fragments.TabMineFragment;
import almero.bigsun.dbj.com.childrenmusic.https.ApiManager;
import almero.bigsun.dbj.com.childrenmusic.https.CourseService;
import almero.bigsun.dbj.com.childrenmusic.https.types.BaseResponseModel;
import almero.bigsun.dbj.com.childrenmusic.models.HotActivityInfo;
import almero.bigsun.dbj.com.childrenmusic.models.OfflineGoods;
import almero.bigsun.dbj.com.childrenmusic.models.RecommendApp;
import almero.bigsun.dbj.com.childrenmusic.models.VersionInfo;
import almero.bigsun.dbj.com.childrenmusic.utils.Tools;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The launcher: shows the "mine" tab, loads goods, recommended apps and hot activities into
 * AppContext, and answers CheckVerEvent.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the fragment manager restores the tab by itself, so adding
        // it again would put a second copy on screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TabMineFragment())
                    .commit();
        }
        // Registering lets the bus call onEvent(CheckVerEvent) below, because this EventBus finds
        // handlers by the onEvent method name.
        EventBus.getDefault().register(this);

        CourseService service = ApiManager.getInstance().getCourseService();
        // A null errorMessage makes failures silent, so the list in AppContext stays null until a
        // later load succeeds.
        request(service.getOfflineGoods(), new Action1<BaseResponseModel<OfflineGoods>>() {
            @Override
            public void call(BaseResponseModel<OfflineGoods> response) {
                AppContext.getInstance().setGoodsList(response.getData());
            }
        }, null);
        request(service.getRecommendApps(), new Action1<BaseResponseModel<RecommendApp>>() {
            @Override
            public void call(BaseResponseModel<RecommendApp> response) {
                AppContext.getInstance().setRecommendApps(response.getData());
            }
        }, null);
        request(service.getHotActivities(), new Action1<BaseResponseModel<HotActivityInfo>>() {
            @Override
            public void call(BaseResponseModel<HotActivityInfo> response) {
                AppContext.getInstance().setHotActivities(response.getData());
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the bus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(CheckVerEvent event) {
        request(ApiManager.getInstance().getCourseService().getNewestVersion(), new Action1<BaseResponseModel<VersionInfo>>() {
            @Override
            public void call(BaseResponseModel<VersionInfo> response) {
                // Only the first item of the answer is read as the newest version.
                VersionInfo newest = response.getData().get(0);
                // For example, a server code of 2 against an installed 1 shows the new version
                // name and opens its download link, while an equal or lower code shows the
                // up-to-date toast.
                if (newest.getVersionCode() > getVersionCode()) {
                    showMessage("发现新版本 " + newest.getVersionName() + "，开始下载");
                    Tools.openLink(newest.getDownloadUrl());
                } else {
                    showMessage("已是最新版本");
                }
            }
        }, "检查更新失败");
    }

    int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** Hands the answer to onAnswer on the main thread; a failure shows errorMessage, if any. */
    <T> void request(Observable<T> observable, Action1<T> onAnswer, final String errorMessage) {
        // The request is sent only when this subscribe runs, and each call sends it once.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAnswer, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (errorMessage != null) {
                            showMessage(errorMessage);
                        }
                    }
                });
    }

    void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
