/*
 * Creates a BitmapDecoder for a fetched image only when the requested bitmap config and the source
 * both allow it, and returns null otherwise. Every decoder it makes shares the one semaphore given
 * at construction.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import app.image.fetch.ImageSource;
import app.network.DensityUtils;
import image.options.DefaultBitmapOptions;
import image.options.ImageOptions;

import kotlinx.coroutines.sync.Semaphore;

public final class BitmapDecoderFactory implements DecoderFactory {
   public final Semaphore semaphore;

   public BitmapDecoderFactory(Semaphore semaphore) {
      this.semaphore = semaphore;
   }

   @Override
   public final Decoder2 createDecoder(ImageSource fetchResult, ImageOptions options) {
      Bitmap.Config config = DefaultBitmapOptions.getBitmapConfig(options);
      // Configs other than ARGB_8888 and HARDWARE, such as RGB_565, get no decoder from this
      // factory.
      if (config != Bitmap.Config.ARGB_8888 && config != Bitmap.Config.HARDWARE) {
         return null;
      } else {
         ImageDecoder.Source source = DensityUtils.createImageDecoderSource(fetchResult.source, options, false);
         // When no ImageDecoder source is produced, the factory also returns null.
         if (source != null) {
            return new BitmapDecoder(source, fetchResult.source, options, this.semaphore);
         } else {
            return null;
         }
      }
   }
}
