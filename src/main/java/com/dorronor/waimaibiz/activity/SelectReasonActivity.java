/*
 * Shows a list of order-rejection reasons from a string-array resource and returns the reason the
 * user picks to the caller. Callers build the launch intent with createIntent or
 * LAUNCHER.buildIntent, which store the order id under INTENT_PARAM_ORDER_ID. onCreate wires the
 * back and confirm buttons and fills a ReasonAdapter with the resource strings. On confirm, the
 * selected reason is added to the launch intent itself and sent back with RESULT_OK, so the result
 * carries both the order id and the reason. Views are looked up through a lazily created
 * id-to-View map instead of calling findViewById each time.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.adapter.ReasonAdapter;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

import kotlin.collections.ArraysKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * 拒绝订单原因.
 */
public final class SelectReasonActivity extends AppCompatActivity {

    /**
     * Extra key for the order id; it is set on the launch intent and comes back unchanged in the
     * result intent.
     */
    @NotNull
    public static final String INTENT_PARAM_ORDER_ID = "orderId";

    /**
     * Extra key for the chosen reason text; it is only present in a RESULT_OK result.
     */
    @NotNull
    public static final String INTENT_PARAM_REASON = "reason";

    /**
     * Static entry point that delegates to LAUNCHER, so both paths build the same intent.
     */
    @JvmStatic
    @NotNull
    public static final Intent createIntent(@NotNull Context context, @NotNull String orderId) {
        return LAUNCHER.buildIntent(context, orderId);
    }

    /**
     * Assigned in onCreate; the confirm listener reads it, so it must be set before any click can
     * arrive.
     */
    private ReasonAdapter adapter;
    @NotNull
    public static final Launcher LAUNCHER = new Launcher();

    /**
     * Its constructor is private, so LAUNCHER is the only instance.
     */
    public static final class Launcher {
        private Launcher() {
        }

        @JvmStatic
        @NotNull
        public final Intent buildIntent(@NotNull Context context, @NotNull String orderId) {
            // Each check throws immediately on a null argument, naming the parameter, before any
            // intent is built.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(orderId, INTENT_PARAM_ORDER_ID);
            Intent intent = new Intent(context, SelectReasonActivity.class);
            intent.putExtra(INTENT_PARAM_ORDER_ID, orderId);
            return intent;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_act_select_reason);

        ((ImageView) _$_findCachedViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((TextView) _$_findCachedViewById(R.id.tvTitle)).setText(com.mirara.waimaibiz.R.string.选择弃单原因);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvConfirm);
        textView.setVisibility(View.VISIBLE);
        textView.setText(com.mirara.waimaibiz.R.string.confirm);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Asks the adapter for the current selection; null means no row has been chosen
                // yet.
                String reason = adapter.getSelectedReason();
                // With no selection, a toast asks the user to pick one and the screen stays open
                // without setting a result.
                if (reason == null) {
                    ToastUtils2.showToastResId(SelectReasonActivity.this, com.mirara.waimaibiz.R.string.请选择弃单原因);
                    return;
                }
                // The reason is added to getIntent() itself, so the orderId extra is returned with
                // it.
                getIntent().putExtra(INTENT_PARAM_REASON, reason);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });


        RecyclerView recyclerView = ((RecyclerView) _$_findCachedViewById(R.id.rvList));
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvList");
        // A vertical linear layout puts one reason per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReasonAdapter(this);
        ReasonAdapter reasonAdapter=adapter;
        // Each entry of reason_list becomes one row, in resource order.
        String[] strings = getResources().getStringArray(R.array.reason_list);
        reasonAdapter.addData(ArraysKt.toList(strings));
        // This second lookup of rvList returns the view cached by the first one.
        RecyclerView rvList = ((RecyclerView) _$_findCachedViewById(R.id.rvList));
        Intrinsics.checkNotNullExpressionValue(rvList, "rvList");
        rvList.setAdapter(adapter);

    }

    /**
     * Empties the cache so the next lookup for any id calls findViewById again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * The first call creates the map, finds the view and stores it under its id; later calls for
     * the same id return the stored view. If findViewById returns null, null is stored, and the
     * next get yields null again, so the lookup is repeated.
     */
    public View _$_findCachedViewById(int i) {
        View view =  null;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }


    /**
     * Static accessor for the private field. When the field is still null, Intrinsics.throwUninitializedPropertyAccessException receives the field
     * name before null is returned.
     */
    public static final ReasonAdapter getAdapter(SelectReasonActivity selectReasonActivity) {
        ReasonAdapter reasonAdapter = selectReasonActivity.adapter;
        if (reasonAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return reasonAdapter;
    }

    /**
     * Replaces the field directly, with no null check.
     */
    public static final void setAdapter(SelectReasonActivity selectReasonActivity, ReasonAdapter reasonAdapter) {
        selectReasonActivity.adapter = reasonAdapter;
    }

    /**
     * Created on the first _$_findCachedViewById call; null until then.
     */
    private HashMap viewCache;
}
