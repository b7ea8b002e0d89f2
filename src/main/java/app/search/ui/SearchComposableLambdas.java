/*
 * Holds the search screen's composable singletons as static fields, created once when the class
 * loads. Each field wraps a Function2 body in a ComposableLambda under a fixed integer key, with
 * tracking off. The key of backIconLambda equals the trace key its body reports. Other classes
 * read these fields: the top bar, for example, passes placeholderLambda as its title.
 */
package app.search.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable singletons of the search screen, keyed by their compose group ids.
 */
public abstract class SearchComposableLambdas {
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(-244905664, false, PlaceholderLambdaHolder.INSTANCE);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(611332575, false, SearchBackIconLambda.INSTANCE);
    public static final ComposableLambda searchBarLambda = ComposableLambdaKt.composableLambdaInstance(147587677, false, SearchLoadingItemLambda.INSTANCE);
    /**
     * These last three fields get their bodies from getters on other classes, and those getters
     * run during this class's static initialisation.
     */
    public static final ComposableLambda resultsLambda = ComposableLambdaKt.composableLambdaInstance(1327223499, false, LoadingIndicatorItemKt.getLoadingIndicatorItem());
    public static final ComposableLambda emptyResultLambda = ComposableLambdaKt.composableLambdaInstance(-2139685388, false, EndOfListTextItemKt.getEndOfListTextItem());
    public static final ComposableLambda keyboardLambda = ComposableLambdaKt.composableLambdaInstance(1349403365, false, LoadingPlaceholderItemKt.getLoadingPlaceholderItem());
}
