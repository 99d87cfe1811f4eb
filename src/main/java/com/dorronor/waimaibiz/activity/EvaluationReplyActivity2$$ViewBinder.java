/*
 * Wires the views of EvaluationReplyActivity2's layout into the activity's fields and later clears
 * them. bind looks up each view by resource id in the given source, casts it to the field's type
 * and stores it on the target. It then returns an ActivityUnbinder holding that target. Calling
 * unbind on that object nulls every one of the same sixteen fields and drops the target, and it
 * can only be done once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

/**
 * The bound on T lets this binder serve EvaluationReplyActivity2 or a subclass, and it writes the
 * activity's package-visible view fields directly.
 */
public class EvaluationReplyActivity2$$ViewBinder<T extends EvaluationReplyActivity2> implements ViewBinder<T> {
    /**
     * Protected so a subclass binder can supply its own unbinder type; bind calls it first, before
     * any view lookup.
     */
    protected EvaluationReplyActivity2$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
        return new EvaluationReplyActivity2$$ViewBinder.ActivityUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        EvaluationReplyActivity2$$ViewBinder.ActivityUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView throws when the id is not found in source, and puts the quoted field
        // description in the message. The view is fetched as a plain View and only then cast.
        View view = (View)finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
        // castView fails with the same description if the view at this id is not an ImageButton,
        // so changing a view's type in the layout surfaces here rather than at first use.
        target.ibBack = (ImageButton)finder.castView(view, R.id.ib_back, "field 'ibBack'");
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The same lookup-then-cast pair repeats for each field in order. Any failure stops
        // binding partway, leaving earlier fields assigned and later ones unset.
        view = (View)finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = (TextView)finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
        view = (View)finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (ImageView)finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = (View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView)finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View)finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
        target.rbStar = (AppCompatRatingBar)finder.castView(view, R.id.rb_star, "field 'rbStar'");
        view = (View)finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation'");
        target.tvEvaluation = (TextView)finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
        view = (View)finder.findRequiredView(source, R.id.rv_picture, "field 'rvPicture'");
        target.rvPicture = (RecyclerView)finder.castView(view, R.id.rv_picture, "field 'rvPicture'");
        view = (View)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView)finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = (View)finder.findRequiredView(source, R.id.et_reply, "field 'etReply'");
        target.etReply = (EditText)finder.castView(view, R.id.et_reply, "field 'etReply'");
        view = (View)finder.findRequiredView(source, R.id.tv_text_count, "field 'tvTextCount'");
        target.tvTextCount = (TextView)finder.castView(view, R.id.tv_text_count, "field 'tvTextCount'");
        view = (View)finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm'");
        target.btConfirm = (Button)finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
        view = (View)finder.findRequiredView(source, R.id.nsv_list, "field 'nsvList'");
        target.nsvList = (NestedScrollView)finder.castView(view, R.id.nsv_list, "field 'nsvList'");
        view = (View)finder.findRequiredView(source, R.id.msv_multiple, "field 'msvMultiple'");
        target.msvMultiple = (SimpleMultiStateView)finder.castView(view, R.id.msv_multiple, "field 'msvMultiple'");
        view = (View)finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
        target.contentContainer = (ConstraintLayout)finder.castView(view, R.id.content_container, "field 'contentContainer'");
        view = (View)finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
        target.tag1 = (TextView)finder.castView(view, R.id.tag1, "field 'tag1'");
        return unbinder;
    }

    /**
     * Holds the bound activity until unbind; a null target doubles as the already-unbound flag.
     */
    protected static class ActivityUnbinder<T extends EvaluationReplyActivity2> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws instead of clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Nulling target after clearing drops the reference to the activity and arms the
                // check above.
                this.target = null;
            }
        }

        /**
         * Clears the same sixteen fields bind assigned, in the same order, and is protected so a
         * subclass unbinder can extend it. A field added to bind must also be added here, or it
         * keeps its view after unbind.
         */
        protected void clearFields(T target) {
            target.ibBack = null;
            target.tvTitle = null;
            target.tvRightText = null;
            target.ivHead = null;
            target.tvName = null;
            target.rbStar = null;
            target.tvEvaluation = null;
            target.rvPicture = null;
            target.tvTime = null;
            target.etReply = null;
            target.tvTextCount = null;
            target.btConfirm = null;
            target.nsvList = null;
            target.msvMultiple = null;
            target.contentContainer = null;
            target.tag1 = null;
        }
    }
}
