/*
 * Turns a single selector into a stateless Function1 that forwards its argument to one of thirty
 * fixed calls, covering text savers, font resolution, text field values and navigation helpers.
 * Nothing but the selector is stored, so instances with the same selector behave identically.
 */
package androidx.compose.ui.text;

import android.content.Context;

import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.AnimBuilder;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModelKt;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class SaverNavMapper implements Function1 {
   /**
    * Fixed at construction; values 0 to 28 pick a matching case, and every other value falls to
    * the last branch.
    */
   public final int selector;

   public SaverNavMapper(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke(Object value) {
      // Cases 0 to 13 pass the raw argument to SaversKt and 14 to 16 pass it to Savers_androidKt,
      // so those branches apply no cast here.
      switch (this.selector) {
         case 0:
            return SaversKt.i(value);
         case 1:
            return SaversKt.I(value);
         case 2:
            return SaversKt.K(value);
         case 3:
            return SaversKt.C(value);
         case 4:
            return SaversKt.h(value);
         case 5:
            return SaversKt.r(value);
         case 6:
            return SaversKt.x(value);
         case 7:
            return SaversKt.t(value);
         case 8:
            return SaversKt.s(value);
         case 9:
            return SaversKt.R(value);
         case 10:
            return SaversKt.z(value);
         case 11:
            return SaversKt.H(value);
         case 12:
            return SaversKt.f(value);
         case 13:
            return SaversKt.q(value);
         case 14:
            return Savers_androidKt.e(value);
         case 15:
            return Savers_androidKt.c(value);
         case 16:
            return Savers_androidKt.a(value);
         // Most branches from here on cast the argument before the call, so a mismatched type
         // throws ClassCastException first; selector 17, for instance, needs a
         // TypefaceResult.Immutable.
         case 17:
            return FontFamilyResolverImpl.c((TypefaceResult.Immutable)value);
         case 18:
            return FontFamilyResolverImpl.b((TypefaceResult.Immutable)value);
         case 19:
            return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest)value);
         case 20:
            return TextFieldValue.b(value);
         // Selectors 21, 24, 26 and 27 all take a Context, yet each reaches a different target
         // call.
         case 21:
            return ActivityNavigator.c((Context)value);
         case 22:
            return NavController.f((AnimBuilder)value);
         case 23:
            return NavController.d((PopUpToBuilder)value);
         case 24:
            return NavController.a((Context)value);
         case 25:
            return NavControllerViewModelKt.a((CreationExtras)value);
         case 26:
            return NavDeepLinkBuilder.b((Context)value);
         case 27:
            return NavDeepLinkBuilder.a((Context)value);
         case 28:
            return ((NavDestination.Companion)null).a((NavDestination)value);
         default:
            return ((NavGraph.Companion)null).a((NavDestination)value);
      }
   }
}
