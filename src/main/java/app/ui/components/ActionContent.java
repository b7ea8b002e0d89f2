/*
 * Captures a click callback, two color values and a flags word so that one later call with a
 * Composer renders ComposeJavaWrappers.addTagButton with exactly those arguments.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
   public final Function0 onClick;
   public final long color1;
   public final long color2;
   public final int flags;

   public ActionContent(Function0 onClick, long color1, long color2, int flags) {
      this.onClick = onClick;
      this.color1 = color1;
      this.color2 = color2;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // The changed argument is only cast to Number, so a non-Number throws ClassCastException,
      // but its value goes no further; the stored flags with bit 0 set (4 becomes 5) go through
      // updateChangedFlags instead.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ComposeJavaWrappers.addTagButton(this.onClick, this.color1, this.color2, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
