/*
 * Wraps a stored target as a Function0, and invoke() routes to one of three static calls chosen by
 * the selector fixed at construction.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class ComposerRecomposerAction implements Function0 {
   public final int selector;
   public final Object target;

   public ComposerRecomposerAction(Object target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            return ComposerImpl.d((ComposerImpl)this.target);
         case 1:
            return ComposerImpl.b((ComposerImpl)this.target);
         // Every selector besides 0 and 1 comes here, so target must be a Recomposer.
         default:
            return Recomposer.d((Recomposer)this.target);
      }
   }
}
