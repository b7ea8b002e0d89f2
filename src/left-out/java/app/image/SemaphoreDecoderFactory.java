/*
 * Never returns null: each call builds a new AnimatedImageOptions decoder from the fetched source
 * and options, sharing the stored semaphore and ScreenContentF instance.
 */
package app.image;

import app.image.fetch.ImageSource;
import image.options.ImageOptions;

import kotlinx.coroutines.sync.Semaphore;

public final class SemaphoreDecoderFactory implements DecoderFactory {
   public final Semaphore semaphore;
   public final ScreenContentF factory;

   public SemaphoreDecoderFactory(Semaphore semaphore, ScreenContentF factory) {
      this.semaphore = semaphore;
      this.factory = factory;
   }

   @Override
   public final Decoder2 createDecoder(ImageSource fetchResult, ImageOptions options) {
      return new AnimatedImageOptions(fetchResult.source, options, this.semaphore, this.factory);
   }
}
