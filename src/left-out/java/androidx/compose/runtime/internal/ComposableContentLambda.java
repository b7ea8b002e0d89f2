/*
 * Carries eight captured values and a changed-flags int into a Function2 that takes a Composer and
 * an Integer. Selector 0 forwards everything to ComposableLambdaImpl.q, with the first capture
 * cast to ComposableLambdaImpl. Any other selector unpacks the captures into the typed parameters
 * of CreateStoryScreenKt.StoryDescriptionSection and calls it with the composer. The fields are
 * final and set once, so each invoke replays the same captures.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function7;

import app.createstory.CreateStoryScreenKt;

public final class ComposableContentLambda implements Function2 {
   public final int selector;
   public final Object capturedFirst;
   public final Object capturedSecond;
   public final Object capturedThird;
   public final Object capturedFourth;
   public final Object capturedFifth;
   public final Object capturedSixth;
   public final Object capturedSeventh;
   public final Object capturedEighth;
   /**
    * Changed-flags bits captured at construction; the default branch ORs in bit 0 before passing
    * them on.
    */
   public final int changedFlags;

   public ComposableContentLambda(
      Object capturedFirst,
      Object capturedSecond,
      Object capturedThird,
      Object capturedFourth,
      Object capturedFifth,
      Object capturedSixth,
      Object capturedSeventh,
      Object capturedEighth,
      int changedFlags,
      int selector
   ) {
      this.selector = selector;
      this.capturedFirst = capturedFirst;
      this.capturedSecond = capturedSecond;
      this.capturedThird = capturedThird;
      this.capturedFourth = capturedFourth;
      this.capturedFifth = capturedFifth;
      this.capturedSixth = capturedSixth;
      this.capturedSeventh = capturedSeventh;
      this.capturedEighth = capturedEighth;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.selector) {
         case 0:
            return ComposableLambdaImpl.q(
               (ComposableLambdaImpl)this.capturedFirst,
               this.capturedSecond,
               this.capturedThird,
               this.capturedFourth,
               this.capturedFifth,
               this.capturedSixth,
               this.capturedSeventh,
               this.capturedEighth,
               this.changedFlags,
               (Composer)composerArg,
               (Integer)changedArg
            );
         // Every selector except 0 uses this branch, so the captures must hold, in order, a List,
         // a Function7, a Function2, two Function1s, a Function3 and two more Function1s.
         default:
            List items = (List)this.capturedFirst;
            Function7 function7 = (Function7)this.capturedSecond;
            Function2 function2 = (Function2)this.capturedThird;
            Function1 firstCallback = (Function1)this.capturedFourth;
            Function1 secondCallback = (Function1)this.capturedFifth;
            Function3 function3 = (Function3)this.capturedSixth;
            Function1 thirdCallback = (Function1)this.capturedSeventh;
            Function1 fourthCallback = (Function1)this.capturedEighth;
            Composer composer = (Composer)composerArg;
            // Setting bit 0 of the captured flags before updateChangedFlags means, for example,
            // that captured flags 4 go in as 5. changedArg is not read on this path.
            CreateStoryScreenKt.StoryDescriptionSection(items, function7, function2, firstCallback, secondCallback, function3, thirdCallback, fourthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
