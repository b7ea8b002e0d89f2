/*
 * Stores a list, a click callback, two float sizes, three color longs and a flags word, and
 * forwards them in that order with a Composer to ComposeJavaWrappers.functionMenu. Floats and
 * longs interleave in the call (spacing, color1, color2, elevation, color3), so each argument
 * position must match the callee exactly.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemsContent implements Function2 {
   public final List items;
   public final Function0 onClick;
   public final float spacing;
   public final long color1;
   public final long color2;
   public final float elevation;
   public final long color3;
   public final int flags;

   public ListItemsContent(List items,
           Function0 onClick,
           float spacing,
           long color1,
           long color2,
           float elevation,
           long color3,
           int flags) {
      this.items = items;
      this.onClick = onClick;
      this.spacing = spacing;
      this.color1 = color1;
      this.color2 = color2;
      this.elevation = elevation;
      this.color3 = color3;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // The stored flags gain bit 0 before conversion, so 6 becomes 7; the int passed to invoke is
      // only cast to Number.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ComposeJavaWrappers.functionMenu(this.items, this.onClick, this.spacing, this.color1, this.color2, this.elevation, this.color3, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
