package androidx.compose.ui.text;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.internal.NavBackStackEntryImpl;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.cache.HttpCacheEntryKt;
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;
import io.ktor.client.request.ClientUpgradeContent;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.forms.FormDslKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback chosen by the selector alone. Several selectors share identical bodies,
 * so only their numbers tell them apart.
 */
public final class ButtonIcons implements Function0 {
   public final int selector;

   public ButtonIcons(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            return SpanStyleKt.a();
         case 1:
            return ViewModelLazy.a();
         case 2:
            return LocalLifecycleOwnerKt.a();
         case 3:
            return LocalViewModelStoreOwner.a();
         case 4:
            return NavBackStackEntryImpl.c();
         case 5:
            return NavBackStackEntryImpl.b();
         case 6:
            // Each call builds a new Handler bound to the main looper, so work posted to it runs
            // on the main thread.
            return new Handler(Looper.getMainLooper());
         case 7:
            // Selectors 7, 8, 9, 11 and 13 only return Unit.
            return Unit.INSTANCE;
         case 8:
            return Unit.INSTANCE;
         case 9:
            return Unit.INSTANCE;
         case 10:
            // Cases 10, 12 and 14 print the same fixed line to standard output before returning
            // Unit.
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
         case 15:
            return HttpClientConfig.d();
         case 16:
            return DefaultRequest.DefaultRequestBuilder.a();
         case 17:
            return DoubleReceivePluginKt.a();
         case 18:
            return ClientPluginBuilder.a();
         case 19:
            return ClientPluginInstance.f();
         case 20:
            return CreatePluginUtilsKt.a();
         case 21:
            return HttpCacheEntryKt.a();
         case 22:
            return AcceptAllCookiesStorage.g();
         case 23:
            return ClientUpgradeContent.a();
         case 24:
            return HttpRequestBuilder.a();
         case 25:
            return FormDslKt.b();
         case 26:
            return FormDslKt.c();
         case 27:
            return FormDslKt.d();
         case 28:
            return FormDslKt.f();
         // Selector 29 and any unlisted value, including negatives, land here.
         default:
            return FormDslKt.e();
      }
   }
}
