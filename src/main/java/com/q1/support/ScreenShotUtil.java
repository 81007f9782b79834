/*
 * Saves image data to the device's DCIM gallery, choosing the storage route by Android version. On
 * API 28 and below, imageSave checks or requests storage permissions, writes a JPEG file directly
 * into the public DCIM folder through saveFile, and broadcasts a media scan. Above that,
 * saveImageToGallery inserts a pending MediaStore entry, streams a PNG into it, then publishes it.
 * The result reaches the caller through InnerCallback, possibly later from a permission callback.
 * Smaller helpers capture a view as a bitmap, read display and status bar sizes, load a bitmap
 * from a path, and check permissions.
 */
package com.q1.support;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.open.SDKOpenApi;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScreenShotUtil {

    /**
     * Receives true only when the image was written; imageSave may call it synchronously or from a
     * permission result.
     */
    public interface InnerCallback {
        void onResult(boolean success);
    }

    // 定义静态变量用于存储回调
    public static InnerCallback imageSaveCallback;

    // 存储卡需要的权限
    public static final String[] PERMISSIONS_ARR_SDCARD = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * blob must not be null, since its length is read while decoding; the decode happens even when
     * callback is null, and the method then returns without saving.
     */
    public static void imageSave(final Activity activity, byte[] blob, final InnerCallback callback) {
        final Bitmap bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
        if (callback == null) {
            Log.w("ScreenShotUtil", "imageSave failed,callback is null.");
            return;
        }
        // Bytes that cannot be decoded make decodeByteArray return null, which isEmptyBitmap
        // treats as empty, so the caller gets false.
        if (isEmptyBitmap(bitmap)) {
            Log.w("ScreenShotUtil", "imageSave 未读取到图片!");
            callback.onResult(false);
            return;
        }
        // API 28 and below use a direct file path, while newer versions go through MediaStore,
        // whose RELATIVE_PATH and IS_PENDING columns exist only from API 29.
        if (Build.VERSION.SDK_INT <= 28) {
            // Both read and write storage permissions must already be granted to skip the request.
            boolean isCanWriteExternal = ScreenShotUtil.hasPermission(activity, PERMISSIONS_ARR_SDCARD);
            Log.d("ScreenShotUtil", "xxxx是否同意存储权限" + isCanWriteExternal);
            if (isCanWriteExternal) {
                File saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // The resulting name has the form "<current millis>reg.png.jpg" inside DCIM.
                String filename = System.currentTimeMillis() + "reg.png";
                File file = new File(saveDir, filename + ".jpg");
                if (!file.exists()) {
                    try {
                        // The folder must exist before createNewFile, which otherwise throws; that
                        // exception lands in the catch and reports false.
                        if (!saveDir.exists()) {
                            saveDir.mkdirs();
                        }
                        file.createNewFile();
                        // recycle is true, so the decoded bitmap is recycled once written and must
                        // not be used afterwards.
                        callback.onResult(ScreenShotUtil.saveFile(activity, bitmap, file, Bitmap.CompressFormat.JPEG, true));
                    } catch (Exception e) {
                        callback.onResult(false);
                    }
                }
            } else {
                // 请求权限
                SDKOpenApi.requestPermissions("The app requires access to Photos to save media to it.", PERMISSIONS_ARR_SDCARD, new PermissionManagerImp.PermissionCallback() {

                    @Override
                    public void onPermissionsGranted(List<String> perms) {
                        // Repeats the save steps of the already-granted branch, so any change to
                        // naming or saving must be made in both places.
                        File saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        String filename = System.currentTimeMillis() + "reg.png";
                        File file = new File(saveDir, filename + ".jpg");
                        if (!file.exists()) {
                            try {
                                if (!saveDir.exists()) {
                                    saveDir.mkdirs();
                                }
                                file.createNewFile();
                                callback.onResult(ScreenShotUtil.saveFile(activity, bitmap, file, Bitmap.CompressFormat.JPEG, true));
                            } catch (Exception e) {
                                callback.onResult(false);
                            }
                        }
                    }

                    @Override
                    public void onPermissionsDenied(List<String> perms) {
                        // Each of the three permission outcomes ends by reporting to callback, so
                        // the caller always hears back after a request.
                        Log.d("ScreenShotUtil", "imageSave failed, onPermissionsDenied.");
                        callback.onResult(false);
                    }

                    @Override
                    public void onPermissionsPermanentlyDenied(List<String> perms) {
                        Log.d("ScreenShotUtil", "imageSave failed, onPermissionsPermanentlyDenied.");
                        callback.onResult(false);
                    }
                });
            }
        } else {
            Log.d("ScreenShotUtil", "save image ,greater than android11");
            // This route runs synchronously, so the callback fires before imageSave returns.
            callback.onResult(saveImageToGallery(activity, bitmap));
        }

    }


    // Android 10 或者更高版本，图片存储
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // The entry is created pending with an expiry one day ahead, so a write that never gets
        // published can be removed by the media provider instead of showing a broken image.
        if (isEmptyBitmap(bitmap)) {
            return false;
        }

        // The time is in milliseconds, while MediaStore date columns take seconds, hence the
        // divisions by 1000.
        final Long timestamp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String dateString = sdf.format(new Date(timestamp));
        String fileName = System.currentTimeMillis() + "reg.png";
        fileName = String.format(fileName, dateString);

        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000);
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        // insert returns null when the provider cannot create the row, and nothing has been
        // written yet at that point.
        final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }

        try {
            // First, write the actual data for our screenshot
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            }
            // Everything went well above, publish it!
            values.clear();
            // values is cleared first so the update touches only these two columns; clearing the
            // expiry keeps the published image permanently.
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            return true;
        } catch (IOException e) {
            // Removes the pending row on a write failure so no empty gallery entry remains; only
            // IOException is handled here.
            resolver.delete(uri, null, null);
            Log.e("ScreenShotUtil", "图片存储异常,msg:" + e.getMessage());
            return false;
        }
    }

    /**
     * hasSaved comes from compress; quality 100 matters only for lossy formats such as JPEG, and
     * the scan broadcast makes the gallery index the new file.
     */
    public static boolean saveFile(Activity activity, Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (isEmptyBitmap(src)) {
            return false;
        }
        boolean hasSaved = false;
        OutputStream os;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            hasSaved = src.compress(format, 100, os);
            os.close();
            // Recycling happens only after compress and close, so the pixels are fully written
            // before the bitmap is released.
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
            final Uri contentUri = Uri.fromFile(file);
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hasSaved;
    }

    /**
     * 截取屏幕bitmap
     */

    public static Bitmap screenShot(View view) {
        // An UNSPECIFIED spec with size 0 lets the view report its own wanted size with no parent
        // limit.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // 注意如果不调用measure，无法获得width和height；
        view.measure(widthSpec, heightSpec);
        // The view is laid out at the origin with its measured size so the drawing cache matches
        // those dimensions.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // Returns the view's drawing cache, which the view may reuse, so saveScreenShotImage
        // does not recycle it.
        return view.getDrawingCache();
    }

    public static float[] getDeviceDisplaySize(Context ctx) {
        // Index 0 holds the width and index 1 the height, both in pixels as floats.
        float[] resArr = new float[2];
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        resArr[0] = dm.widthPixels;
        resArr[1] = dm.heightPixels;
        return resArr;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the system has no such dimension, so the method then
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 判断bitmap对象是否为空
     *
     * @param src 源图片
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isEmptyBitmap(final Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }


    public static Bitmap loadBitmapFromFile(Context context, String path) {
        // Stays null when the path does not exist or the file cannot be decoded as an image.
        Bitmap image = null;

        File mCacheDir = new File(path);
        if (mCacheDir.exists()) {
            image = BitmapFactory.decodeFile(mCacheDir.getAbsolutePath());
        }

        return image;
    }


    // Take screen shot
    public static boolean saveScreenShotImage(Activity activity) {
        // Unlike imageSave, this does not create the folder or check permissions; a failing
        // createNewFile is caught and reported as false.
        File saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM); // 存储为系统自带相册图片格式
        File file = new File(saveDir, System.currentTimeMillis() + "reg.jpg");// 保存成图片的格式为.jpg
        Bitmap bitmap = screenShot(activity.getWindow().getDecorView());
        boolean isSuccess;
        try {
            if (!file.exists()) file.createNewFile();
            // recycle is false because the bitmap is the view's own drawing cache.
            isSuccess = saveFile(activity, bitmap, file, Bitmap.CompressFormat.JPEG, false);
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }


    /**
     * Return whether the app is granted all of the permissions.
     *
     * @param permissions a permission list
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean hasPermission(Activity activity, final String... permissions) {
        // Every permission must be granted; an empty list returns true.
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Return whether the app is granted a permission.
     *
     * @param permission The permission.
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    private static boolean hasPermission(Activity activity, final String permission) {
        // Uses the application context, so the check is independent of the passed activity's
        // state.
        return ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                permission) == PackageManager.PERMISSION_GRANTED;

    }

}
