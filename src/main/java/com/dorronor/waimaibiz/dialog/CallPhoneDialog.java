/*
 * Bottom-sheet dialog offering to phone the rider, the customer or both, plus a cancel button.
 * setPhones stores the numbers and must run before the dialog is first shown, because onCreate
 * uses them to hide the button for a missing number and to hide the divider when only one button
 * remains. A tap on a call button closes the dialog and opens the dialer with that number.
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

public class CallPhoneDialog extends Dialog {
    @BindView(R.id.bt_rider)
    Button btRider;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.bt_call_customer)
    Button btCallCustomer;
    @BindView(R.id.bt_cancle)
    Button btCancle;
    private String riderPhone;
    private String customerPhone;


    public CallPhoneDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    public CallPhoneDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call.
     * FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the dialog's context is not an
     * Activity.
     */
    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public void setPhones(@Nullable String riderPhone, @Nullable String customerPhone) {
        this.riderPhone = riderPhone;
        this.customerPhone = customerPhone;
        // At least one number must be non-empty, or this throws; for example rider "" and customer
        // null fail.
        if (TextUtils.isEmpty(riderPhone) && TextUtils.isEmpty(customerPhone)) {
            throw new IllegalArgumentException("至少有一个参数不为null");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_call_phone);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Pins the window to the bottom at full width, sized to its content, with the bottom-slide
        // animation.
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        getWindow().setAttributes(lp);
        if (TextUtils.isEmpty(riderPhone)) {
            btRider.setVisibility(View.GONE);
        } else {
            btRider.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(customerPhone)) {
            btCallCustomer.setVisibility(View.GONE);
        } else {
            btCallCustomer.setVisibility(View.VISIBLE);
        }
        // XOR is true when exactly one number is present; for example rider "123" and customer ""
        // hide the divider, while two numbers show it between the buttons.
        if (TextUtils.isEmpty(riderPhone) ^ TextUtils.isEmpty(customerPhone)) {
            vDivider.setVisibility(View.GONE);
        } else {
            vDivider.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.bt_rider, R.id.bt_call_customer, R.id.bt_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_rider:
                // The dialog closes first, then the dialer opens.
                dismiss();
                dialPhone(riderPhone);
                break;
            case R.id.bt_call_customer:
                dismiss();
                dialPhone(customerPhone);
                break;
            case R.id.bt_cancle:
                dismiss();
                break;
        }
    }
}
