/*
 * Draws a back icon as composable content that takes no inputs. It loads the back-icon painter
 * from IconResources and shows it as an image sized 22 through ComposeJavaWrappers.size, with a
 * fixed content description.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.resources.IconResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

public final class BackIconLambda3 implements Function2 {
    /**
     * One instance with no fields is shared, for example by BackButtonLambdas.
     */
    public static final BackIconLambda3 INSTANCE = new BackIconLambda3();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // If the caller reports no change in the low two mask bits and skipping is allowed, the
        // icon is not redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1732993252, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$ArticleScreenKt.lambda-1.<anonymous> (ArticleScreen.kt:97)");
            }
            // The painter is fetched through the composer on each redraw. The description string
            // labels the image for screen readers, since the icon has no text.
            ImageKt.Image(ImageResourcesKt.painterResource(IconResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
