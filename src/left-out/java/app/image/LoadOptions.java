/*
 * Immutable pair of a hardware-bitmap flag and a size limit.
 */
package app.image;

public final class LoadOptions {
   /**
    * Shared default with hardware disallowed and maxSize 0.
    */
   public static final LoadOptions DEFAULT = new LoadOptions(false, 0);
   public final boolean allowHardware;
   public final int maxSize;

   public LoadOptions(boolean allowHardware, int maxSize) {
      this.allowHardware = allowHardware;
      this.maxSize = maxSize;
   }
}
