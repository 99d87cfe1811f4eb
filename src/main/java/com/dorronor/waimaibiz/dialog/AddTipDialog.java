/*
 * Dialog that asks for a tip amount, showing a title and a price the caller sets beforehand.
 * onCreate inflates the layout, stretches the window to full width, binds the views and then
 * writes the title and price. Confirm passes the typed text to the confirm listener, and cancel
 * notifies the cancel listener with a null message. Setters must run before the dialog is first
 * shown, because only onCreate reads titleResId and price.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirara.waimaibiz.R;

public class AddTipDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @StringRes
    private int titleResId = R.string.追加小费2;
    private String price;
    private TipActionListener confirmListener;
    private TipActionListener cancelListener;
    public void setCancelListener(TipActionListener listener){
        this.cancelListener = listener;
    }

    public void setConfirmListener(TipActionListener listener){
        this.confirmListener = listener;
    }

    /**
     * Read only in onCreate, so a call after the dialog first shows does not change the price on
     * screen.
     */
    public void setPrice(String price){
        this.price = price;
    }

    public void setTitleResId(@StringRes int titleResId){
        this.titleResId = titleResId;
    }

    public AddTipDialog(@NonNull Context context) {
        this(context,0);
    }

    public AddTipDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.custom_dialog2);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tip_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run before the two setText calls, which use the bound fields.
        ButterKnife.bind(this);
        tvTitle.setText(titleResId);
        tvPrice.setText(price);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (cancelListener!=null){
                    // Cancel always passes a null message, and it dismisses even without a
                    // listener.
                    cancelListener.onAction(view, null);
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                String msg = etMsg.getText().toString();
                // An empty field shows a toast and keeps the dialog open, and no listener hears of
                // it.
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(getContext(), R.string.请输入小费, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog closes only after a confirm listener has received the text; without a
                // listener a confirm tap leaves it open.
                if (confirmListener != null) {
                    confirmListener.onAction(view, msg);
                    dismiss();
                }
                break;
        }
    }

    /**
     * msg is the typed text on confirm and null on cancel.
     */
    public interface TipActionListener{
        void onAction(View view, Object msg);
    }
}
