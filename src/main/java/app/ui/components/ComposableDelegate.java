/*
 * Renders one of two image-picker content composables with the same three no-argument callbacks,
 * choosing between them by the mode fixed at construction. Mode 0 selects
 * ImagePickerSheets.imagePickerContent, and every other mode, including negative ones, selects
 * ImagePickerComponents.ImagePickerContent.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDelegate implements Function2 {
   public final int mode;
   public final Function0 firstContent;
   public final Function0 secondContent;
   public final Function0 thirdContent;
   public final int flags;

   /**
    * The constructor takes mode last although the field is declared first, so callers pass the
    * arguments in the order first, second, third, flags, mode.
    */
   public ComposableDelegate(Function0 firstContent,
           Function0 secondContent,
           Function0 thirdContent,
           int flags,
           int mode) {
      this.mode = mode;
      this.firstContent = firstContent;
      this.secondContent = secondContent;
      this.thirdContent = thirdContent;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      switch(this.mode){
         case 0:
            Composer composer = (Composer)composerObject;
            ((Number)changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            ImagePickerSheets.imagePickerContent(this.firstContent, this.secondContent, this.thirdContent, composer, changedFlags);
            return Unit.INSTANCE;
         default:
            // composer and changedFlags reuse the variables declared under case 0, which Java
            // allows because all cases of a switch share one scope.
            composer = (Composer)composerObject;
            ((Number)changed).intValue();
            changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            ImagePickerComponents.ImagePickerContent(this.firstContent, this.secondContent, this.thirdContent, composer, changedFlags);
            return Unit.INSTANCE;
      }
   }
}
