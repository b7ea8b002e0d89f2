/*
 * Tells ImageDecoder to keep a partially decoded image, because it returns true for every decode
 * error.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class LenientPartialImageListener implements ImageDecoder.OnPartialImageListener {
   @Override
   public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
      return true;
   }
}
