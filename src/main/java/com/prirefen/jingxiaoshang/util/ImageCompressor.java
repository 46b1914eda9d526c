/*
 * Shrinks a picture by a power-of-two factor until its longer side is at most 1280 pixels. It
 * re-encodes the result as JPEG at quality 80 into a new temporary file. On any failure it falls
 * back to the original path.
 */
package com.prirefen.jingxiaoshang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCompressor {
    private static final int MAX_SIZE = 1280;

    /**
     * 缩小并压缩成 jpg 放到临时目录（Android 上即缓存目录），失败时返回原图
     */
    public static File compressImages(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // For a 4000x3000 picture, 4000 and 2000 both exceed 1280 but 1000 does not, so the
            // sample size is 4. If the bounds cannot be read, the sizes are -1, the loop never
            // runs and the null bitmap ends in the catch.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            File file = File.createTempFile("compress_", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            bitmap.recycle();
            return file;
        } catch (Exception e) {
            return new File(path);
        }
    }
}
