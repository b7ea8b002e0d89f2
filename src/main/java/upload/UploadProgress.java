/*
 * Upload event that reports bytes sent out of a total. Equality, hashing and the text form are all
 * derived from those two longs.
 */
package upload;

public final class UploadProgress extends UploadEvent {
   public final long bytesSent;
   public final long totalBytes;

   public UploadProgress(long bytesSent, long totalBytes) {
      this.bytesSent = bytesSent;
      this.totalBytes = totalBytes;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UploadProgress)) {
         return false;
      } else {
         UploadProgress progress = (UploadProgress)other;
         if (this.bytesSent != progress.bytesSent) {
            return false;
         } else {
            return this.totalBytes == progress.totalBytes;
         }
      }
   }

   @Override
   public int hashCode() {
      // Computes 31 * hash(bytesSent) + hash(totalBytes), so (1, 2) and (2, 1) hash differently.
      // Objects that are equal always hash equal, because equals compares the same two fields.
      int result = Long.hashCode(this.bytesSent);
      return result * 31 + Long.hashCode(this.totalBytes);
   }

   @Override
   public String toString() {
      return "Progress(bytesSent=" + this.bytesSent + ", totalBytes=" + this.totalBytes + ')';
   }
}
