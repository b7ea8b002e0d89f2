/*
 * Runs each task inline on the calling thread when type is 0. Any other type hands the task to the
 * executor service held by AppContainer's delegate.
 */
package asset;

import executor.AppContainer;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
   public final int type;

   public SwitchingExecutor(int type) {
      this.type = type;
   }

   @Override
   public final void execute(Runnable runnable) {
      switch(this.type) {
      case 0:
         runnable.run();
         return;
      default:
         AppContainer.getInstance().delegate.executorService.execute(runnable);
         return;
      }
   }
}
