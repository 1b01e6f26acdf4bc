/*
 * Fills a TabMineFragment.TextImageViewHolder from a view. bind looks up the views with ids text
 * and icon, fails if either is missing, and casts each into the holder's matching field. unbind
 * sets both fields back to null so the holder no longer holds those views.
 */
package almero.bigsun.dbj.com.childrenmusic.fragments;

import android.view.View;

import butterknife.ButterKnife;

import almero.bigsun.dbj.com.childrenmusic.R;

public class TabMineFragment$TextImageViewHolder$$ViewBinder<T extends almero.bigsun.dbj.com.childrenmusic.fragments.TabMineFragment.TextImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  @Override
  public void unbind(T target) {
    target.text = null;
    target.icon = null;
  }
}
