/*
 * Keeps a label object, a click callback, three color longs and a flags word, and on invoke
 * renders ComposeJavaWrappers.deletableTagItem with them and the given Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PersonLabelContent implements Function2 {
   public final CreatePersonLabel label;
   public final Function0 onClick;
   public final long color1;
   public final long color2;
   public final long color3;
   public final int flags;

   public PersonLabelContent(CreatePersonLabel label,
           Function0 onClick,
           long color1,
           long color2,
           long color3,
           int flags) {
      this.label = label;
      this.onClick = onClick;
      this.color1 = color1;
      this.color2 = color2;
      this.color3 = color3;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // Bit 0 is set on flags before updateChangedFlags, so 8 becomes 9; the changed argument must
      // be a Number or the cast throws ClassCastException, but its value is not used further.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ComposeJavaWrappers.deletableTagItem(this.label, this.onClick, this.color1, this.color2, this.color3, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
