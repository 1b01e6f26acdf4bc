/*
 * Declares the four GET calls on the course path, each answering with a BaseResponseModel list.
 * With the RxJava adapter a request is sent only when the returned Observable is subscribed, as
 * MainActivity.request does. MainActivity reads the first item of getNewestVersion as the newest
 * version.
 */
package almero.bigsun.dbj.com.childrenmusic.https;

import almero.bigsun.dbj.com.childrenmusic.https.types.BaseResponseModel;
import almero.bigsun.dbj.com.childrenmusic.models.HotActivityInfo;
import almero.bigsun.dbj.com.childrenmusic.models.OfflineGoods;
import almero.bigsun.dbj.com.childrenmusic.models.RecommendApp;
import almero.bigsun.dbj.com.childrenmusic.models.VersionInfo;
import retrofit2.http.GET;
import rx.Observable;

public interface CourseService {
    @GET("course/getOffLineGoods")
    Observable<BaseResponseModel<OfflineGoods>> getOfflineGoods();

    @GET("course/getRecommendApps")
    Observable<BaseResponseModel<RecommendApp>> getRecommendApps();

    @GET("course/getHotActivities")
    Observable<BaseResponseModel<HotActivityInfo>> getHotActivities();

    @GET("course/getNewestVersion")
    Observable<BaseResponseModel<VersionInfo>> getNewestVersion();
}
