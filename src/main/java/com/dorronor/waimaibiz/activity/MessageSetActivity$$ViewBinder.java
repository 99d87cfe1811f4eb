package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;
import com.xw.repo.BubbleSeekBar;

/**
 * Butter Knife binder for MessageSetActivity: fills titleName and bubbleSeekBar and routes
 * title_back clicks to onClick.
 */
public class MessageSetActivity$$ViewBinder<T extends MessageSetActivity> implements ViewBinder<T> {
    protected static class MessageSetUnbinder<T extends MessageSetActivity> implements Unbinder {
        private T target;

        /**
         * title_back has no field in the activity, so this is the only reference left for removing
         * its listener.
         */
        View backView;

        protected MessageSetUnbinder(T activity) {
            target = activity;
        }

        /**
         * Must clear every field assigned in bind and detach the listener set there; the order of
         * these steps does not matter.
         */
        protected void releaseViews(T target) {
            target.titleName = null;
            target.bubbleSeekBar = null;
            backView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind throws instead of touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        MessageSetUnbinder<T> unbinder = createUnbinder(target);
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.bubbleSeekBar = finder.castView(finder.findRequiredView(source, R.id.bubble_seek_bar, "field 'bubbleSeekBar'"), R.id.bubble_seek_bar, "field 'bubbleSeekBar'");
        View view;
        // findRequiredView throws if the layout has no title_back, even though no field is bound
        // to it.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Create unbinder of the target of view binding.
     */
    protected MessageSetUnbinder<T> createUnbinder(T target) {
        return new MessageSetUnbinder<T>(target);
    }
}
