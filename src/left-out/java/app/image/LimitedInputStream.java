/*
 * Delegates all reading, skipping and closing to a wrapped stream, while available() reports a
 * fixed figure instead of asking that stream.
 */
package app.image;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
   public final InputStream stream;
   /**
    * Starts at 2^30 and only ever changes to 0, because no read decrements it.
    */
   public int remaining;

   public LimitedInputStream(InputStream stream) {
      this.stream = stream;
      // Reports a large amount as available until the wrapped stream hits its end.
      this.remaining = 1073741824;
   }

   @Override
   public final int available() {
      return this.remaining;
   }

   @Override
   public final void close() throws IOException {
      this.stream.close();
   }

   @Override
   public final int read() throws IOException {
      int read = this.stream.read();
      if (read == -1) {
         // After the end of the stream, available() returns 0 and stays at 0.
         this.remaining = 0;
      }

      return read;
   }

   @Override
   public final long skip(long count) throws IOException {
      // Skipping never touches remaining, even when it reaches the end of the stream.
      return this.stream.skip(count);
   }

   @Override
   public final int read(byte[] buffer) throws IOException {
      // Each read overload checks for -1 in the same way, so any of them can end the reported
      // availability.
      int read = this.stream.read(buffer);
      if (read == -1) {
         this.remaining = 0;
      }

      return read;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int read = this.stream.read(buffer, offset, length);
      if (read == -1) {
         this.remaining = 0;
      }

      return read;
   }
}
