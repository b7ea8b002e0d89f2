/*
 * Wraps a no-argument action and two booleans fixed at construction; when invoked, it runs the
 * action once if either boolean is true and does nothing if both are false.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvokeAction implements Function0 {
   public final boolean enabled;
   public final Function0 action;
   public final boolean fallback;

   public ConditionalInvokeAction(boolean enabled,
           Function0 action,
           boolean fallback) {
      this.enabled = enabled;
      this.action = action;
      this.fallback = fallback;
   }

   @Override
   public final Object invoke() {
      if (this.enabled) {
         this.action.invoke();
      } else if (this.fallback) {
         this.action.invoke();
      }
      return Unit.INSTANCE;
   }
}
