/*
 * A focusable popup that asks for the image code. The constructor builds it and wires the image
 * tap and the submit button. show loads a fresh image and centres the popup, and the listener gets
 * the trimmed code only after the popup has closed.
 */
package com.dorronor.waimaibiz.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.dorronor.waimaibiz.model.Api;
import com.mirara.waimaibiz.R;

/**
 * Image-captcha popup shown when magic/sendsms answers sms_code "1". The image (API magic/imgcode)
 * reloads on tap; submit hands a non-empty code to the listener and closes the popup.
 */
public class ImageCodeDialog extends PopupWindow {
    private final Context context;
    private final ImageView image;

    public interface OnCodeSubmitListener {
        void onSubmit(String code);
    }

    public ImageCodeDialog(Context context, OnCodeSubmitListener listener) {
        // The width is four fifths of the screen, so 864 px on a 1080 px screen; the popup is
        // focusable so the text field can take typing.
        super(View.inflate(context, R.layout.popup_image_code, null), Utils2.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        EditText input = view.findViewById(R.id.image_code_input);
        image = view.findViewById(R.id.image_code_image);
        image.setOnClickListener(v -> loadImage());
        view.findViewById(R.id.image_code_submit).setOnClickListener(v -> {
            String code = input.getText().toString().trim();
            // An empty or all-space entry is ignored, and the popup stays open.
            if (TextUtils.isEmpty(code)) return;
            dismiss();
            listener.onSubmit(code);
        });
    }

    private void loadImage() {
        // The current time in t makes each URL different, so Glide fetches a new image instead of
        // reusing one cached for the same URL.
        Glide.with(context).load(Api.BASE_URL + "?API=magic/imgcode&TOKEN=" + Api.TOKEN + "&t=" + System.currentTimeMillis()).into(image);
    }

    public void show(View anchor) {
        loadImage();
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
