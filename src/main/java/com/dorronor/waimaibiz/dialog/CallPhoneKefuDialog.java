/*
 * Bottom-sheet dialog that dials a single number set by setPhone. onCreate always hides the rider
 * button and the divider and shows the call button only when a number was given. A call tap closes
 * the dialog and opens the dialer, and cancel just closes it. setPhone must run before the dialog
 * is first shown, because only onCreate and the call click read the number.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirara.waimaibiz.R;

public class CallPhoneKefuDialog extends Dialog {
    @BindView(R.id.bt_rider)
    Button btRider;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.bt_call_customer)
    Button btCallCustomer;
    @BindView(R.id.bt_cancle)
    Button btCancle;
    private String phone;


    public CallPhoneKefuDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    public CallPhoneKefuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Opens the dialer with the number filled in. FLAG_ACTIVITY_NEW_TASK lets startActivity
     * succeed from a context that is not an Activity.
     */
    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public void setPhone(@Nullable String phone) {
        this.phone = phone;
        // An empty or null number throws; the field is assigned before the check.
        if (TextUtils.isEmpty(phone) ) {
            throw new IllegalArgumentException("至少有一个参数不为null");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_call_kefuphone);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        getWindow().setAttributes(lp);

            // Hidden whatever the number, and onViewClicked has no case for it, so it never dials.
            btRider.setVisibility(View.GONE);

        // Only empty when setPhone was never called, since setPhone rejects empty values.
        if (TextUtils.isEmpty(phone)) {
            btCallCustomer.setVisibility(View.GONE);
        } else {
            btCallCustomer.setVisibility(View.VISIBLE);
        }

            // Hidden always, because at most one call button is ever visible.
            vDivider.setVisibility(View.GONE);
    }

    @OnClick({R.id.bt_rider, R.id.bt_call_customer, R.id.bt_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_call_customer:
                // The dialog closes before the dialer opens.
                dismiss();
                dialPhone(phone);
                break;
            case R.id.bt_cancle:
                dismiss();
                break;
        }
    }
}
