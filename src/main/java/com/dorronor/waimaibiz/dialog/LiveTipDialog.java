/*
 * Tip dialog with a message and a positive button, sized to four fifths of the screen width. The
 * constructor takes the action listener. The message and views listener must be set before the
 * first show, as onCreate applies them once and then gives the positive and negative views to the
 * views listener. A positive tap calls onPositive and dismisses, unless Utils2.isFastClick filters
 * it.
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

public class LiveTipDialog extends Dialog {
    @BindView(R.id.tip_message)
    TextView tipMessage;
    @BindView(R.id.ll_tip_message)
    LinearLayout tipTipMessage;
    @BindView(R.id.tip_negative)
    TextView tipNegative;
    @BindView(R.id.tip_positive)
    TextView tipPositive;

    private LiveTipActionListener actionListener;
    /**
     * Used in onCreate to get the screen width, rather than getContext().
     */
    private final Context context;

    public LiveTipDialog(Context context, LiveTipActionListener listener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.actionListener = listener;


    }

    private LiveTipViewsListener viewsListener;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setViewsListener(LiveTipViewsListener viewsListener) {
        this.viewsListener = viewsListener;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Read once in onCreate; null or empty leaves the layout's text.
     */
    private String message;
    private String extraText;

    public interface LiveTipActionListener {
        void onNegative();

        void onPositive();
    }

    public interface LiveTipViewsListener {
        void onViewsReady(TextView textPositive, TextView textNegative);

    }


    @OnClick(R.id.tip_positive)
    public void onClick(View view) {
        // Only tip_positive is routed here; any other view passed in is ignored.
        if (view.getId() == R.id.tip_positive) {
            // A tap that isFastClick flags gets no callback and leaves the dialog open.
            if (!Utils2.isFastClick()) {
                if (actionListener != null) {
                    actionListener.onPositive();
                }
                dismiss();
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_tip_layout);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = Utils2.getScreenWidth(context);
        // Integer math: a screen width of 720 gives 2880 / 5 = 576 px; the height stays as the
        // window attributes had it.
        params.width = width * 4 / 5;

        window.setAttributes(params);
        if (!TextUtils.isEmpty(message)) {
            tipMessage.setText(message);
        }
        // Runs after binding, so the views listener can restyle both buttons, including the
        // negative one that has no click handler.
        if (viewsListener != null) {
            viewsListener.onViewsReady(tipPositive, tipNegative);
        }
    }
}
