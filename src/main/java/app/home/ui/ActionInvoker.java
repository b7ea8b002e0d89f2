/*
 * Zero-argument callback that passes its stored text to a one-argument block and returns Unit.
 */
package app.home.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
   public final int kind;
   public final Function1 block;
   public final String text;

   public ActionInvoker(int kind, String text, Function1 block) {
      this.kind = kind;
      this.block = block;
      this.text = text;
   }

   @Override
   public final Object invoke() {
      // All three branches make the same call, so kind does not change the result; any int,
      // including unknown ones, invokes block once with text.
      switch (this.kind) {
      case 0:
         this.block.invoke(this.text);
         return Unit.INSTANCE;
      case 1:
         this.block.invoke(this.text);
         return Unit.INSTANCE;
      default:
         this.block.invoke(this.text);
         return Unit.INSTANCE;
      }
   }
}
