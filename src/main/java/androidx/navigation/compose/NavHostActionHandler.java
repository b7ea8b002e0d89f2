/*
 * Caches two base64 data URLs, hands their cache keys and a selection index back to the previous
 * back stack entry, pops the current screen and clears four pieces of UI state. The mode is fixed
 * by which constructor runs: 1 for the ImageDownloadResult form, and 0 for the other form, whose
 * invoke throws UnsupportedOperationException.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;



import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.tracking.Base64Cache;
import app.tracking.ImageDownloadResult;


public final class NavHostActionHandler implements Function1 {
    public final int b;
    public final Object d;
    public final Object e;
    public final Object f;
    /**
     * In mode 1, c is written together with g, h and i. i is declared as State but cast to
     * MutableState there, which holds because the mode 1 constructor only accepts MutableState.
     */
    public final MutableState c;
    public final Object g;
    public final Object h;
    public final State i;

    public NavHostActionHandler(ImageDownloadResult d, NavController e, String f, MutableState c, MutableState g, MutableState h, MutableState i) {
        this.b = 1;
        this.d = d;
        this.e = e;
        this.f = f;
        this.c = c;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.b) {
            case 0:
                throw new UnsupportedOperationException("NavHostKt.d: a library lambda body with no public API");
            default:
                // The call-time argument is a second base64 payload, cached with the same data-URL
                // prefix as the downloaded image.
                String avatarId = (String) obj;
                final ImageDownloadResult result = (ImageDownloadResult) this.d;
                String imagePath = result.getBase64Data();
                final NavController navController = (NavController) this.e;
                final String selectIimageIndex = (String) this.f;
                final MutableState ShowAvatar = (MutableState) this.g;
                final MutableState ShowCustomizer = (MutableState) this.h;
                final MutableState ShowEditText = (MutableState) this.i;
                // Keys are the literal prefix img_1 or img_2 followed by the current time in
                // milliseconds, for example img_15000 at time 5000, so the two keys of one call
                // never collide.
                String str = "img_" + "1" + System.currentTimeMillis();
                // Nothing is inserted between the data-URL prefix (ImageDownloadResult.dataUrlPrefix)
                // and the base64, which together form a data URL.
                Base64Cache.INSTANCE.put(str, result.getDataUrlPrefix() + imagePath);
                final String str2 = "img_" + "2" + System.currentTimeMillis();
                Base64Cache.INSTANCE.put(str2, result.getDataUrlPrefix() + avatarId);
                // The values are written before popBackStack, while the screen to return to is
                // still reachable as the previous entry. With no previous entry nothing is passed
                // back, but the pop still happens.
                NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
                if (previousBackStackEntry != null) {
                    SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        savedStateHandle.set("welraTro_selectId", selectIimageIndex);
                        savedStateHandle.set("welraTro_imageId", str);
                        savedStateHandle.set("welraTro_imageIdAvatar", str2);
                    }
                }
                navController.popBackStack();
                this.c.setValue(Boolean.FALSE);
                ShowAvatar.setValue(Boolean.FALSE);
                ShowCustomizer.setValue(Boolean.FALSE);
                // ShowEditText is reset to null rather than false.
                ShowEditText.setValue(null);
                return Unit.INSTANCE;
        }
    }

    public NavHostActionHandler(Object d, ComposeNavigator e, Function1 f, Function1 g, Function1 h, State i, MutableState c) {
        this.b = 0;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.c = c;
    }
}
