/*
 * Declares the user calls. login posts userName and password as form-encoded fields, and
 * getUserInfo asks for a user by id in the query string. Both answer with a BaseResponseModel
 * whose data list holds UserInfo.
 */
package almero.bigsun.dbj.com.childrenmusic.https;

import almero.bigsun.dbj.com.childrenmusic.https.types.BaseResponseModel;
import almero.bigsun.dbj.com.childrenmusic.models.UserInfo;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface UserService {
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponseModel<UserInfo>> login(@Field("userName") String userName, @Field("password") String password);

    @GET("user/getUserInfo")
    Observable<BaseResponseModel<UserInfo>> getUserInfo(@Query("id") String id);
}
