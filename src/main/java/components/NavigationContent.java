package components;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import app.ui.my.BindAlipayBackIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The navigation icon of the screens' top bars (the Java top bars hand it to
 * rememberComposableLambda): a 22dp back icon whose button leaves the screen. screen is the number
 * the top bar passes for its screen; every screen's button goes back.
 */
public final class NavigationContent implements Function2<Composer, Integer, Unit> {
    private final NavController navController;
    private final int screen;

    public NavigationContent(NavController navController, int screen) {
        this.navController = navController;
        this.screen = screen;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Function0<Unit> onBack = () -> {
            navController.popBackStack();
            return Unit.INSTANCE;
        };
        IconButtonKt.IconButton(onBack, null, false, null, null, (Function2) BindAlipayBackIcon.INSTANCE, composer, 196608, 30);
        return Unit.INSTANCE;
    }
}
