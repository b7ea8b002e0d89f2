/*
 * Draws the back icon for the purchase records screen at size 22 from the shared resource. It is a
 * stateless singleton, and PurchaseRecordsLambdas exposes it under key 514784704.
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

public final class PurchaseRecordsBackIcon implements Function2 {
    /**
     * Single shared instance; the class holds no fields beyond it.
     */
    public static final PurchaseRecordsBackIcon INSTANCE = new PurchaseRecordsBackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The group is skipped only for change state 2 combined with a skipping composer.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(514784704, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons$PurchaseRecordsScreenKt.lambda-2.<anonymous> (PurchaseRecordsScreen.kt:91)");
            }
            // The content description is a fixed string; the size is set on a new modifier chain
            // with nothing else applied.
            ImageKt.Image(ImageResourcesKt.painterResource(IconResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
