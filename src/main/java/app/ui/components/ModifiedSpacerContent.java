/*
 * Captures two float sizes, a color, a Modifier and a flags word, and on invoke passes them with
 * the Composer to ComposeJavaWrappers.dotPulseLoader in the order width, height, color, modifier.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedSpacerContent implements Function2 {
   public final float width;
   public final float height;
   public final long color;
   public final Modifier modifier;
   public final int flags;

   public ModifiedSpacerContent(float width, float height, long color, Modifier modifier, int flags) {
      this.width = width;
      this.height = height;
      this.color = color;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // Only the stored flags decide the changed word: bit 0 is ORed in (flags 0 gives 1) and the
      // result goes through updateChangedFlags.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ComposeJavaWrappers.dotPulseLoader(this.width, this.height, this.color, this.modifier, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
