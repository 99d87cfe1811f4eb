package com.dorronor.waimaibiz.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.b_2;
import com.luck.picture.lib.entity.LocalMedia;

import h.b.a.d_2;
import h.b.a.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@f.h0(bv = {1, 0, 3}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0010\u000e\n\u0002\b\u0003\u001a-\u0010\u0006\u001a\u00020\u0005*\u00020\u00002\u0006\u0010\u0002\u001a\u00020\u00012\b\b\u0001\u0010\u0003\u001a\u00020\u00012\b\b\u0003\u0010\u0004\u001a\u00020\u0001\u00a2\u0006\u0004\b\u0006\u0010\u0007\u001a-\u0010\t\u001a\u00020\u0005*\u00020\b2\u0006\u0010\u0002\u001a\u00020\u00012\b\b\u0001\u0010\u0003\u001a\u00020\u00012\b\b\u0003\u0010\u0004\u001a\u00020\u0001\u00a2\u0006\u0004\b\t\u0010\n\u001a#\u0010\u000b\u001a\u00020\u0005*\u00020\u00002\u0006\u0010\u0002\u001a\u00020\u00012\b\b\u0003\u0010\u0004\u001a\u00020\u0001\u00a2\u0006\u0004\b\u000b\u0010\f\u001a#\u0010\r\u001a\u00020\u0005*\u00020\b2\u0006\u0010\u0002\u001a\u00020\u00012\b\b\u0003\u0010\u0004\u001a\u00020\u0001\u00a2\u0006\u0004\b\r\u0010\u000e\u001a)\u0010\u0014\u001a\n\u0012\u0004\u0012\u00020\u0013\u0018\u00010\u00122\b\u0010\u0010\u001a\u0004\u0018\u00010\u000f2\b\b\u0002\u0010\u0011\u001a\u00020\u0001\u00a2\u0006\u0004\b\u0014\u0010\u0015\u00a8\u0006\u0016", d2 = {"Landroid/app/Activity;",
        "", "requestCode", "selectCount", "quality", "Lf/j2;", "g", "(Landroid/app/Activity;III)V",
        "Landroidx/fragment/app/Fragment;", "h", "(Landroidx/fragment/app/Fragment;III)V", "a",
        "(Landroid/app/Activity;II)V", "b", "(Landroidx/fragment/app/Fragment;II)V", "Landroid/content/Intent;", "data",
        "resultCode", "", "", "e", "(Landroid/content/Intent;I)Ljava/util/List;", "app_release"}, k = 2, mv = {1, 4, 2})
public final class PictureSelectorKt {

    /**
     * description：调用系统相机拍照
     * param：requestCode：拍照结果请求码
     * param：quality：拍照结果质量，介于[1,100]
     */
    public static final void openCamera(@d_2 Activity $this$openCamera, int requestCode, @androidx.annotation.b0(from = 1L, to = 100L) int quality) {
        f.b3.w.k0.p($this$openCamera, "$this$openCamera");
        com.luck.picture.lib.m0.a($this$openCamera).k(b_2.v()).K(quality < 100 ? true : false).l(quality).B(PictureImageEngine.create()).u(requestCode);
    }

    /**
     * description：调用系统相机拍照
     * param：requestCode：拍照结果请求码
     * param：quality：拍照结果质量，介于[1,100]
     */
    public static final void openCamera(@d_2 Fragment $this$openCamera, int requestCode, @androidx.annotation.b0(from = 1L, to = 100L) int quality) {
        f.b3.w.k0.p($this$openCamera, "$this$openCamera");
        com.luck.picture.lib.m0.b($this$openCamera).k(b_2.v()).K(quality < 100 ? true : false).l(quality).B(PictureImageEngine.create()).u(requestCode);
    }

    public static void openCamera$default(Activity $this$openCamera, int requestCode, int quality, int mask, Object obj) {
        if ((mask & 2) != 0) {
            quality = 100;
        }
        openCamera($this$openCamera, requestCode, quality);
    }

    public static void openCamera$default(Fragment $this$openCamera, int requestCode, int quality, int mask, Object obj) {
        if ((mask & 2) != 0) {
            quality = 100;
        }
        openCamera($this$openCamera, requestCode, quality);
    }

    /**
     * description：从onActivityResult的结果数据中提取出选取的路径数据
     * param：resultData：结果数据
     * param：resultCode：结果码，正常拿数据RESULT_OK
     */
    @e_2
    public static final List<String> obtainSelectedPaths(@e_2 Intent resultData, int resultCode) {
        Intent data = (resultData == null || resultCode != -1 ? null : 1) != null ? resultData : null;
        if (data == null) {
            return null;
        }
        Iterable onResult = com.luck.picture.lib.m0.i(data);
        f.b3.w.k0.o(onResult, "PictureSelector.obtainMultipleResult(resultData)");
        Iterable mediaList = onResult;
        Collection paths = new ArrayList(f.r2.v.Y(mediaList, 10));
        Iterator it = mediaList.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            LocalMedia media = (LocalMedia) obj;
            f.b3.w.k0.o(media, "it");
            paths.add(media.D() ? media.d() : media.t());
        }
        return f.r2.v.I5(paths);
    }

    public static List obtainSelectedPaths$default(Intent resultData, int resultCode, int mask, Object obj) {
        if ((mask & 2) != 0) {
            resultCode = -1;
        }
        return obtainSelectedPaths(resultData, resultCode);
    }

    public static final void selectPhoto(@d_2 Activity $this$selectPhoto, int requestCode, @androidx.annotation.b0(from = 1L, to = 9L) int selectCount, @androidx.annotation.b0(from = 1L, to = 100L) int quality) {
        f.b3.w.k0.p($this$selectPhoto, "$this$selectPhoto");
        com.luck.picture.lib.m0.a($this$selectPhoto).l(b_2.v()).K(quality < 100 ? true : false).l(quality).r0(selectCount).l0(true).B(PictureImageEngine.create()).u(requestCode);
    }

    public static final void selectPhoto(@d_2 Fragment $this$selectPhoto, int requestCode, @androidx.annotation.b0(from = 1L, to = 9L) int selectCount, @androidx.annotation.b0(from = 1L, to = 100L) int quality) {
        f.b3.w.k0.p($this$selectPhoto, "$this$selectPhoto");
        com.luck.picture.lib.m0.b($this$selectPhoto).l(b_2.v()).K(quality < 100 ? true : false).r0(selectCount).l(quality).l0(true).B(PictureImageEngine.create()).u(requestCode);
    }

    public static void selectPhoto$default(Activity $this$selectPhoto, int requestCode, int selectCount, int quality, int mask, Object obj) {
        if ((mask & 4) != 0) {
            quality = 100;
        }
        selectPhoto($this$selectPhoto, requestCode, selectCount, quality);
    }

    public static void selectPhoto$default(Fragment $this$selectPhoto, int requestCode, int selectCount, int quality, int mask, Object obj) {
        if ((mask & 4) != 0) {
            quality = 100;
        }
        selectPhoto($this$selectPhoto, requestCode, selectCount, quality);
    }
}
