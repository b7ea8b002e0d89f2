/*
 * Adapts stored arguments into a Compose-style two-argument callback that picks one of three calls
 * by the kind field. Kinds 0 and 1 re-run a composable with the stored content, argument and
 * flags, and ignore the second argument. Any other kind forwards a Modifier, the stored ints and
 * the incoming int to AndroidCursorHandle_androidKt.c.
 */
package app.home.ui;

import app.ui.my.RevenueScreens;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
   /**
    * Chooses the branch in invoke: 0 and 1 name specific composables, and every other value takes
    * the default branch.
    */
   public final int kind;
   public final Object target;
   public final int argument;
   public final int changed;

   public ComposeLambdaWrapper(int argument, int changed, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
      case 0: {
         Function0 content = (Function0) this.target;
         Composer composer = (Composer) composerArg;
         // Bit 0 is set on the stored flags before updateChangedFlags, so a stored 6 becomes 7.
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         ActionComposables.ActionItem(content, composer, this.argument, flags);
         return Unit.INSTANCE;
      }
      case 1: {
         Function0 content = (Function0) this.target;
         Composer composer = (Composer) composerArg;
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         RevenueScreens.ItemSurface(content, composer, this.argument, flags);
         return Unit.INSTANCE;
      }
      default: {
         Modifier modifier = (Modifier) this.target;
         Composer composer = (Composer) composerArg;
         // Only this branch reads the second argument, which must be an Integer or the unboxing
         // cast fails.
         int changedValue = (Integer) changedArg;
         return AndroidCursorHandle_androidKt.c(modifier, this.argument, this.changed, composer, changedValue);
      }
      }
   }

   /**
    * Shorthand constructor that always builds kind 0.
    */
   public ComposeLambdaWrapper(int argument, int changed, Function0 content) {
      this.kind = 0;
      this.argument = argument;
      this.target = content;
      this.changed = changed;
   }
}
