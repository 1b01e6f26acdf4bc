/*
 * Checks that a user name and password were typed, then sends them to the server's login call on
 * an io thread and handles the answer on the main thread. On success the first returned user is
 * stored in AppContext, LoginChangeEvent is posted, and the screen closes. A refused login shows
 * the server's message, and a network failure shows a fixed toast.
 */
package almero.bigsun.dbj.com.childrenmusic.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import almero.bigsun.dbj.com.childrenmusic.R;
import almero.bigsun.dbj.com.childrenmusic.context.AppContext;
import almero.bigsun.dbj.com.childrenmusic.events.LoginChangeEvent;
import almero.bigsun.dbj.com.childrenmusic.https.ApiManager;
import almero.bigsun.dbj.com.childrenmusic.https.types.BaseResponseModel;
import almero.bigsun.dbj.com.childrenmusic.models.UserInfo;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
    }

    /** bt_do_login's onClick. On success the user goes into AppContext and LoginChangeEvent tells the tabs. */
    public void login(View view) {
        // The name is trimmed, so a name of only spaces counts as empty, while the password is
        // sent exactly as typed.
        String userName = ((EditText) findViewById(R.id.et_user_name)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        // Both fields are checked before any request is made, so this toast appears at once with
        // no network round trip.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            showMessage("请输入用户名和密码");
            return;
        }
        // subscribeOn moves the call off the main thread, and observeOn brings both callbacks back
        // to it so they can show toasts and finish the activity.
        ApiManager.getInstance().getUserService().login(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponseModel<UserInfo>>() {
                               @Override
                               public void call(BaseResponseModel<UserInfo> response) {
                                   if (response.isSuccess()) {
                                       // The user is stored before LoginChangeEvent is posted, so
                                       // any handler that reads AppContext on that event already
                                       // sees the new user.
                                       AppContext.getInstance().updateUserInfo(response.getData().get(0));
                                       EventBus.getDefault().post(new LoginChangeEvent());
                                       finish();
                                   } else {
                                       // For example, a wrong password keeps the screen open and
                                       // shows whatever msg the server returned.
                                       showMessage(response.getMsg());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showMessage("登录失败，请检查网络");
                            }
                        });
    }

    void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
