package app.searchrole;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Title slot of the search-role top bar (RoleSearchLambdas.topBarLambda): empty, as the search page's bar.
 */
public final class SettingItemUpdater implements Function2 {
    public static final SettingItemUpdater INSTANCE = new SettingItemUpdater();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // No title text: the page's search field stands in the body.
        }
        return Unit.INSTANCE;
    }
}
