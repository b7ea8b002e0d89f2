/*
 * Typeface loader variant that carries an asset file descriptor and passes 0 to the TypefaceLoader
 * constructor.
 */
package app.image;

import android.content.res.AssetFileDescriptor;

import app.common.TypefaceLoader;

public final class AssetTypeface extends TypefaceLoader {
   public final AssetFileDescriptor descriptor;

   public AssetTypeface(AssetFileDescriptor descriptor) {
      super(0);
      this.descriptor = descriptor;
   }
}
