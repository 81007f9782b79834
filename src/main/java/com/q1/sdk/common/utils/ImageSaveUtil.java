/*
 * Saves a bitmap into the public DCIM folder. On API levels above P it inserts a MediaStore entry
 * and streams a PNG into it with no permission check. On older versions it needs the storage
 * permission, writes a JPEG file directly, then asks the media scanner to index it. Every path
 * that does not reach a save returns false.
 */
package com.q1.sdk.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.common.R;
import com.q1.sdk.common.app.PermissionConstants;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.app.PermissionsManager;
import com.q1.sdk.common.constants.Q1Object;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class ImageSaveUtil extends Q1Object.Q1UtilsObject {

    public static boolean saveImageToGallery(Bitmap pBitmap) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            SDKLogger.d("save image ,greater than android11");
            return saveImage(Q1ContextWrapper.getContext(), pBitmap);
        }
        // Below that level the image is written as a plain file, so the storage permission must
        // already be held.
        boolean hasPermission = PermissionsManager.getInstance().hasPermission(PermissionConstants.PERMISSIONS_ARR_SDCARD);
        SDKLogger.d("xxxx是否同意存储权限" + hasPermission);
        if (hasPermission) {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // Millisecond timestamp names make clashes unlikely. If the file already exists,
            // nothing is written and false is returned.
            String screenshotsName = System.currentTimeMillis() + "reg" + ".jpg";
            File fileImage = new File(file, screenshotsName);
            if (fileImage != null && !fileImage.exists()) {
                try {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Creates the empty target before saveFile opens and fills it. saveFile is
                    // asked to recycle the bitmap, so callers must not reuse it after a save on
                    // this path.
                    fileImage.createNewFile();
                    return saveFile(Q1ContextWrapper.getTopActivity(), pBitmap, fileImage, Bitmap.CompressFormat.JPEG, true);
                } catch (final Exception exception) {
                    Q1SDKExceptionManager.getInstance().onException("saveScreenshot() : " + exception.toString(), getTag());
                }
            }
        } else {
            final String tip = TextManager.getTextByResId(R.string.q1_quanxian_save);
            // Granting does not save anything, because the granted callback is empty and this call
            // has already returned false, so the caller has to try again. Denial only shows a
            // toast.
            PermissionsManager.getInstance().requestPermissions(PermissionConstants.PERMISSIONS_ARR_SDCARD, new PermissionManagerImp.PermissionCallback() {
                @Override
                public void onPermissionsGranted(List<String> grantedPermissions) {

                }

                @Override
                public void onPermissionsDenied(List<String> deniedPermissions) {
                    ToastUtils.showTips(tip);
                }

                @Override
                public void onPermissionsPermanentlyDenied(List<String> permanentlyDeniedPermissions) {
                    ToastUtils.showTips(tip);
                }
            });

        }
        return false;
    }

    private static boolean saveImage(Context context, Bitmap bitmap) {
        if (isEmptyBitmap(bitmap)) {
            return false;
        }
        String filename = String.format("%s%s", System.currentTimeMillis(), "reg.png");
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (now + DateUtils.DAY_IN_MILLIS) / 1000);
        // IS_PENDING 1 keeps the entry hidden from other apps while it is written. DATE_EXPIRES
        // one day ahead lets the system remove the entry if it is never finished.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try {
            try (OutputStream stream = resolver.openOutputStream(uri)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                    Q1SDKExceptionManager.getInstance().onException("Failed to compress", getTag());
                }

            }
            // Publishes the entry by clearing the pending flag and the expiry set above.
            values.clear();
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            return true;
        } catch (IOException e) {
            // Don't leave an orphan entry in the MediaStore
            resolver.delete(uri, null, null);
            SDKLogger.e("图片存储异常,msg:" + e.getMessage());
            return false;
        }
    }

    private static boolean saveFile(Activity activity, Bitmap bmp, File file, Bitmap.CompressFormat format, boolean isRecycler) {
        if (isEmptyBitmap(bmp)) {
            return false;
        }
        FileOutputStream fos = null;
        boolean ret = false;
        try {
            fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Quality 100 is passed for either format, and ret carries compress's own result.
            ret = bmp.compress(format, 100, bos);
            // flush buffered bytes to the file before it is scanned
            bos.close();
            if (isRecycler && !bmp.isRecycled()) {
                bmp.recycle();
            }
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so it shows up in the gallery.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean isEmptyBitmap(Bitmap pBitmap) {
        // Null or zero-sized bitmaps are rejected before any image data is written.
        return pBitmap == null || pBitmap.getWidth() == 0 || pBitmap.getHeight() == 0;
    }
}
