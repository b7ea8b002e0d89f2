/*
 * Draws the back icon for the drafts screen from the shared back icon resource at size 22. It is a
 * stateless singleton that DraftsLambdas wraps as a composable lambda.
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

public final class DraftsBackIcon implements Function2 {
    /**
     * One instance is enough because nothing is captured.
     */
    public static final DraftsBackIcon INSTANCE = new DraftsBackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Unchanged inputs with a skipping composer mean the image group is left as it was.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-175479756, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$DraftsScreenKt.lambda-2.<anonymous> (DraftsScreen.kt:167)");
            }
            // A content description is supplied for accessibility; the modifier chain starts from
            // Modifier.Companion with only a size of 22.
            ImageKt.Image(ImageResourcesKt.painterResource(IconResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
