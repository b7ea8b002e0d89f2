package app.image;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Reads pass through unchanged; a failure is stored in error and still rethrown, so error keeps
 * only the latest one.
 */
public final class ErrorCapturingSource extends ForwardingSource {
   public Exception error;

   public ErrorCapturingSource(Source delegate) {
      super(delegate);
   }

   @Override
   public final long read(Buffer sink, long byteCount) throws IOException {
      try {
         return super.read(sink, byteCount);
      } catch (Exception e) {
         // Remember the failure so it can be inspected after the read is aborted.
         this.error = e;
         throw e;
      }
   }
}
