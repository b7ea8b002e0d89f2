/*
 * Holds the MySound screen's fixed composable lambdas as static singletons, each built once when
 * the class loads. Each one pairs a key with its body; for backIconLambda, the key 558863527
 * matches the trace key in MySoundBackIconLambda.
 */
package app.mysound.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MySoundComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(797796040, false, MySoundTitleLambda.INSTANCE);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(558863527, false, MySoundBackIconLambda.INSTANCE);
    public static final ComposableLambda noSoundPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(-223742446, false, NoSoundPlaceholderItemKt.getNoSoundPlaceholderItem());
    public static final ComposableLambda spacerLambda = ComposableLambdaKt.composableLambdaInstance(226844324, false, SpacerItemKt.getSpacerItem());
}
