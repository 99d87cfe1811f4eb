/*
 * Binds SearchMapActivity's search field, search button, title bar, map, two lists and map
 * container to the activity fields. It also routes clicks on the search button and the back view
 * to the activity's onClick, which tells them apart by id. The unbinder keeps those two clickable
 * views so it can detach their listeners, and it nulls every bound field. unbind may run only
 * once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.mirara.waimaibiz.R;

public class SearchMapActivity$$ViewBinder<T extends SearchMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SearchMapViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The search button is looked up once and serves both as a field and as a click target, so the
    // error text names both uses.
    view = finder.findRequiredView(source, R.id.title_search_tv, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = (TextView) finder.castView(view, R.id.title_search_tv, "field 'mSearchTv'");
    viewBinding.searchView = view;
    // The debouncing listener filters rapid repeat clicks, then hands the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEt = (ClearEditText) finder.castView(finder.findRequiredView(source, R.id.search_view, "field 'mSearchEt'"), R.id.search_view, "field 'mSearchEt'");
    // The title id comes from com.biz.httputils.R rather than the app's R, so the inflated layout
    // must contain a view with that library id.
    target.title = (RelativeLayout) finder.castView(finder.findRequiredView(source, com.biz.httputils.R.id.title, "field 'title'"), com.biz.httputils.R.id.title, "field 'title'");
    target.listView2 = (ListView) finder.castView(finder.findRequiredView(source, R.id.listView2, "field 'listView2'"), R.id.listView2, "field 'listView2'");
    target.mapView = (MapView) finder.castView(finder.findRequiredView(source, R.id.map, "field 'mapView'"), R.id.map, "field 'mapView'");
    target.listView1 = (ListView) finder.castView(finder.findRequiredView(source, R.id.listView1, "field 'listView1'"), R.id.listView1, "field 'listView1'");
    target.maplinear = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.maplinear, "field 'maplinear'"), R.id.maplinear, "field 'maplinear'");
    // The back view gets only a click handler and no field, so only the unbinder holds a reference
    // to it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewBinding.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected SearchMapViewUnbinder<T> createUnbinder(T target) {
    return new SearchMapViewUnbinder<T>(target);
  }

  protected static class SearchMapViewUnbinder<T extends SearchMapActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private T target;

    View searchView;

    View backView;

    protected SearchMapViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * The search button's listener is removed first, then every bound field is nulled, then the
     * back listener is removed; the views themselves are untouched.
     */
    protected void unbindViews(T target) {
      searchView.setOnClickListener(null);
      target.mSearchTv = null;
      target.mSearchEt = null;
      target.title = null;
      target.listView2 = null;
      target.mapView = null;
      target.listView1 = null;
      target.maplinear = null;

      backView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // With target null, a repeated unbind throws instead of clearing twice.
      this.target = null;
    }
  }
}
