/*
 * Typeface loader variant that holds a ByteBuffer and passes 0 to the TypefaceLoader constructor.
 */
package app.image;

import java.nio.ByteBuffer;

import app.common.TypefaceLoader;

public final class ByteBufferTypeface extends TypefaceLoader {
   public final ByteBuffer buffer;

   public ByteBufferTypeface(ByteBuffer buffer) {
      super(0);
      this.buffer = buffer;
   }
}
