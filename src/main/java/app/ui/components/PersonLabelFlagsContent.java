/*
 * Holds a label, selected and enabled booleans, a click callback and a flags word, and on invoke
 * calls CharacterTagSelectorKt.SelectableTagItem with them, the Composer and a changed word built
 * from flags with bit 0 set.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PersonLabelFlagsContent implements Function2 {
   public final CreatePersonLabel label;
   public final boolean selected;
   public final boolean enabled;
   public final Function0 onClick;
   public final int flags;

   public PersonLabelFlagsContent(
           CreatePersonLabel label,
           boolean selected,
           boolean enabled,
           Function0 onClick,
           int flags) {
      this.label = label;
      this.selected = selected;
      this.enabled = enabled;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer typedComposer = (Composer)composer;
      ((Number)changed).intValue();
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      // The trailing 0 is a fixed extra int argument to SelectableTagItem; it is the same on every
      // call and is not taken from any field.
      CharacterTagSelectorKt.SelectableTagItem(this.label, this.selected, this.enabled, this.onClick, typedComposer, changedFlags, 0);
      return Unit.INSTANCE;
   }
}
