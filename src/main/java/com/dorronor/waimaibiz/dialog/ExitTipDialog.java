/*
 * Confirmation dialog with a message and negative and positive buttons, sized to four fifths of
 * the screen width. The action listener comes in through the constructor. The message and views
 * listener must be set before the first show, because onCreate applies them once and then hands
 * both button views to the views listener. A button tap calls the matching callback and dismisses,
 * unless Utils2.isFastClick returns true.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

public class ExitTipDialog extends Dialog {
    @BindView(R.id.tip_message)
    TextView tipMessage;
    @BindView(R.id.ll_tip_message)
    LinearLayout tipTipMessage;
    @BindView(R.id.tip_negative)
    TextView tipNegative;
    @BindView(R.id.tip_positive)
    TextView tipPositive;

    private ExitTipActionListener actionListener;
    /**
     * Kept apart from getContext() and used only to measure the screen width.
     */
    private final Context context;

    public ExitTipDialog(Context context, ExitTipActionListener listener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.actionListener = listener;
    }

    private ExitTipViewsListener viewsListener;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setViewsListener(ExitTipViewsListener viewsListener) {
        this.viewsListener = viewsListener;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Read only in onCreate; a null or empty value keeps the layout's own text.
     */
    private String message;
    private String extraText;

    /**
     * onNegative and onPositive match tip_negative and tip_positive; dismiss follows each.
     */
    public interface ExitTipActionListener {
        void onNegative();

        void onPositive();
    }

    public interface ExitTipViewsListener {
        void onViewsReady(TextView textPositive, TextView textNegative);

    }


    @OnClick({R.id.tip_negative, R.id.tip_positive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tip_negative:
                // When isFastClick returns true, the tap is dropped: no callback runs and the
                // dialog stays open.
                if (!Utils2.isFastClick()) {
                    if (actionListener != null) {
                        actionListener.onNegative();
                    }
                    // Dismiss runs after the callback, so the listener sees the dialog still
                    // showing.
                    dismiss();
                }

                break;
            case R.id.tip_positive:
                if (!Utils2.isFastClick()) {
                    if (actionListener != null) {
                        actionListener.onPositive();
                    }
                    dismiss();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exittip_layout);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = Utils2.getScreenWidth(context);
        // Multiplying before dividing keeps integer precision: a width of 1081 gives 4324 / 5 =
        // 864 px.
        params.width = width * 4 / 5;
        window.setAttributes(params);
        if (!TextUtils.isEmpty(message)) {
            tipMessage.setText(message);
        }
        // Called after ButterKnife.bind, so both TextViews passed here are already bound.
        if (viewsListener != null) {
            viewsListener.onViewsReady(tipPositive, tipNegative);
        }
    }
}
