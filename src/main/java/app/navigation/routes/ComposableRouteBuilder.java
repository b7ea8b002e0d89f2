/*
 * Supplies the Compose content lambda for two navigation destinations, chosen by index. invoke
 * receives the animated scope, back stack entry, composer and change flags as untyped arguments
 * and casts each one. It then calls the screen between trace start and end markers when tracing is
 * active. Index 0 rebuilds an AgreementDestination from the entry and passes its key to
 * AgreementScreen. Every other index shows BindAlipayScreen. Both branches return Unit.
 */
package app.navigation.routes;

import app.ui.my.BindAlipayScreenKt;

import app.agreement.AgreementScreenKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavBackStackEntryKt;
import androidx.navigation.NavHostController;

import com.dalmeren.phantombox.navigation.AgreementDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

public final class ComposableRouteBuilder implements Function4 {
   public final int index;
   public final NavHostController navController;

   public ComposableRouteBuilder(NavHostController navController, int index) {
      this.index = index;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
      Unit result;
      switch(this.index) {
      case 0:
         AnimatedContentScope agreementScope = (AnimatedContentScope)scopeArg;
         NavBackStackEntry backStackEntry = (NavBackStackEntry)entryArg;
         Composer agreementComposer = (Composer)composerArg;
         int agreementChanged = ((Number)changedArg).intValue();
         // Each branch checks isTraceInProgress before and after the screen call, so every trace
         // section it opens is closed in the same branch.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(654813731, agreementChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:126)");
         }

         // toRoute rebuilds the typed destination from the entry's arguments. If this builder is
         // attached to a route of another type, the cast fails.
         String key = ((AgreementDestination)NavBackStackEntryKt.toRoute(backStackEntry, Reflection.getOrCreateKotlinClass(AgreementDestination.class))).getKey();
         AgreementScreenKt.AgreementScreen(this.navController, key, agreementComposer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         result = Unit.INSTANCE;
         break;
      // Any index other than 0, not only 1, lands here.
      default:
         AnimatedContentScope bindScope = (AnimatedContentScope)scopeArg;
         NavBackStackEntry entry = (NavBackStackEntry)entryArg;
         Composer bindComposer = (Composer)composerArg;
         int bindChanged = ((Number)changedArg).intValue();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1084300144, bindChanged, -1, "com.dalmeren.phantombox.navigation.MainNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:300)");
         }

         BindAlipayScreenKt.BindAlipayScreen(this.navController, bindComposer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         result = Unit.INSTANCE;
      }

      return result;
   }
}
