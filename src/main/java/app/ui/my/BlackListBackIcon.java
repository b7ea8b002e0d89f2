/*
 * Draws the shared back-icon resource as a 22dp image, from one reusable Compose content lambda
 * that a top bar can hold.
 */
package app.ui.my;

import app.ui.components.ComposeJavaWrappers;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.resources.IconResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

/** Back arrow of the blacklist bar (ArticleComposables.articleBodyLambda), as the other screens draw it. */
public final class BlackListBackIcon implements Function2 {
    public static final BlackListBackIcon INSTANCE = new BlackListBackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two change bits equal 2 and the composer may skip, the caller has passed
        // nothing new, so the arrow drawn before stays and its whole group is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageKt.Image(ImageResourcesKt.painterResource(IconResources.backIcon(), composer, 0), "返回", ComposeJavaWrappers.size(Modifier.Companion, 22f), null, null, 0.0f, null, composer, 432, 120);
        }
        return Unit.INSTANCE;
    }
}
