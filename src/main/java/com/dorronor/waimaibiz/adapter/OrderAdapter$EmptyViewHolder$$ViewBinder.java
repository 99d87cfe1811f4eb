/*
 * Attaches the twelve views of OrderAdapter.EmptyViewHolder using Butter Knife. bind creates the
 * unbinder first, then looks up each view by resource id in the source, casts it to the field's
 * declared type and stores it on the holder. The returned unbinder keeps the holder until unbind
 * is called. unbind nulls every field again so the holder stops referencing the views, and a
 * second call throws. bind and clearFields must name the same fields, in step, whenever one of
 * them changes.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class OrderAdapter$EmptyViewHolder$$ViewBinder<T extends OrderAdapter.EmptyViewHolder> implements ViewBinder<T> {

    protected static class EmptyViewHolderUnbinder<T extends OrderAdapter.EmptyViewHolder> implements Unbinder {
        /**
         * The holder to clear, or null once unbind has run; that null is how a repeated unbind is
         * detected.
         */
        private T target;

        /**
         * Must null every field that bind assigns; a field added to bind but not here keeps its
         * view reachable after unbind.
         */
        protected void clearFields(T t) {
            t.btReload = null;
            t.ivAutoReceiveOrder = null;
            t.ivPrintTag = null;
            t.tvVoiceIgnore = null;
            t.tvPrintSetting = null;
            t.tvPrintIgnore = null;
            t.tvPushIgnore = null;
            t.tvPushSetting = null;
            t.clPush = null;
            t.clPrint = null;
            t.clVoice = null;
            t.cvSetting = null;
        }

        protected EmptyViewHolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Fields are cleared before target is dropped, because clearFields needs the holder;
         * afterwards any further call hits the null check and throws.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(this.target);
            this.target = null;
        }
    }

    /**
     * Overridable hook: a subclass can return its own unbinder subclass, for example one whose
     * clearFields also nulls extra fields.
     */
    protected EmptyViewHolderUnbinder<T> createUnbinder(T t) {
        return new EmptyViewHolderUnbinder<>(t);
    }

    /**
     * Each findRequiredView call throws when source has no view with that id, and castView throws
     * when the view is not the declared type. Either failure stops bind with the earlier fields
     * already set and no unbinder returned.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        EmptyViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // The quoted field text only labels the error message; the id alone decides which view is
        // found.
        target.btReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_reload, "field 'btReload'"), R.id.bt_reload, "field 'btReload'");
        target.ivAutoReceiveOrder = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_auto_receive_order, "field 'ivAutoReceiveOrder'"), R.id.iv_auto_receive_order, "field 'ivAutoReceiveOrder'");
        target.ivPrintTag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_print_tag, "field 'ivPrintTag'"), R.id.iv_print_tag, "field 'ivPrintTag'");
        target.tvVoiceIgnore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_voice_ignore, "field 'tvVoiceIgnore'"), R.id.tv_voice_ignore, "field 'tvVoiceIgnore'");
        target.tvPrintSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_print_setting, "field 'tvPrintSetting'"), R.id.tv_print_setting, "field 'tvPrintSetting'");
        target.tvPrintIgnore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_print_ignore, "field 'tvPrintIgnore'"), R.id.tv_print_ignore, "field 'tvPrintIgnore'");
        target.tvPushIgnore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_push_ignore, "field 'tvPushIgnore'"), R.id.tv_push_ignore, "field 'tvPushIgnore'");
        target.tvPushSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_push_setting, "field 'tvPushSetting'"), R.id.tv_push_setting, "field 'tvPushSetting'");
        target.clPush = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_push, "field 'clPush'"), R.id.cl_push, "field 'clPush'");
        target.clPrint = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_print, "field 'clPrint'"), R.id.cl_print, "field 'clPrint'");
        target.clVoice = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_voice, "field 'clVoice'"), R.id.cl_voice, "field 'clVoice'");
        target.cvSetting = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_setting, "field 'cvSetting'"), R.id.cv_setting, "field 'cvSetting'");
        return unbinder;
    }
}
