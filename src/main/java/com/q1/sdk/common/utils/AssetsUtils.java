/*
 * Reads files bundled in the app's assets and checks whether a named asset exists. readAssets
 * returns the whole file as text, or null when the file cannot be opened or read. isFileExists
 * lists one asset directory, the root by default, and looks for an exact name.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    //读本地assets文件。

    public static String readAssets(Context context, String fileName){
        String res = null;
        InputStream in= null;
        try {
            in = context.getAssets().open(fileName);
            if (in!=null){
                // Copies in 1 KB chunks until read returns -1 at the end of the stream, so the
                // whole file ends up in memory.
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                int len ;
                while (true){
                    len = in.read(buffer);
                    if (len==-1){
                        break;
                    }
                    stream.write(buffer,0,len);
                }

                in.close();
                stream.close();

                // Decodes with the platform default charset.
                res = new String(stream.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (in!=null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return res;

    }

    public static boolean isFileExists(Context context, String fileName){
        // An empty path means the assets root.
        return isFileExists(context,fileName,"");
    }

    public static boolean isFileExists(Context context, String fileName, String path){
        AssetManager assetManager = context.getAssets();

        String[] files = null;
        try {
            // Only the direct entries of path are listed, so a file in a subfolder is found only
            // when that folder is passed as path; fileName is trimmed, but the comparison is
            // otherwise exact.
            files = assetManager.list(path);
            for (int i = 0; i < files.length; i++) {
                if (files[i].equals(fileName.trim())) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }
}
