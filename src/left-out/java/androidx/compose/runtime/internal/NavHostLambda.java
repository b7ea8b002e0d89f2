/*
 * Packs seven captured values and a changed-flags int into a Function2 invoked with a Composer and
 * an Integer. Selector 0 hands the captures to ComposableLambdaImpl.c, with the first cast to
 * ComposableLambdaImpl. Any other selector casts them to the parameters of
 * MainNavigation.MainNavigationBar and calls it. Because every capture is final, repeated
 * invocations of that branch reuse the same controllers, route, modifier, preferences and
 * callbacks.
 */
package androidx.compose.runtime.internal;

import app.membership.AppNavigationRoute;
import app.membership.AppPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import components.MainNavigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavHostLambda implements Function2 {
   public final int selector;
   public final Object capturedFirst;
   public final Object capturedSecond;
   public final Object capturedThird;
   public final Object capturedFourth;
   public final Object capturedFifth;
   public final Object capturedSixth;
   public final Object capturedSeventh;
   /**
    * Flags captured at construction; the default branch sets bit 0 on them before handing them on.
    */
   public final int changedFlags;

   public NavHostLambda(
      Object capturedFirst,
      Object capturedSecond,
      Object capturedThird,
      Object capturedFourth,
      Object capturedFifth,
      Object capturedSixth,
      Object capturedSeventh,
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
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.selector) {
         case 0:
            return ComposableLambdaImpl.c(
               (ComposableLambdaImpl)this.capturedFirst,
               this.capturedSecond,
               this.capturedThird,
               this.capturedFourth,
               this.capturedFifth,
               this.capturedSixth,
               this.capturedSeventh,
               this.changedFlags,
               (Composer)composerArg,
               (Integer)changedArg
            );
         // All selectors but 0 land here and expect, in order, two NavControllers, a route, a
         // Modifier, preferences, a Function1 and a Function0.
         default:
            NavController navController = (NavController)this.capturedFirst;
            NavController secondaryNavController = (NavController)this.capturedSecond;
            AppNavigationRoute route = (AppNavigationRoute)this.capturedThird;
            Modifier modifier = (Modifier)this.capturedFourth;
            AppPreferences preferences = (AppPreferences)this.capturedFifth;
            Function1 onEvent = (Function1)this.capturedSixth;
            Function0 onAction = (Function0)this.capturedSeventh;
            Composer composer = (Composer)composerArg;
            // changedArg is ignored here, and the flags passed on are the captured ones with bit 0
            // set, so a captured 0 becomes 1 before updateChangedFlags sees it.
            MainNavigation.MainNavigationBar(navController, secondaryNavController, route, modifier, preferences, onEvent, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
