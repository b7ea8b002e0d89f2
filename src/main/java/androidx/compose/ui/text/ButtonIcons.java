/*
 * Packs thirty fixed no-argument actions into one Function0, chosen by the selector passed to the
 * constructor. Selector 6 builds a Handler bound to the main thread's Looper. Selectors 7 to 14
 * complete with Unit, and three of them print a line first. Every other value throws
 * UnsupportedOperationException with a fixed message. No state beyond the selector is kept, so
 * each call repeats the same action.
 */
package androidx.compose.ui.text;

import android.os.Handler;
import android.os.Looper;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonIcons implements Function0 {
   /**
    * Set once; values outside 0 to 28, including negatives, reach the default branch and throw.
    */
   public final int selector;

   public ButtonIcons(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      // Selectors 0 to 5 throw UnsupportedOperationException on every call and never return a
      // value.
      switch (this.selector) {
         case 0:
            throw new UnsupportedOperationException("SpanStyleKt.a: a library lambda body with no public API");
         case 1:
            throw new UnsupportedOperationException("ViewModelLazy.a: a library lambda body with no public API");
         case 2:
            throw new UnsupportedOperationException("LocalLifecycleOwnerKt.a: a library lambda body with no public API");
         case 3:
            throw new UnsupportedOperationException("LocalViewModelStoreOwner.a: a library lambda body with no public API");
         case 4:
            throw new UnsupportedOperationException("NavBackStackEntryImpl.c: a library lambda body with no public API");
         case 5:
            throw new UnsupportedOperationException("NavBackStackEntryImpl.b: a library lambda body with no public API");
         case 6:
            // A new Handler is built on each call, so two invocations yield distinct objects that
            // both post to the main thread's message queue.
            return new Handler(Looper.getMainLooper());
         case 7:
            // Cases 7, 8, 9, 11 and 13 do nothing but return Unit, which lets the instance serve
            // as an empty callback.
            return Unit.INSTANCE;
         case 8:
            return Unit.INSTANCE;
         case 9:
            return Unit.INSTANCE;
         case 10:
            // Selectors 10, 12 and 14 write the same fixed message to standard output before
            // returning Unit; the text goes to System.out, not through Android logging.
            System.out.println("内容区域拖拽结束");
            return Unit.INSTANCE;
         case 11:
            return Unit.INSTANCE;
         case 12:
            System.out.println("内容区域拖拽结束");
            return Unit.INSTANCE;
         case 13:
            return Unit.INSTANCE;
         case 14:
            System.out.println("内容区域拖拽结束");
            return Unit.INSTANCE;
         // From 15 onward every selector, including the default, throws
         // UnsupportedOperationException with its own message.
         case 15:
            throw new UnsupportedOperationException("HttpClientConfig.d: a library lambda body with no public API");
         case 16:
            throw new UnsupportedOperationException("DefaultRequestBuilder.a: a library lambda body with no public API");
         case 17:
            throw new UnsupportedOperationException("DoubleReceivePluginKt.a: a library lambda body with no public API");
         case 18:
            throw new UnsupportedOperationException("ClientPluginBuilder.a: a library lambda body with no public API");
         case 19:
            throw new UnsupportedOperationException("ClientPluginInstance.f: a library lambda body with no public API");
         case 20:
            throw new UnsupportedOperationException("CreatePluginUtilsKt.a: a library lambda body with no public API");
         case 21:
            throw new UnsupportedOperationException("HttpCacheEntryKt.a: a library lambda body with no public API");
         case 22:
            throw new UnsupportedOperationException("AcceptAllCookiesStorage.g: a library lambda body with no public API");
         case 23:
            throw new UnsupportedOperationException("ClientUpgradeContent.a: a library lambda body with no public API");
         case 24:
            throw new UnsupportedOperationException("HttpRequestBuilder.a: a library lambda body with no public API");
         case 25:
            throw new UnsupportedOperationException("FormDslKt.b: a library lambda body with no public API");
         case 26:
            throw new UnsupportedOperationException("FormDslKt.c: a library lambda body with no public API");
         case 27:
            throw new UnsupportedOperationException("FormDslKt.d: a library lambda body with no public API");
         case 28:
            throw new UnsupportedOperationException("FormDslKt.f: a library lambda body with no public API");
         default:
            throw new UnsupportedOperationException("FormDslKt.e: a library lambda body with no public API");
      }
   }
}
