/*
 * Holds a list, two one-argument callbacks, five color longs and a flags word, and on invoke
 * forwards all of them with the supplied Composer to ComposeJavaWrappers.customTagSection. The
 * call's argument order mirrors the field order, so adding or reordering a parameter means
 * changing the constructor, the fields and this call together.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColoredListContent implements Function2 {
   public final List items;
   public final Function1 onSelect;
   public final Function1 onChange;
   public final long color1;
   public final long color2;
   public final long color3;
   public final long color4;
   public final long color5;
   public final int flags;

   public ColoredListContent(List items,
           Function1 onSelect,
           Function1 onChange,
           long color1,
           long color2,
           long color3,
           long color4,
           long color5,
           int flags) {
      this.items = items;
      this.onSelect = onSelect;
      this.onChange = onChange;
      this.color1 = color1;
      this.color2 = color2;
      this.color3 = color3;
      this.color4 = color4;
      this.color5 = color5;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // Bit 0 is ORed into the captured flags before updateChangedFlags, so flags 2 is converted
      // as 3; the int passed to invoke only goes through a Number cast.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ComposeJavaWrappers.customTagSection(this.items, this.onSelect, this.onChange, this.color1, this.color2, this.color3, this.color4, this.color5, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
