/*
 * Lets the user crop an image, passed in by Uri, to a square and returns the saved crop's file
 * path to the caller. onCreate reads the Uri from the launch Intent built by createIntent, loads
 * it into the CropImageView and subscribes to throttled clicks on the done button. Each accepted
 * click crops that same Uri, saves the bitmap through Utils2 and finishes with RESULT_OK and the
 * path in the "crop_photo_path" extra. The back button finishes without a result, and onDestroy
 * disposes the click subscription.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CropActivity extends AppCompatActivity implements com.isseiaoki.simplecropview.callback.LoadCallback {

    public static final String TAG = CropActivity.class.getSimpleName();
    public static final String EXTRA_FILE_URI = "fileUri";
    private static final String EXTRA_FILE_PATH = "filePath";
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_done)
    ImageView ivDone;

    private io.reactivex.disposables.Disposable clickDisposable;

    public static Intent createIntent(Context context, Uri file) {

        Intent intent = new Intent(context, CropActivity.class);
        // The Uri is stored under EXTRA_FILE_PATH, the key onCreate reads with getParcelableExtra.
        intent.putExtra(EXTRA_FILE_PATH, file);

        return intent;
    }


    private File createTempImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_crop";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random digits after the timestamped prefix, so two calls within the
        // same second still get distinct files in the app's external pictures directory.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    private void cropAndReturn(Uri uri, Object t) throws Exception {


        cropImageView.crop(uri).execute(
                new CropCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {

                        try {

                            File cropFile = Utils2.saveBitmap(bitmap);
                            // A FileProvider content Uri is built on Android N and later, a plain
                            // file Uri below; the result Intent carries only the absolute path.
                            Uri destinationUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                    FileProvider.getUriForFile(CropActivity.this, getPackageName() + ".fileprovider", cropFile)
                                    : Uri.fromFile(cropFile);


                            Log.d(TAG, "onSuccess: 图片全路径 == " + cropFile.getAbsolutePath() + " ----  uri  == " + destinationUri);
                            Intent intent = new Intent();
                            intent.putExtra("crop_photo_path",cropFile.getAbsolutePath());
                            setResult(RESULT_OK,intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                }
        );
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSuccess() {

    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        makeStatusBarTransparent();
        super.onCreate(savedInstanceState);
        // Requesting no title has to happen before setContentView, which would otherwise reject
        // the feature request.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ButterKnife.bind(this);
        Uri fileUri = getIntent().getParcelableExtra(EXTRA_FILE_PATH);

        cropImageView.load(fileUri).execute(this);

        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap starts only one crop.
        clickDisposable = RxView.clicks(ivDone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> cropAndReturn(fileUri, o));

        ivBack.setOnClickListener(v -> onBackClick(v));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the click subscription on ivDone together with this activity.
        if (clickDisposable != null && !clickDisposable.isDisposed()) {
            clickDisposable.dispose();
        }
    }

    protected int getLayoutResId() {
        return R.layout.activity_crop;
    }

    /**
     * 透明状态栏
     */
    private void makeStatusBarTransparent() {
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // These layout flags let content draw behind the status and navigation bars while the
        // layout insets stay stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect; the
        // ARGB value has zero alpha.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#00000000"));
    }
}
