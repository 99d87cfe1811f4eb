/*
 * Asks the user for a tip amount while showing a formatted delivery amount. The constructor
 * inflates the layout and binds views at once, then shows the amount with its first character
 * drawn at 13sp. The two buttons report to an OnTipConfirmListener set through setListener.
 * Confirm requires non-empty input and passes the raw text on, while cancel reports and closes.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

/**
 * @deprecated
 */
@Deprecated
public class SetTipDialog extends Dialog {
    @BindView(R.id.et_add_tip)
    EditText etAddTip;
    @BindView(R.id.tv_delivery_amount)
    TextView tvDeliveryAmount;
    @BindView(R.id.tv_negative)
    TextView tvNegative;
    @BindView(R.id.tv_positive)
    TextView tvPositive;
    @BindView(com.biz.httputils.R.id.title)
    TextView title;
    private OnTipConfirmListener listener;
    private TextView tipLabel, tipUnit, tipTitle, tipSubtitle, tipHint;

    public SetTipDialog(Context context, String amount) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_set_tip_layout);
        ButterKnife.bind(this);

        // Empty formatted output leaves the amount view's layout text unchanged. Otherwise the
        // span covers only index 0 to 1, so just the first character is resized.
        String formatted = CurrencyFormatter.getInstance().formatAmount(amount);
        if (formatted.length() > 0) {
            SpannableString spannableString = new SpannableString(formatted);
            spannableString.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, (float) 13, context.getResources().getDisplayMetrics())),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDeliveryAmount.setText(spannableString);
        }
    }

    public void setListener(OnTipConfirmListener listener) { this.listener = listener; }

    @OnClick({R.id.tv_negative, R.id.tv_positive})
    public void onViewClicked(View view) {
        // Without a listener neither button does anything, not even dismiss, so setListener has to
        // be called before the dialog is used.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_negative:
                listener.onCancel();
                dismiss();
                break;
            case R.id.tv_positive:
                // Empty input shows a toast and keeps the dialog open. The text is not trimmed or
                // parsed, so whitespace or any non-numeric entry reaches onConfirm unchanged.
                if (TextUtils.isEmpty(etAddTip.getText().toString())) {
                    ToastUtils2.showToastText(getContext(), getContext().getString(R.string.小费不能为空));
                    return;
                }
                listener.onConfirm(etAddTip.getText().toString());
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnTipConfirmListener {
        void onConfirm(String tip);

        void onCancel();
    }
}
