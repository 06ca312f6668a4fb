/*
 * Glide bitmap transformation that scales an image to fit within the target width and height using
 * TransformationUtils.fitCenter. All instances compare equal and share one hash code and one disk
 * cache key, so Glide treats them as a single transformation when caching.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation {

    /**
     * These class-name bytes form the disk cache key. Changing the string changes the key, so
     * results cached under the old key would no longer be found.
     */
    public static final byte[] ID =
            "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int w, int h) {
        return TransformationUtils.fitCenter(pool, bitmap, w, h);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}
