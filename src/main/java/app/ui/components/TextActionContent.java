/*
 * Stores a string, a click callback and two colors, and on invoke renders
 * ComposeJavaWrappers.imagePickerButton, the overload taking these four data arguments, with them
 * and the Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionContent implements Function2 {
   public final String text;
   public final Function0 onClick;
   public final long color1;
   public final long color2;
   public final int flags;

   public TextActionContent(String text,
           Function0 onClick,
           long color1,
           long color2,
           int flags) {
      this.text = text;
      this.onClick = onClick;
      this.color1 = color1;
      this.color2 = color2;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // The changed word comes from the stored flags with bit 0 set (flags 0 gives
      // updateChangedFlags(1)); the int passed to invoke only needs to be a Number.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ComposeJavaWrappers.imagePickerButton(this.text, this.onClick, this.color1, this.color2, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
