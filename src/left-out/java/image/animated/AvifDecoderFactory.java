/*
 * Chooses an AnimatedImageDecoder for image data whose leading bytes match fixed signatures, and
 * returns null when none match.
 */
package image.animated;

import app.image.DecoderFactory;

import app.image.Decoder2;

import app.image.fetch.ImageSource;

import image.options.ImageOptions;

import android.os.Build;

import okio.BufferedSource;

public final class AvifDecoderFactory implements DecoderFactory {
    /**
     * Fixed at construction from the running SDK level, then passed to every decoder this factory
     * creates.
     */
    private final boolean isBeforeApi34;

    public AvifDecoderFactory() {
        int sdkInt = Build.VERSION.SDK_INT;
        this.isBeforeApi34 = sdkInt < 34;
    }

    @Override
    public Decoder2 createDecoder(ImageSource imageSource, ImageOptions imageOptions) {
        // The source is only inspected through rangeEquals and request, which buffer bytes as
        // needed. A source shorter than a checked range simply fails that check.
        BufferedSource buffer = imageSource.data.source();
        // Header signatures checked first; the brand checks at offsets 4 and 8 are only used from API 30 on.
        if (buffer.rangeEquals(0L, BrandSignatures.b) || buffer.rangeEquals(0L, BrandSignatures.a) || (buffer.rangeEquals(0L, BrandSignatures.c) && buffer.rangeEquals(8L, BrandSignatures.d) && buffer.rangeEquals(12L, BrandSignatures.e) && buffer.request(21L) && (buffer.getBuffer().getByte(20L) & 2) > 0)) {
            return new AnimatedImageDecoder(imageSource.data, imageOptions, this.isBeforeApi34);
        }
        if (Build.VERSION.SDK_INT < 30) {
            return null;
        }
        if (!buffer.rangeEquals(4L, BrandSignatures.f)) {
            return null;
        }
        if (!buffer.rangeEquals(8L, BrandSignatures.g) && !buffer.rangeEquals(8L, BrandSignatures.h) && !buffer.rangeEquals(8L, BrandSignatures.i)) {
            return null;
        }
        return new AnimatedImageDecoder(imageSource.data, imageOptions, this.isBeforeApi34);
    }
}
