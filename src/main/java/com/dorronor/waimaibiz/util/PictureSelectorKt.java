/*
 * Static helpers that drive the PictureSelector library from an Activity or Fragment. openCamera
 * takes a photo and selectPhoto picks images from the gallery; both deliver their result to
 * onActivityResult under the given requestCode. obtainSelectedPaths then reads the chosen file
 * paths out of that result Intent. The $default variants fill in omitted arguments, a quality of
 * 100 or a resultCode of -1, when the matching mask bit is set, and then delegate. Compression is
 * turned on only when quality is below 100.
 */
package com.dorronor.waimaibiz.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PictureSelectorKt {

    /**
     * description：调用系统相机拍照
     * param：requestCode：拍照结果请求码
     * param：quality：拍照结果质量，介于[1,100]
     */
    public static final void openCamera(@NotNull Activity $this$openCamera, int requestCode, @androidx.annotation.IntRange(from = 1L, to = 100L) int quality) {
        // Throws when the receiver is null, before any library call is made.
        Intrinsics.checkNotNullParameter($this$openCamera, "$this$openCamera");
        // Quality 80 enables compression at level 80; quality 100 disables compression, so the
        // uncompressed photo path is returned later.
        PictureSelector.create($this$openCamera).openCamera(PictureMimeType.ofImage()).isCompress(quality < 100 ? true : false).compressQuality(quality).imageEngine(PictureImageEngine.create()).forResult(requestCode);
    }

    /**
     * description：调用系统相机拍照
     * param：requestCode：拍照结果请求码
     * param：quality：拍照结果质量，介于[1,100]
     */
    public static final void openCamera(@NotNull Fragment $this$openCamera, int requestCode, @androidx.annotation.IntRange(from = 1L, to = 100L) int quality) {
        Intrinsics.checkNotNullParameter($this$openCamera, "$this$openCamera");
        PictureSelector.create($this$openCamera).openCamera(PictureMimeType.ofImage()).isCompress(quality < 100 ? true : false).compressQuality(quality).imageEngine(PictureImageEngine.create()).forResult(requestCode);
    }

    /**
     * Bit value 2 in mask marks quality as omitted and sets it to 100; other mask bits and obj are
     * ignored.
     */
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
    @Nullable
    public static final List<String> obtainSelectedPaths(@Nullable Intent resultData, int resultCode) {
        // -1 is Activity.RESULT_OK; a null Intent or any other result code yields null rather than
        // an empty list.
        Intent data = (resultData == null || resultCode != -1 ? null : 1) != null ? resultData : null;
        if (data == null) {
            return null;
        }
        Iterable onResult = PictureSelector.obtainMultipleResult(data);
        Intrinsics.checkNotNullExpressionValue(onResult, "PictureSelector.obtainMultipleResult(resultData)");
        Iterable mediaList = onResult;
        // Initial capacity is the source size when the source is a Collection, otherwise 10.
        Collection paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(mediaList, 10));
        Iterator it = mediaList.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            LocalMedia media = (LocalMedia) obj;
            Intrinsics.checkNotNullExpressionValue(media, "it");
            // Each item contributes its compressed path when the library compressed it, else its
            // original path, and the result order is kept.
            paths.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
        return CollectionsKt.toList(paths);
    }

    /**
     * An omitted resultCode becomes -1, so only a null Intent leads to a null result.
     */
    public static List obtainSelectedPaths$default(Intent resultData, int resultCode, int mask, Object obj) {
        if ((mask & 2) != 0) {
            resultCode = -1;
        }
        return obtainSelectedPaths(resultData, resultCode);
    }

    /**
     * selectCount caps how many images may be chosen and is annotated as 1 to 9; quality follows
     * the same compression rule as openCamera.
     */
    public static final void selectPhoto(@NotNull Activity $this$selectPhoto, int requestCode, @androidx.annotation.IntRange(from = 1L, to = 9L) int selectCount, @androidx.annotation.IntRange(from = 1L, to = 100L) int quality) {
        Intrinsics.checkNotNullParameter($this$selectPhoto, "$this$selectPhoto");
        PictureSelector.create($this$selectPhoto).openGallery(PictureMimeType.ofImage()).isCompress(quality < 100 ? true : false).compressQuality(quality).maxSelectNum(selectCount).isCamera(true).imageEngine(PictureImageEngine.create()).forResult(requestCode);
    }

    public static final void selectPhoto(@NotNull Fragment $this$selectPhoto, int requestCode, @androidx.annotation.IntRange(from = 1L, to = 9L) int selectCount, @androidx.annotation.IntRange(from = 1L, to = 100L) int quality) {
        Intrinsics.checkNotNullParameter($this$selectPhoto, "$this$selectPhoto");
        PictureSelector.create($this$selectPhoto).openGallery(PictureMimeType.ofImage()).isCompress(quality < 100 ? true : false).maxSelectNum(selectCount).compressQuality(quality).isCamera(true).imageEngine(PictureImageEngine.create()).forResult(requestCode);
    }

    /**
     * Bit value 4 marks quality as omitted and sets it to 100; selectCount has no default and must
     * always be given.
     */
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
