/*
 * Dialog that shows a title and an editable text filled in with a message, with confirm and cancel
 * actions. Title and message must be set before the first show, since onCreate copies them into
 * the views once. Confirm passes the entered text to the confirm listener and refuses empty input
 * with a toast; cancel passes null to the cancel listener.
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

public class EditDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private EditDialogListener cancelListener;
    private EditDialogListener confirmListener;
    /**
     * Read only in onCreate; setters called after the dialog is created do not update the shown
     * views.
     */
    private String title;
    private String message;

    public EditDialog(@NonNull Context context) {
        this(context, 0);
    }

    // The theme argument is ignored; the dialog always uses custom_dialog2.
    public EditDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.custom_dialog2);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelListener(EditDialogListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(EditDialogListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTitleRes(@StringRes int titleRes) {
        // Resolves the string at once through the dialog's context, so the resource must exist
        // when this is called.
        this.title = getContext().getString(titleRes);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        // TextView shows null as empty text, so an unset title or message leaves the view blank.
        tvTitle.setText(title);
        etMsg.setText(message);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // TextUtils.isEmpty treats null and "" alike; whitespace such as " " passes and is
                // handed on unchanged.
                String s = etMsg.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(getContext(), R.string.请输入说明, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismiss sits inside the null check, so with no confirm listener a non-empty
                // confirm leaves the dialog open.
                if (confirmListener != null) {
                    confirmListener.onAction(view, s);
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    // Cancel always supplies null as the value, and the dialog closes whether or
                    // not a listener is set.
                    cancelListener.onAction(view, null);
                }
                dismiss();
                break;
        }
    }

    /**
     * value is the entered String on confirm and null on cancel.
     */
    public interface EditDialogListener {

        void onAction(View view, Object value);
    }
}
