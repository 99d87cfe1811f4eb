// Stand-in for SimpleCropView (com.isseiaoki:simplecropview, not served): an ImageView that loads an image from a
// Uri and crops it. Without the library's drag handles the frame is the largest centred one of the crop mode's
// shape (SQUARE: a square; FREE: the whole image). Callbacks come on the main thread, after the call returns.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.InputStream;

public class CropImageView extends ImageView {
    public enum CropMode { FREE, SQUARE }

    private CropMode cropMode = CropMode.FREE;
    private Bitmap image;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    public LoadRequest load(Uri source) {
        return new LoadRequest(source);
    }

    public CropRequest crop(Uri source) {
        return new CropRequest(source);
    }

    public class LoadRequest {
        private final Uri source;

        LoadRequest(Uri source) {
            this.source = source;
        }

        public void execute(LoadCallback callback) {
            post(() -> {
                try (InputStream in = getContext().getContentResolver().openInputStream(source)) {
                    Bitmap b = BitmapFactory.decodeStream(in);
                    if (b == null) throw new IllegalArgumentException("not an image: " + source);
                    image = b;
                    setImageBitmap(b);
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onError(e);
                }
            });
        }
    }

    public class CropRequest {
        CropRequest(Uri source) {
        }

        public void execute(CropCallback callback) {
            post(() -> {
                if (image == null) {
                    callback.onError(new IllegalStateException("no image loaded"));
                    return;
                }
                int w = image.getWidth(), h = image.getHeight();
                if (cropMode == CropMode.SQUARE) w = h = Math.min(w, h);
                callback.onSuccess(Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h));
            });
        }
    }
}
