/*
 * Shows the "mine" tab: login state or the user's avatar and nickname, an age filter, and up to
 * four offline goods, four recommended apps and one hot activity. The layout is inflated and bound
 * once, kept in mCoreView, and handed back on later onCreateView calls. Every section is filled
 * from state held by the AppContext singleton. Once registered with EventBus, the fragment redraws
 * a section whenever a matching change event arrives until onDestroy unregisters it. Clicks open
 * other activities, post a version-check event, or open the link stored in a clicked item's tag.
 */
package almero.bigsun.dbj.com.childrenmusic.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import almero.bigsun.dbj.com.childrenmusic.R;
import almero.bigsun.dbj.com.childrenmusic.activities.AboutActivity;
import almero.bigsun.dbj.com.childrenmusic.activities.FeedbackActivity;
import almero.bigsun.dbj.com.childrenmusic.activities.HotActivitiesActivity;
import almero.bigsun.dbj.com.childrenmusic.activities.LoginActivity;
import almero.bigsun.dbj.com.childrenmusic.activities.OfflineStoreActivity;
import almero.bigsun.dbj.com.childrenmusic.activities.RecomendAppsActivity;
import almero.bigsun.dbj.com.childrenmusic.activities.RegistActivity;
import almero.bigsun.dbj.com.childrenmusic.activities.WebViewActivity;
import almero.bigsun.dbj.com.childrenmusic.context.AppContext;
import almero.bigsun.dbj.com.childrenmusic.events.CheckVerEvent;
import almero.bigsun.dbj.com.childrenmusic.events.HotActivitiesChanged;
import almero.bigsun.dbj.com.childrenmusic.events.LoginChangeEvent;
import almero.bigsun.dbj.com.childrenmusic.events.OfflineGoodsChanged;
import almero.bigsun.dbj.com.childrenmusic.events.RecommendAppsChanged;
import almero.bigsun.dbj.com.childrenmusic.events.UserInfoChangeEvent;
import almero.bigsun.dbj.com.childrenmusic.https.ApiManager;
import almero.bigsun.dbj.com.childrenmusic.https.types.BaseResponseModel;
import almero.bigsun.dbj.com.childrenmusic.images.ImageHelper;
import almero.bigsun.dbj.com.childrenmusic.models.HotActivityInfo;
import almero.bigsun.dbj.com.childrenmusic.models.OfflineGoods;
import almero.bigsun.dbj.com.childrenmusic.models.RecommendApp;
import almero.bigsun.dbj.com.childrenmusic.models.UserInfo;
import almero.bigsun.dbj.com.childrenmusic.utils.Tools;
import almero.bigsun.dbj.com.childrenmusic.widgets.CustomToolbar;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TabMineFragment extends Fragment {
    /**
     * Cached root view; it outlives onDestroyView so the bindings and holders built on first
     * creation stay valid when the view is recreated.
     */
    View mCoreView;
    @Bind(R.id.tool_bar)
    CustomToolbar mToolbar;

    // 如果没登陆，这里显示 ”登陆“ 和 ”注册“ 按钮
    @Bind(R.id.ll_login_area)
    View mLoginButtonArea;

    // 如果登陆了，这里显示 用户昵称 和 头像
    @Bind(R.id.user_nick)
    TextView mUserNick;
    @Bind(R.id.user_avatar)
    ImageView mUserAvatar;


    @Bind(R.id.ll_main_stores)
    View mStoreContainer;

    @Bind(R.id.ll_main_app_recomment)
    View mRecommendAppsContainer;

    @Bind(R.id.ll_main_hot_activites)
    View mHotActivitiesContainer;

    @Bind(R.id.iv_hot_activity)
    ImageView mHotActivityPic;


    @Bind({R.id.user_age_all, R.id.user_age_0, R.id.user_age_1, R.id.user_age_2})
    ToggleButton[] mAgeButtons;

    @Bind({R.id.ll_goods_0, R.id.ll_goods_1, R.id.ll_goods_2, R.id.ll_goods_3})
    View[] mGoodsItemView;
    /**
     * Parallel to mGoodsItemView: holder i wraps item view i and is built in onCreateView after
     * binding.
     */
    TextImageViewHolder[] mGoodsHolder;


    @Bind({R.id.ll_app_0, R.id.ll_app_1, R.id.ll_app_2, R.id.ll_app_3})
    View[] mRecommendAppItemView;
    TextImageViewHolder[] mAppsHolder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and holder setup run only on the first call; later calls reuse the
        // cached tree.
        if(mCoreView == null) {
            mCoreView = inflater.inflate(R.layout.layout_tab_mine, container, false);
            ButterKnife.bind(this, mCoreView);

            mToolbar.setTitle("我的");

            // Holders can only be built after ButterKnife.bind has filled mGoodsItemView; each
            // holder then binds the text and icon inside its own item.
            mGoodsHolder = new TextImageViewHolder[mGoodsItemView.length];
            for(int i = 0; i < mGoodsItemView.length; i++) {
                mGoodsHolder[i] = new TextImageViewHolder(mGoodsItemView[i]);

                mGoodsItemView[i].setOnClickListener(mGoodsClickListener);
            }

            mAppsHolder = new TextImageViewHolder[mRecommendAppItemView.length];
            for(int i = 0; i < mRecommendAppItemView.length; i++) {
                mAppsHolder[i] = new TextImageViewHolder(mRecommendAppItemView[i]);

                // App items share the goods listener, because both kinds store a String link in
                // their tag and a click simply opens it.
                mRecommendAppItemView[i].setOnClickListener(mGoodsClickListener);
            }
        }

        // The cached view may still be a child of this container from an earlier pass, and the
        // caller attaches the returned view, so it is detached first. Only this container is
        // checked.
        if(container != null) {
            if(container.indexOfChild(mCoreView) > -1) {
                container.removeView(mCoreView);
            }
        }

        // 视图可能被多次创建，避免重复注册
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each section is redrawn from AppContext on every creation, so changes made while the
        // view was gone still appear; requestUserInfo also starts a fresh network fetch.
        updateUserView();
        requestUserInfo();
        updateOfflineStoreView();
        updateRecommendAppView();
        updateHotActivityView();

        // The tag is the button's array index, which onAgeButtonsClick reads back. For example, a
        // stored choice of 2 checks user_age_1, which sits at index 2.
        int size = mAgeButtons.length;
        for(int i = 0; i < size; i++) {
            mAgeButtons[i].setTag(i);
            mAgeButtons[i].setChecked(AppContext.getInstance().getAgeCheckedButton() == i);
        }
        return mCoreView;
    }

    @Override
    public void onDestroy() {
        // Registration ends in onDestroy rather than onDestroyView, matching the cached view, so
        // events keep updating it while it is detached.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * A ToggleButton flips its own state before this runs, which makes the group act like radio
     * buttons. If user_age_0 is checked and user_age_1 is tapped, user_age_1 turns on, the others
     * are cleared and setAgeParams(2) is called. Tapping user_age_1 again turns it off, the branch
     * is skipped and the last line turns it back on, so one button always stays checked.
     */
    @OnClick({R.id.user_age_all, R.id.user_age_0, R.id.user_age_1, R.id.user_age_2})
    void onAgeButtonsClick(ToggleButton clickV) {
        // The tag holds the boxed index set in onCreateView; the cast unboxes it.
        int pos = (int)clickV.getTag();
        if(clickV.isChecked()) {
            for (ToggleButton tb : mAgeButtons) {
                tb.setChecked(clickV == tb);
            }
            AppContext.getInstance().setAgeParams(pos);
        }
        clickV.setChecked(true);
    }

    @OnClick(R.id.bt_regist)
    void gotoRegist() {
        Intent intent = new Intent(getActivity(), RegistActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.bt_login)
    void gotoLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.tv_check_ver)
    void checkVerClick() {
        // Nothing else happens here; any subscriber to CheckVerEvent does the actual check.
        EventBus.getDefault().post(new CheckVerEvent());
    }

    @OnClick(R.id.ll_main_hot_activites)
    void gotoHotActivitiesList() {
        startActivity(Tools.getIntent(getContext(), HotActivitiesActivity.class));
    }

    @OnClick(R.id.iv_hot_activity)
    void gotoWebviewActivity()  {
        // The tag is set only by updateHotActivityView; instanceof is also false for null, so the
        // click does nothing until a hot activity with a link has been shown.
        if(mHotActivityPic.getTag() instanceof  String) {
            String url = (String)mHotActivityPic.getTag();
            Intent intent = Tools.getIntent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_main_stores)
    void gotoOfflineStore() {
        Tools.startActivity(getContext(), OfflineStoreActivity.class);
    }

    @OnClick(R.id.tv_feedback)
    void gotoFeedback() {
        Tools.startActivity(getContext(), FeedbackActivity.class);
    }

    @OnClick(R.id.ll_main_app_recomment)
    void gotoRecommentAppList() {
        Tools.startActivity(getContext(), RecomendAppsActivity.class);
    }
    @OnClick(R.id.tv_contact_us)
    void gotoAbout() {
        Tools.startActivity(getContext(), AboutActivity.class);
    }


    /**
     * Exactly one of two states is visible: the login and register buttons, or the avatar and
     * nickname, decided by hasLogin.
     */
    void updateUserView() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if(!userInfo.hasLogin()) {
            mUserAvatar.setVisibility(View.GONE);
            mUserNick.setVisibility(View.GONE);
            mLoginButtonArea.setVisibility(View.VISIBLE);
        } else {
            mUserAvatar.setVisibility(View.VISIBLE);
            mUserNick.setVisibility(View.VISIBLE);
            mLoginButtonArea.setVisibility(View.GONE);

            // 加载头像
            ImageHelper.loadImage(getContext(),userInfo.getHeadImgPath(), R.drawable.avatar_default)
                    .into(mUserAvatar);
            mUserNick.setText(userInfo.getNickName());
        }
    }

    /**
     * The fetch runs on the io scheduler and is delivered on the main thread. Its first data
     * element replaces the stored user info, and a failure is only logged, with no retry.
     */
    void requestUserInfo() {
        if(AppContext.getInstance().getUserInfo().hasLogin()) {
            ApiManager.getInstance().getUserService().getUserInfo(AppContext.getInstance().getUserInfo().getUserID())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseResponseModel<UserInfo>>() {
                                   @Override
                                   public void call(BaseResponseModel<UserInfo> userInfoBaseResponseModel) {
                                       AppContext.getInstance().updateUserInfo(userInfoBaseResponseModel.getData().get(0));
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.w("TabMineFragment", "getUserInfo failed", throwable);
                                }
                            });
        }
    }
    /**
     * Fills at most as many items as there are holders. For example, with 2 goods, holders 0 and 1
     * are filled and holders 2 and 3 become INVISIBLE, keeping their space in the row. An empty
     * list hides the whole section.
     */
    void updateOfflineStoreView() {
        if(!Tools.isListEmpty(AppContext.getInstance().getGoodsList())) {
            mStoreContainer.setVisibility(View.VISIBLE);
            int size = AppContext.getInstance().getGoodsList().size();
            int i = 0;
            // i is declared outside the loop so the hiding loop below starts exactly where filling
            // stopped.
            for (i = 0;  i < size && i < mGoodsHolder.length; i++) {
                OfflineGoods item = AppContext.getInstance().getGoodsList().get(i);
                mGoodsHolder[i].coreView.setVisibility(View.VISIBLE);
                mGoodsHolder[i].text.setText(item.getGoodsName());
                // The goods link stored as the tag is what mGoodsClickListener opens on click.
                mGoodsHolder[i].coreView.setTag(item.getGoodsLink());

                // The image URL is built from the goods' picture id appended as a query parameter.
                String url = "http://www.music-server.example/rest/android/course/getOffLineGoodsImg?id=" + item.getGoodsPicture();
                ImageHelper.loadImage(AppContext.getInstance().getAppContext(), url, R.drawable.photo_default)
                        .into(mGoodsHolder[i].icon);
            }

            for(int j = i ; j < mGoodsHolder.length; j++) {
                mGoodsHolder[j].coreView.setVisibility(View.INVISIBLE);
            }
        } else {
            mStoreContainer.setVisibility(View.GONE);
        }

    }

    void updateRecommendAppView() {
        if(!Tools.isListEmpty(AppContext.getInstance().getRecommendApps())) {
            mRecommendAppsContainer.setVisibility(View.VISIBLE);
            int i = 0;
            int size = AppContext.getInstance().getRecommendApps().size();
            for (i = 0;  i < size && i < mAppsHolder.length; i++) {
                RecommendApp item = AppContext.getInstance().getRecommendApps().get(i);
                mAppsHolder[i].coreView.setVisibility(View.VISIBLE);
                mAppsHolder[i].text.setText(item.getName());
                // The tag is the fixed base URL followed by the app's download path, and it is
                // opened on click like a goods link.
                mAppsHolder[i].coreView.setTag("https://www.music-server.example/app/apk/" + item.getDownloadUrl());

                ImageHelper.loadImage(AppContext.getInstance().getAppContext(), item.getIconPath(), R.drawable.photo_default)
                        .into(mAppsHolder[i].icon);
            }

            for(int j = i ; j < mAppsHolder.length; j++) {
                mAppsHolder[j].coreView.setVisibility(View.INVISIBLE);
            }
        } else {
            mRecommendAppsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first hot activity is used, and the section is hidden unless it has a non-empty
     * image source.
     */
    void updateHotActivityView() {
        if(!Tools.isListEmpty(AppContext.getInstance().getHotActivities())) {
            HotActivityInfo info = AppContext.getInstance().getHotActivities().get(0);
            if(!TextUtils.isEmpty(info.getPhoneSrc())) {
                mHotActivitiesContainer.setVisibility(View.VISIBLE);

                ImageHelper.loadImage(getContext(), info.getPhoneSrc(), R.drawable.photo_default)
                        .into(mHotActivityPic);
                mHotActivityPic.setTag(info.getActivityLink());
            } else {
                mHotActivitiesContainer.setVisibility(View.GONE);
            }
        } else {
            mHotActivitiesContainer.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus finds these handlers by the name onEvent and the parameter type, and calls them on
     * the thread that posted the event.
     */
    public void onEvent(OfflineGoodsChanged event) {
        updateOfflineStoreView();
    }

    public void onEvent(UserInfoChangeEvent event) {
        updateUserView();
    }

    public void onEvent(HotActivitiesChanged event) {
        updateHotActivityView();
    }

    public void onEvent(RecommendAppsChanged event) {
        updateRecommendAppView();
    }

    /**
     * A login change only starts a new fetch; the user view itself is redrawn by updateUserView.
     */
    public void onEvent(LoginChangeEvent event) {
        requestUserInfo();
    }
    /**
     * Wraps one item view and binds the children with ids text and icon inside it, so the four
     * goods and four app items can share one layout shape.
     */
    class TextImageViewHolder {
        View coreView;
        @Bind(R.id.text)
        public TextView text;

        @Bind(R.id.icon)
        public ImageView icon;
        TextImageViewHolder(View view) {
            ButterKnife.bind(this, view);
            coreView = view;
        }
    }

    /**
     * This is an instance field initializer, so it runs when the fragment is constructed and is
     * already non-null when onCreateView assigns it, even though it is declared further down.
     * Items without a String tag ignore the click.
     */
    private View.OnClickListener mGoodsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getTag() instanceof  String) {
                String link = (String)v.getTag();
                Tools.openLink(link);
            }
        }
    };
}
