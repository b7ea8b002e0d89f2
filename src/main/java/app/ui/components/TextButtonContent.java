/*
 * Stores a string, an enabled flag, a click callback, background and foreground colors and two
 * ints, and on invoke renders the ComposeJavaWrappers.imagePickerButton overload that also takes
 * the enabled flag. flags becomes the changed word with bit 0 set, while extraFlags is passed
 * after it without conversion.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Compose lambda representation
public final class TextButtonContent implements Function2 {
   public final String text;
   public final boolean enabled;
   public final Function0 onClick;
   public final long background;
   public final long foreground;
   public final int flags;
   public final int extraFlags;

   public TextButtonContent(String text,
           boolean enabled,
           Function0 onClick,
           long background,
           long foreground,
           int flags,
           int extraFlags) {
      this.text = text;
      this.enabled = enabled;
      this.onClick = onClick;
      this.background = background;
      this.foreground = foreground;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      // The boolean after text selects this overload rather than the one TextActionContent calls;
      // extraFlags, for example 0, reaches the callee exactly as constructed.
      ComposeJavaWrappers.imagePickerButton(this.text, this.enabled, this.onClick, this.background, this.foreground, composer, changedFlags, this.extraFlags);
      return Unit.INSTANCE;
   }
}
