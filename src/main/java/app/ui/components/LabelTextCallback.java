/*
 * Calls a one-argument callback with the id of a stored label when invoked.
 */
package app.ui.components;

import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LabelTextCallback
   implements Function0 {
   public final int kind;
   public final Function1 callback;
   public final CreatePersonLabel label;

   public LabelTextCallback(Function1 callback,
                            CreatePersonLabel label,
                            int kind) {
      this.kind = kind;
      this.callback = callback;
      this.label = label;
   }

   /**
    * The kind 0 branch and the default branch both read label.getId() at call time and pass it to
    * callback, so the outcome is the same for every kind and the id is fetched again on each
    * invoke.
    */
   @Override
   public final Object invoke() {
      switch (this.kind){
         case 0:
            String id = this.label.getId();
            this.callback.invoke(id);
            return Unit.INSTANCE;
         default:
            id = this.label.getId();
            this.callback.invoke(id);
            return Unit.INSTANCE;
      }
   }
}
