/*
 * Binds a captured target to a one-argument call, so one class can stand for eleven different
 * Function1 values. The selector set in the constructor picks which static call invoke() makes.
 * Each branch casts target and argument to the types that call expects, so a mismatched pair
 * throws ClassCastException.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

import collection.longmap.ComposeScope;

public final class RuntimeUnaryDispatch implements Function1 {
   public final int selector;
   public final Object target;

   public RuntimeUnaryDispatch(Object target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (this.selector) {
         case 0:
            return NestedContentMap.a((MovableContentStateReference)this.target, (NestedMovableContent)argument);
         case 1:
            return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b((ComposeScope)this.target, argument);
         case 2:
            return ComposerImpl.c(this.target, argument);
         case 3:
            return MovableContentState.a((MovableContentState)this.target, (MovableContentStateReference)argument);
         case 4:
            return Recomposer.a((ControlledComposition)this.target, argument);
         case 5:
            return Recomposer.f((Recomposer)this.target, (Throwable)argument);
         // Selectors 6 to 9 pair a primitive-specialised state holder with its boxed value type,
         // so selector 8, for example, needs an Integer argument.
         case 6:
            return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl)this.target, (Double)argument);
         case 7:
            return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl)this.target, (Float)argument);
         case 8:
            return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl)this.target, (Integer)argument);
         case 9:
            return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl)this.target, (Long)argument);
         // Any selector outside 0 to 9, including negatives, falls through here and passes the
         // argument on uncast.
         default:
            return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl)this.target, argument);
      }
   }
}
