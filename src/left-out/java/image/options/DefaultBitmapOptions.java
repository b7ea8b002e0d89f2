/*
 * Shared option keys, each wrapping a value, plus two static readers that fetch the bitmap config
 * and the color space from an ImageOptions through Fetch.getOption.
 */
package image.options;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import app.image.extras.Fetch;
import app.lifecycle.ColorCodec;
import decoder.DefaultDecoder;
import keys.HttpMethod2;

public abstract class DefaultBitmapOptions {
    public static final HttpMethod2 defaultDecoder = new HttpMethod2(DefaultDecoder.DEFAULT);
    public static final HttpMethod2 defaultColorSpace = new HttpMethod2(ColorCodec.DEFAULT_BITMAP_CONFIG);
    /**
     * The lookup uses defaultColorSpace as its key, and the cast throws ClassCastException if the
     * stored value is not a Bitmap.Config.
     */
    public static final Bitmap.Config getBitmapConfig(ImageOptions decrypt) {
        return (Bitmap.Config) Fetch.getOption(decrypt, defaultColorSpace);
    }

    public static final HttpMethod2 nullOption = new HttpMethod2(null);
    public static final ColorSpace getColorSpace(ImageOptions decrypt) {
        // The key here is nullOption, whose wrapped value is null; a null result passes the
        // ColorSpace cast without error.
        return (ColorSpace) Fetch.getOption(decrypt, nullOption);
    }

    public static final HttpMethod2 trueOption = new HttpMethod2(true);
    public static final HttpMethod2 nullOption2 = new HttpMethod2(null);
    public static final HttpMethod2 trueOption2 = new HttpMethod2(true);
    public static final HttpMethod2 falseOption = new HttpMethod2(false);
}
