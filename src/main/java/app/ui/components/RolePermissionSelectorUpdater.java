/*
 * Renders one of two selector composables that share the signature (Number value, one-argument
 * callback, Modifier), choosing by the kind fixed at construction. Kind 0 calls
 * RolePermissionSelectorKt.RolePermissionSelector, and any other kind calls
 * CreateRoleScreenKt.genderSelectionSection, both with the same value, callback, modifier and a
 * changed word derived from flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.createrole.ui.CreateRoleScreenKt;

public final class RolePermissionSelectorUpdater implements Function2 {
   public final int kind;
   public final Number value;
   public final Function1 onChange;
   public final Modifier modifier;
   public final int flags;

   /**
    * kind comes last in the argument list even though it is the first field. Both branches build
    * the changed word the same way, so flags 2 becomes updateChangedFlags(3).
    */
   public RolePermissionSelectorUpdater(Number value,
           Function1 onChange,
           Modifier modifier,
           int flags,
           int kind) {
      this.kind = kind;
      this.value = value;
      this.onChange = onChange;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer;
      int changedFlags;
      switch(this.kind){
         case 0:
            composer = (Composer)composerObject;
            ((Number)changed).intValue();
            changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            RolePermissionSelectorKt.RolePermissionSelector(this.value, this.onChange, this.modifier, composer, changedFlags);
            return Unit.INSTANCE;
         default:
            composer = (Composer)composerObject;
            ((Number)changed).intValue();
            changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            CreateRoleScreenKt.genderSelectionSection(this.value, this.onChange, this.modifier, composer, changedFlags);
            return Unit.INSTANCE;
      }
   }
}
