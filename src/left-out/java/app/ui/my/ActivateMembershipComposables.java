/*
 * Exposes the title, back icon and content slots for the membership activation screen, each
 * wrapping a singleton renderer under a fixed key; the title and back icon keys equal the keys
 * those renderers trace.
 */
package app.ui.my;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActivateMembershipComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-449025005, false, ActivateMembershipTitle.INSTANCE);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-880873196, false, ActivateMembershipBackIcon.INSTANCE);
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-200092027, false, ActivateMembershipContent.INSTANCE);

    /**
     * Only content has a getter, while the title and back icon are read as public fields.
     */
    public static ComposableLambda getContent() {
        return content;
    }
}
