/*
 * Turns an in-memory input into a fetch result without suspending. The Continuation is never used,
 * and each branch returns at once with DataSource.MEMORY. A Bitmap or Drawable becomes a
 * DrawableResult. A byte array or ByteBuffer becomes an ImageSource over an okio stream, which is
 * decoded later. The kind given at construction must match the runtime type of data, or the cast
 * in fetch throws ClassCastException.
 */
package app.image.fetch;

import app.common.ScreenMetrics;
import app.drawable.AppDrawable;
import app.image.BufferedSourceInput;
import app.image.ByteBufferTypeface;
import app.image.DataSource;
import app.image.core.Exactness;
import app.image.extras.Fetch;
import app.image.extras.SizedDrawable;
import app.lifecycle.ColorCodec;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import image.options.DefaultBitmapOptions;
import image.options.ImageOptions;

import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import okio.Buffer;
import okio.Okio;

public final class ImageFetcher implements Fetcher {
    /**
     * Fixed for the fetcher's life and not checked against data's type until fetch casts.
     */
    public final int kind;
    public final Object data;
    public final ImageOptions options;

    public ImageFetcher(Object data, ImageOptions options, int kind) {
        this.kind = kind;
        this.data = data;
        this.options = options;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        int kind = this.kind;
        ImageOptions imageOptions = this.options;
        Object obj = this.data;
        // kind selects the input type: 0 bitmap, 1 byte array, 2 byte buffer, otherwise drawable
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) obj;
                // The Resources from the options' context give the BitmapDrawable the device
                // density. The false marks the drawable as not rasterized here.
                SizedDrawable drawable = Fetch.toSizedDrawable(new BitmapDrawable(imageOptions.context.getResources(), bitmap));
                DataSource dataSource = DataSource.MEMORY;
                return new DrawableResult(drawable, false, dataSource);
            }
            case 1: {
                // The array is copied into a fresh okio Buffer, so later writes to the array don't
                // reach this source.
                Buffer buffer = new Buffer();
                buffer.write((byte[]) obj);
                BufferedSourceInput source = ScreenMetrics.readSource(buffer, imageOptions.fileSystem);
                DataSource dataSource = DataSource.MEMORY;
                return new ImageSource(source, null, dataSource);
            }
            case 2: {
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // ByteBufferSource reads through a slice, so the caller's position is left as it
                // was. The same buffer is also handed to ByteBufferTypeface.
                BufferedSourceInput bufferedSourceInput = new BufferedSourceInput(Okio.buffer(new ByteBufferSource(byteBuffer)), imageOptions.fileSystem, new ByteBufferTypeface(byteBuffer));
                DataSource dataSource = DataSource.MEMORY;
                return new ImageSource(bufferedSourceInput, null, dataSource);
            }
            default: {
                Drawable drawable = (Drawable) obj;
                Bitmap.Config[] configs = ColorCodec.configs;
                boolean converted = (drawable instanceof VectorDrawable) || (drawable instanceof AppDrawable);
                // Vector-like drawables are rasterized into a bitmap first
                if (converted) {
                    // The bitmap config comes from the options, along with the target size and
                    // scale. The last argument is true only when precision is INEXACT.
                    Bitmap drawableToBitmap = ScreenMetrics.drawableToBitmap(drawable, DefaultBitmapOptions.getBitmapConfig(imageOptions), imageOptions.size, imageOptions.scale, imageOptions.precision == Exactness.INEXACT);
                    drawable = new BitmapDrawable(imageOptions.context.getResources(), drawableToBitmap);
                }
                SizedDrawable result = Fetch.toSizedDrawable(drawable);
                DataSource dataSource = DataSource.MEMORY;
                // converted tells the caller whether a new bitmap was drawn from a vector-like
                // drawable.
                return new DrawableResult(result, converted, dataSource);
            }
        }
    }
}
