/*
 * Wraps a stored target as a Function2, and invoke() passes the target plus both arguments to one
 * of three static calls chosen by the constructor's selector.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

public final class RuntimeBinaryDispatch implements Function2 {
   public final int selector;
   public final Object target;

   public RuntimeBinaryDispatch(Object target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.selector) {
         case 0:
            return Recomposer$recompositionRunner$2.a((Recomposer)this.target, (Set)first, (Snapshot)second);
         case 1:
            return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.a((Channel)this.target, (Set)first, (Snapshot)second);
         // Selectors other than 0 and 1 take this branch, and the first argument must be an
         // Integer or the cast throws ClassCastException.
         default:
            return ComposerKt.a((RememberManager)this.target, (Integer)first, second);
      }
   }
}
