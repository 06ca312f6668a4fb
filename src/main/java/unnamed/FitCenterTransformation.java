package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransform {

    public static final byte[] ID =
            "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);

    @Override
    public Bitmap transform(BitmapCache pool, Bitmap bitmap, int w, int h) {
        return BitmapScaling.fitCenter(pool, bitmap, w, h);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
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
