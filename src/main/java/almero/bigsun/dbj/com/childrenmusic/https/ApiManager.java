/*
 * Builds one Retrofit client on the first getInstance call and keeps the two service proxies made
 * from it, which every caller then shares. Answers are parsed with Gson and returned as RxJava
 * Observables.
 */
package almero.bigsun.dbj.com.childrenmusic.https;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The server's API, under rest/android/. The system property music.server names another server. */
public class ApiManager {
    private static ApiManager sInstance;

    private final UserService mUserService;
    private final CourseService mCourseService;

    private ApiManager() {
        // The base URL is read only once, when the client is built, so changing the property
        // afterwards has no effect. Service paths resolve under it, so course/getHotActivities
        // ends up below rest/android/.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("music.server", "http://www.music-server.example/") + "rest/android/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mUserService = retrofit.create(UserService.class);
        mCourseService = retrofit.create(CourseService.class);
    }

    /**
     * The method is synchronized so that two threads calling it at once can't build two clients.
     */
    public static synchronized ApiManager getInstance() {
        if (sInstance == null) {
            sInstance = new ApiManager();
        }
        return sInstance;
    }

    public UserService getUserService() {
        return mUserService;
    }

    public CourseService getCourseService() {
        return mCourseService;
    }
}
