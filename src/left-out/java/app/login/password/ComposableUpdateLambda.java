/*
 * Routes a two-argument call to one of twenty targets, chosen by an index fixed at construction.
 * Each instance keeps the changed flags captured when it was built. When invoked with a Composer,
 * it calls the selected function with those stored flags rather than with the integer passed in.
 * Every branch returns Unit except index 18, which returns whatever its target produces.
 */
package app.login.password;

import app.home.HomeScreenKt;

import app.network.ApiService;

import app.common.ScreenMetrics;

import app.common.TypefaceLoader;

import app.ui.components.MembershipRechargeComponents;

import app.ui.my.MyScreenUi;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import login.components.TermsKt;

import org.jetbrains.compose.resources.AndroidContextProviderKt;

// Re-invokes the composable selected by index with the caller's changed flags.
public final class ComposableUpdateLambda implements Function2 {
    /**
     * Flags captured by the creator. Every branch reuses them, so the Integer passed to invoke
     * only matters for index 18.
     */
    public final int changedFlags;
    /**
     * Selects the branch in invoke. Values outside 0 to 18, including negative ones, fall to the
     * default branch.
     */
    public final int index;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // The first argument must be a Composer and the second an Integer. A wrong type throws
        // ClassCastException before any branch runs.
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // The argument is unboxed and its value dropped, so a null second argument throws
                // NullPointerException here even though the value is never used.
                num.intValue();
                // ORing in 1 sets bit 0 of the stored flags, which Compose reads as a forced call,
                // so the target does not skip. updateChangedFlags then adjusts the result before
                // it is passed on. The same pattern repeats in every branch except 18.
                FirstSetPasswordScreenKt.FirstSetPasswordContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 1:
                num.intValue();
                FirstSetPasswordScreenKt.FirstSetPasswordTopContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 2:
                num.intValue();
                FirstSetPasswordScreenKt.FirstSetPasswordBottomContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 3:
                num.intValue();
                ForgetPasswordComposables.ForgetPasswordContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 4:
                num.intValue();
                ForgetPasswordComposables.ForgetPasswordTopContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 5:
                num.intValue();
                ForgetPasswordComposables.ForgetPasswordBottomContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 6:
                num.intValue();
                LoginScreenKt.PasswordLogin(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 7:
                num.intValue();
                LoginScreenKt.TopContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 8:
                num.intValue();
                LoginScreenKt.VerificationCodeLogin(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 9:
                num.intValue();
                TermsKt.Terms(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 10:
                num.intValue();
                MyScreenUi.followButton(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 11:
                num.intValue();
                ApiService.ServiceContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 12:
                num.intValue();
                ApiService.ServiceSection(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 13:
                num.intValue();
                ScreenMetrics.MetricsContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 14:
                num.intValue();
                TypefaceLoader.showGlobalMyWindow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 15:
                num.intValue();
                ApiService.ServicePanel(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 16:
                num.intValue();
                MembershipRechargeComponents.MembershipPackageSkeletonItem(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 17:
                num.intValue();
                MembershipRechargeComponents.MembershipPermissionSkeletonItem(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 18:
                // Unlike the other branches, this one passes the raw stored flags and the
                // argument's int value straight to AndroidContextProviderKt.a. It returns that
                // result instead of Unit.
                return AndroidContextProviderKt.a(this.changedFlags, composer, (int) num.intValue());
            default:
                num.intValue();
                HomeScreenKt.ModeSelectedHint(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The flags come first and the index second, the reverse of the field order. Swapping them
     * silently selects the wrong target.
     */
    public ComposableUpdateLambda(int i, int i2) {
        this.changedFlags = i;
        this.index = i2;
    }
}
