// Stand-in for jp.wasabeef.glide.transformations.BlurTransformation(Context, int) on Glide 3 (the
// served 1.x takes a BitmapPool, 2.x+ is for Glide 4): blurs the image with a repeated box blur
// of the given radius.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] px = new int[w * h];
        toTransform.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // three box passes approximate a gaussian blur
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(px, tmp, w, h, 1, w);   // rows
            boxBlur(tmp, px, h, w, w, 1);   // columns
        }
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (out == null) {
            out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel over radius neighbours on both sides along one axis. len is the length
     * of a line, lines the number of lines, step the index distance between neighbours on a line
     * and lineStep the distance between the starts of two lines.
     */
    private void boxBlur(int[] src, int[] dst, int len, int lines, int step, int lineStep) {
        int r = Math.max(1, radius);
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long a = 0, rr = 0, g = 0, b = 0;
            int count = 0;
            for (int i = 0; i <= Math.min(r, len - 1); i++) {
                int c = src[base + i * step];
                a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                count++;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = (int) (a / count) << 24 | (int) (rr / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                int add = i + r + 1;
                if (add < len) {
                    int c = src[base + add * step];
                    a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    count++;
                }
                int rem = i - r;
                if (rem >= 0) {
                    int c = src[base + rem * step];
                    a -= c >>> 24; rr -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
                    count--;
                }
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}
