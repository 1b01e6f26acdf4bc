/*
 * Robolectric tests that start MainActivity, LoginActivity and WebViewActivity against a local
 * Python HTTP server. The server is started once per class from stubs/server.py on the port of the
 * music.server property. The tests check the mine tab's views, the toasts, AppContext and the
 * intents it starts. Server answers arrive on io threads and are queued to the main looper, so
 * tests poll with waitUntil, which sleeps and idles the looper. Before each test the default
 * EventBus is replaced, so subscribers left by an earlier test don't receive events.
 */
package almero.bigsun.dbj.com.childrenmusic.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.net.*;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import almero.bigsun.dbj.com.childrenmusic.R;
import almero.bigsun.dbj.com.childrenmusic.activities.*;
import almero.bigsun.dbj.com.childrenmusic.context.AppContext;
import almero.bigsun.dbj.com.childrenmusic.events.LoginChangeEvent;
import almero.bigsun.dbj.com.childrenmusic.models.UserInfo;
import de.greenrobot.event.EventBus;

/** Runs the app from its launcher activity against the stand-in server in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class TabMineFragmentTest {
    /**
     * Keeps the server process so stopServer can end it.
     */
    private static Process sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // This is the same property ApiManager reads, so the app and the server meet on one port;
        // a value ending in :8081/ gives 8081.
        int port = URI.create(System.getProperty("music.server")).getPort();
        sServer = new ProcessBuilder("python3", "stubs/server.py", "" + port)
                .redirectError(new File("target/server.log")).start();
        // The loop probes up to 100 times at 50 ms, about five seconds, and returns on the first
        // connect that succeeds. If none succeeds, the loop ends quietly and the tests fail later
        // on their requests.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Waiting for the process to exit after destroy lets the port be freed before the JVM
        // moves on.
        sServer.destroy();
        sServer.waitFor();
    }

    /** The tabs of earlier tests stay registered on the default EventBus, which outlives a test. */
    @Before
    public void resetStatics() throws Exception {
        // Setting the private static field to null makes the next getDefault build a fresh bus.
        // This depends on the field's name in EventBus.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static Activity start() {
        // setup drives the activity through create, start and resume, so the tab fragment is
        // attached and its views can be found.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs any work that the click queued there before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Each call removes and returns the oldest recorded started intent, so every click must be
        // matched by one call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the server's answers arrive on the main thread until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // The loop polls up to 500 times at 10 ms, about five seconds. The final assert reports a
        // timeout as a failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        // Each slot is a container whose inner view with id text holds its label.
        return ((TextView) activity.findViewById(id).findViewById(R.id.text)).getText().toString();
    }

    private static void assertShowsUser(Activity activity, boolean user) {
        // Logged out means the login area is visible and the avatar and nick are gone; logged in
        // is the reverse.
        assertEquals(user ? View.GONE : View.VISIBLE, activity.findViewById(R.id.ll_login_area).getVisibility());
        assertEquals(user ? View.VISIBLE : View.GONE, activity.findViewById(R.id.user_avatar).getVisibility());
        assertEquals(user ? View.VISIBLE : View.GONE, activity.findViewById(R.id.user_nick).getVisibility());
    }

    @Test
    public void startShowsTheLoggedOutTab() {
        // The controller is kept so the test can destroy the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        assertEquals("我的", ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle().toString());
        assertShowsUser(activity, false);
        controller.destroy();
        // Passing this needs every LoginChangeEvent subscriber of the tab to unregister on
        // destroy. The bus reset before the test keeps earlier tests' subscribers out of the
        // count.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(LoginChangeEvent.class));
    }

    private static Activity login(String userName, String password) {
        // The activity is returned so callers can check isFinishing after the answer arrives.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.bt_do_login));
        return login;
    }

    @Test
    public void loginShowsTheUser() throws Exception {
        Activity activity = start();
        TextView nick = (TextView) activity.findViewById(R.id.user_nick);
        Activity login = login("xiaoming", "123456");
        // The nick is filled only after the server's login answer has gone through AppContext's
        // events to the tab.
        waitUntil(() -> "小明".equals(nick.getText().toString()));
        assertShowsUser(activity, true);
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsOrWrongPasswordLeaveTheUserLoggedOut() throws Exception {
        // An empty password is rejected before any request, so the toast can be checked without
        // waiting.
        login("xiaoming", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        Activity login = login("xiaoming", "wrong");
        // This toast text is the msg from the server's refusal, shown by LoginActivity.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppContext.getInstance().getUserInfo().hasLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loggedInUserIsFetchedWhenTheTabShows() throws Exception {
        // Gson fills the private userID without a setter. The tab then starts logged in with an
        // unknown nick and is expected to fetch it from the server.
        AppContext.getInstance().updateUserInfo(new Gson().fromJson("{\"userID\":\"1\"}", UserInfo.class));
        TextView nick = (TextView) start().findViewById(R.id.user_nick);
        waitUntil(() -> "小明".equals(nick.getText().toString()));
    }

    private static void assertAgeChecked(Activity activity, int checked) {
        // Index 0 is the all button, matching AppContext's starting value of 0.
        int[] ids = {R.id.user_age_all, R.id.user_age_0, R.id.user_age_1, R.id.user_age_2};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(i == checked, ((ToggleButton) activity.findViewById(ids[i])).isChecked());
        }
    }

    @Test
    public void ageButtonsActAsOneRadioGroup() {
        Activity activity = start();
        assertAgeChecked(activity, 0);
        click(activity.findViewById(R.id.user_age_1));
        // Clicking the already checked button a second time must leave it checked, so its index 2
        // stays the only checked one, as in a radio group.
        click(activity.findViewById(R.id.user_age_1));
        assertAgeChecked(activity, 2);
        assertEquals(2, AppContext.getInstance().getAgeCheckedButton());
        // A newly started tab must restore the choice from AppContext.
        assertAgeChecked(start(), 2);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Activity activity = start();
        // The ids and the screens arrays are paired by index, so both must keep the same length
        // and order.
        int[] ids = {R.id.bt_regist, R.id.bt_login, R.id.ll_main_hot_activites, R.id.ll_main_stores,
                R.id.tv_feedback, R.id.ll_main_app_recomment, R.id.tv_contact_us};
        Class<?>[] screens = {RegistActivity.class, LoginActivity.class, HotActivitiesActivity.class,
                OfflineStoreActivity.class, FeedbackActivity.class, RecomendAppsActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(activity.findViewById(ids[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    private static Activity startWithLists() throws Exception {
        Activity activity = start();
        AppContext app = AppContext.getInstance();
        // All three lists being non-null means all three requests from MainActivity.onCreate have
        // been answered.
        waitUntil(() -> app.getGoodsList() != null && app.getRecommendApps() != null && app.getHotActivities() != null);
        return activity;
    }

    @Test
    public void goodsFillFourSlotsAndOpenTheirLinks() throws Exception {
        Activity activity = startWithLists();
        assertEquals("儿歌光盘", text(activity, R.id.ll_goods_0));
        assertEquals("手鼓", text(activity, R.id.ll_goods_3));
        click(activity.findViewById(R.id.ll_goods_1));
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.music-server.example/goods/2", intent.getDataString());

        // Setting an empty list is expected to hide the whole stores area.
        AppContext.getInstance().setGoodsList(new ArrayList<>());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main_stores).getVisibility());
    }

    @Test
    public void appsLeaveTheFourthSlotInvisibleAndOpenTheirDownloads() throws Exception {
        Activity activity = startWithLists();
        assertEquals("故事大全", text(activity, R.id.ll_app_2));
        // The check is for INVISIBLE, not GONE, on the fourth app slot.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_app_3).getVisibility());
        click(activity.findViewById(R.id.ll_app_0));
        assertEquals("https://www.music-server.example/app/apk/shizi.apk", nextStarted().getDataString());
    }

    @Test
    public void hotActivityPictureOpensItsPage() throws Exception {
        Activity activity = startWithLists();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main_hot_activites).getVisibility());
        click(activity.findViewById(R.id.iv_hot_activity));
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so the url extra is exactly what the tab
        // put there.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // WebViewActivity makes its WebView the whole content view, so it is the first child of
        // android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.music-server.example/activity/1", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void newerVersionOpensItsDownload() throws Exception {
        click(start().findViewById(R.id.tv_check_ver));
        // The test waits for any toast and then checks its exact text, so a wrong message fails
        // the equality check rather than timing out.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发现新版本 1.1，开始下载", ShadowToast.getTextOfLatestToast());
        assertEquals("http://www.music-server.example/app/apk/music-1.1.apk", nextStarted().getDataString());
    }
}
