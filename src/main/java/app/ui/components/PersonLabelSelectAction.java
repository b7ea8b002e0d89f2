/*
 * On invoke, hands the stored label to one of two one-argument callbacks, chosen by two booleans
 * set at construction.
 */
package app.ui.components;

import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PersonLabelSelectAction
   implements Function0 {
   public final boolean hasLabel;
   public final Function1 onFirst;
   public final CreatePersonLabel label;
   public final boolean hasAlt;
   public final Function1 onSecond;

   public PersonLabelSelectAction(boolean hasLabel,
                                  Function1 onFirst,
                                  CreatePersonLabel label,
                                  boolean hasAlt,
                                  Function1 onSecond) {
      this.hasLabel = hasLabel;
      this.onFirst = onFirst;
      this.label = label;
      this.hasAlt = hasAlt;
      this.onSecond = onSecond;
   }

   @Override
   public final Object invoke() {
      // hasLabel is checked first, so when both booleans are true only onFirst runs; onSecond runs
      // only when hasLabel is false and hasAlt is true, and when both are false neither callback
      // is called.
      if (this.hasLabel) {
         this.onFirst.invoke(this.label);
      } else if (this.hasAlt) {
         this.onSecond.invoke(this.label);
      }

      return Unit.INSTANCE;
   }
}
