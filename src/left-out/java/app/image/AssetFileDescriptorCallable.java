/*
 * Wraps an already opened asset file descriptor in a Callable whose call returns that same
 * descriptor without doing any I/O.
 */
package app.image;

import android.content.res.AssetFileDescriptor;

import java.util.concurrent.Callable;

public final class AssetFileDescriptorCallable implements Callable {
   public final AssetFileDescriptor descriptor;

   public AssetFileDescriptorCallable(AssetFileDescriptor descriptor) {
      super();
      this.descriptor = descriptor;
   }

   @Override
   public final Object call() {
      return this.descriptor;
   }
}
