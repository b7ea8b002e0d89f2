/*
 * Holds what is needed to copy one asset into a target file: the executor and callback for
 * results, the asset name, the destination file, and a byte table chosen by platform level in the
 * constructor. openAssetStream opens the asset through its file descriptor, and postResult wraps a
 * state and value in a ResultRunnable and hands it to the stored executor.
 */
package asset;

import android.content.res.AssetManager;
import android.os.Build;

import tasks.ResultRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetCopier {
   public final Executor executor;
   public final Callback callback;
   public final String fileName;
   public final File file;
   /**
    * Null on platform levels below 28, because the default branch picks no table.
    */
   public final byte[] digest;
   public Segment[] chunks;
   public byte[] buffer;
   public boolean copied = false;

   public AssetCopier(AssetManager assetManager, Executor executor, Callback callback, String fileName, File toFile) {
      this.executor = executor;
      this.callback = callback;
      this.fileName = fileName;
      this.file = toFile;
      int currentVersion = Build.VERSION.SDK_INT;
      // pick the table that matches the platform version
      byte[] selected;
      // For example, SDK_INT 33 takes forApi31, 29 takes forApi28, and 26 reaches the default
      // branch and leaves the digest null.
      if (currentVersion >= 31) {
         selected = DigestTable.forApi31;
      } else {
         byte[] legacy;
         switch (currentVersion) {
            case 28:
            case 29:
            case 30:
               legacy = DigestTable.forApi28;
               break;
            default:
               legacy = null;
         }

         selected = legacy;
      }

      this.digest = selected;
   }

   /**
    * AssetManager.openFd throws FileNotFoundException for assets it cannot map, such as compressed
    * ones. That case returns null, while other IOExceptions reach the caller.
    */
   public final FileInputStream openAssetStream(AssetManager assetManager, String fileName) throws IOException {
      try {
         return assetManager.openFd(fileName).createInputStream();
      } catch (FileNotFoundException ex) {
         String message = ex.getMessage();
         if (message != null) {
            // the result of this check is not used
            message.contains("compressed");
         }
         return null;
      }
   }

   /**
    * The executor decides the thread. With a SwitchingExecutor of type 0 the task runs before this
    * method returns.
    */
   public final void postResult(int state, Serializable value) {
      Runnable task = new ResultRunnable(this, state, value, 2);
      this.executor.execute(task);
   }
}
