/*
 * Keeps two ComposableLambda instances built once at class load, each with its own fixed key,
 * wrapping the large and small interest icon content respectively.
 */
package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
   public static final ComposableLambda commentLambda = ComposableLambdaKt.composableLambdaInstance(-1738446522, false, InterestIconLargeKt.getInterestIconLargeContent());
   public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(2060074730, false, InterestIconSmallKt.getInterestIconSmallContent());

   /**
    * Returns the same shared instance on every call, and so does the getter below.
    */
   public static ComposableLambda getCommentLambda() {
      return commentLambda;
   }

   public static ComposableLambda getSheetLambda() {
      return sheetLambda;
   }
}
