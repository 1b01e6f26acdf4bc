/*
 * Binds TabMineFragment's view fields and click handlers to the views of an inflated layout. bind
 * looks up each view by id in source through the Finder and stores it in the fragment's
 * package-visible field, casting it when the field is narrower than View. It also attaches click
 * listeners that forward to the fragment's methods, and unbind clears the same fields again. The
 * fragment must call bind on its freshly inflated view before it reads any of these fields, and it
 * does so right after inflating.
 */
package almero.bigsun.dbj.com.childrenmusic.fragments;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import almero.bigsun.dbj.com.childrenmusic.R;

/**
 * T lets one binder serve TabMineFragment or any subclass, since every field and method it touches
 * is reached through target.
 */
public class TabMineFragment$$ViewBinder<T extends almero.bigsun.dbj.com.childrenmusic.fragments.TabMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from source, and the quoted
    // description names the field in that error message.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.ll_login_area, "field 'mLoginButtonArea'");
    // Fields declared as plain View are assigned directly with no castView step, since
    // findRequiredView already returns a View.
    target.mLoginButtonArea = view;
    view = finder.findRequiredView(source, R.id.user_nick, "field 'mUserNick'");
    target.mUserNick = finder.castView(view, R.id.user_nick, "field 'mUserNick'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    // One lookup serves both the field and the click method bound to the same id, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.ll_main_stores, "field 'mStoreContainer' and method 'gotoOfflineStore'");
    target.mStoreContainer = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after the
    // previous one, so a fast double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOfflineStore();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_app_recomment, "field 'mRecommendAppsContainer' and method 'gotoRecommentAppList'");
    target.mRecommendAppsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecommentAppList();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_hot_activites, "field 'mHotActivitiesContainer' and method 'gotoHotActivitiesList'");
    target.mHotActivitiesContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHotActivitiesList();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hot_activity, "field 'mHotActivityPic' and method 'gotoWebviewActivity'");
    target.mHotActivityPic = finder.castView(view, R.id.iv_hot_activity, "field 'mHotActivityPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWebviewActivity();
      }
    });
    // The four age buttons get only a click handler here; their field is filled separately as an
    // array at the end of bind.
    view = finder.findRequiredView(source, R.id.user_age_all, "method 'onAgeButtonsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ToggleButton for onAgeButtonsClick. The method names
        // and indices only describe the listener and handler parameter in the error message if
        // that cast fails.
        target.onAgeButtonsClick(finder.<ToggleButton>castParam(p0, "doClick", 0, "onAgeButtonsClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.user_age_0, "method 'onAgeButtonsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgeButtonsClick(finder.<ToggleButton>castParam(p0, "doClick", 0, "onAgeButtonsClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.user_age_1, "method 'onAgeButtonsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgeButtonsClick(finder.<ToggleButton>castParam(p0, "doClick", 0, "onAgeButtonsClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.user_age_2, "method 'onAgeButtonsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgeButtonsClick(finder.<ToggleButton>castParam(p0, "doClick", 0, "onAgeButtonsClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.bt_regist, "method 'gotoRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegist();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "method 'gotoLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_ver, "method 'checkVerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'gotoFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_us, "method 'gotoAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAbout();
      }
    });
    // Each array keeps the order of its ids, so mAgeButtons[0] is user_age_all and mAgeButtons[3]
    // is user_age_2. The fragment stores these indices as tags and compares them with the saved
    // age choice. These views are looked up a second time, separately from the listener lookups
    // above.
    target.mAgeButtons = ButterKnife.Finder.arrayOf(new ToggleButton[]{finder.<ToggleButton>findRequiredView(source, R.id.user_age_all, "field 'mAgeButtons'"), finder.<ToggleButton>findRequiredView(source, R.id.user_age_0, "field 'mAgeButtons'"), finder.<ToggleButton>findRequiredView(source, R.id.user_age_1, "field 'mAgeButtons'"), finder.<ToggleButton>findRequiredView(source, R.id.user_age_2, "field 'mAgeButtons'")});
    target.mGoodsItemView = ButterKnife.Finder.arrayOf(new View[]{finder.<View>findRequiredView(source, R.id.ll_goods_0, "field 'mGoodsItemView'"), finder.<View>findRequiredView(source, R.id.ll_goods_1, "field 'mGoodsItemView'"), finder.<View>findRequiredView(source, R.id.ll_goods_2, "field 'mGoodsItemView'"), finder.<View>findRequiredView(source, R.id.ll_goods_3, "field 'mGoodsItemView'")});
    target.mRecommendAppItemView = ButterKnife.Finder.arrayOf(new View[]{finder.<View>findRequiredView(source, R.id.ll_app_0, "field 'mRecommendAppItemView'"), finder.<View>findRequiredView(source, R.id.ll_app_1, "field 'mRecommendAppItemView'"), finder.<View>findRequiredView(source, R.id.ll_app_2, "field 'mRecommendAppItemView'"), finder.<View>findRequiredView(source, R.id.ll_app_3, "field 'mRecommendAppItemView'")});
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mLoginButtonArea = null;
    target.mUserNick = null;
    target.mUserAvatar = null;
    target.mStoreContainer = null;
    target.mRecommendAppsContainer = null;
    target.mHotActivitiesContainer = null;
    target.mHotActivityPic = null;
    target.mAgeButtons = null;
    target.mGoodsItemView = null;
    target.mRecommendAppItemView = null;
  }
}
