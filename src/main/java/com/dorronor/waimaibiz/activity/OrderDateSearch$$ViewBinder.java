/*
 * Wires an OrderDateSearch activity's views to the widgets in its content view, and returns a
 * handle that undoes that wiring. bind looks up each required view in the source by id and casts
 * it into the matching field of the target. It also attaches a debounced click listener on the
 * back view that forwards to the target's onClick. The returned ViewUnbinder keeps the target and
 * the back view so unbind can null the fields and detach the listener.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.mirara.waimaibiz.R;

@SuppressWarnings("unchecked")
public class OrderDateSearch$$ViewBinder<T extends OrderDateSearch> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created first so the back view can be stored on it while its listener is
		// being set.
		ViewUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.tableLayout, "field 'tableLayout'");
		target.tableLayout = finder.castView(view, R.id.tableLayout, "field 'tableLayout'");
		view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
		view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
		target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
		// The back view has no field on the target; it is kept only on the unbinder so
		// releaseViews can remove its listener later.
		view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
		unbinder.backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		return unbinder;
	}

	/**
	 * Protected so a subclass binder can return its own ViewUnbinder subtype.
	 */
	protected ViewUnbinder<T> createUnbinder(T target) {
		return new ViewUnbinder<>(target);
	}

	protected static class ViewUnbinder<T extends OrderDateSearch> implements Unbinder {
		private T target;
		View backView;

		protected ViewUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Because target is nulled after release, any second call lands here and throws.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			target = null;
		}

		protected void releaseViews(T target) {
			target.tableLayout = null;
			target.viewPager = null;
			target.titleName = null;
			backView.setOnClickListener(null);
		}
	}
}
