/*
 * Holds the bodies of three composable lambdas in one class, picked by the index of each static
 * instance. Indices 0 and 1 wrap column content from LoginScreenSingletons or
 * ForgetPasswordSingletons in BackgroundKt2.Background. Any other index draws the back icon from
 * DrawableResources. Each trace key here equals the key its lambda is registered under in those
 * singleton classes.
 */
package app.login.password;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import app.resources.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import login.components.BackgroundKt2;

import org.jetbrains.compose.resources.ImageResourcesKt;

public final class ComposableLambdaBody implements Function2 {
    /**
     * Index 0 is registered by LoginScreenSingletons.firstSetPasswordComposable. Indices 1 and 2
     * are registered in ForgetPasswordSingletons.
     */
    public static final ComposableLambdaBody firstSetPasswordLambda = new ComposableLambdaBody(0);
    public static final ComposableLambdaBody forgetPasswordLambda = new ComposableLambdaBody(1);
    public static final ComposableLambdaBody forgetPasswordIconLambda = new ComposableLambdaBody(2);
    public final int index;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Skips only when the low two bits of the flags equal 2 and the composer reports
                // skipping. For example, 6 & 3 = 2 may skip, while 7 & 3 = 3 always runs the body.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is checked before and after the body, so when no trace is running,
                    // no trace calls are made.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1684112543, intValue, -1, "com.dalmeren.phantombox.screens.login.ComposableSingletons$FirstSetPasswordScreenKt.lambda-2.<anonymous> (FirstSetPasswordScreen.kt:52)");
                    }
                    // Passes the constant 6 as Background's flags rather than forwarding intValue.
                    BackgroundKt2.Background((Function3) LoginScreenSingletons.loginScreenContent, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-398331029, intValue2, -1, "com.dalmeren.phantombox.screens.login.ComposableSingletons$ForgetPasswordScreenKt.lambda-2.<anonymous> (ForgetPasswordScreen.kt:57)");
                    }
                    // Same shape as index 0, but wraps the forget-password column content.
                    BackgroundKt2.Background((Function3) ForgetPasswordSingletons.forgetPasswordContent, composer2, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(188298877, intValue3, -1, "com.dalmeren.phantombox.screens.login.ComposableSingletons$ForgetPasswordScreenKt.lambda-3.<anonymous> (ForgetPasswordScreen.kt:85)");
                    }
                    // Loads the back icon painter with flags 0 and draws it through Image with a
                    // fixed content description. The remaining optional parameters are left null
                    // or zero.
                    Painter painter = ImageResourcesKt.painterResource(DrawableResources.backIcon(), composer3, 0);
                    String contentDescription = "返回";
                    ImageKt.Image(painter, contentDescription, null, null, null, 0.0f, null, composer3, 48, 124);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Any index other than 0 or 1 selects the back icon body.
     */
    public ComposableLambdaBody(int i) {
        this.index = i;
    }
}
