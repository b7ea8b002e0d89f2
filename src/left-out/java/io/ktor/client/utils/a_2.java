/*
 * Deferred factory: each instance stores one code in b, and invoke maps that code to a single
 * result. Codes 0 to 27 return whatever a no-argument static method on a ktor, kotlinx.io,
 * coroutines debug or serialization class yields. Code 28 and every other value build an
 * ObjectSerializer for one of two navigation destination objects. Nothing is cached here, so each
 * invoke repeats the underlying call.
 */
package io.ktor.client.utils;

import com.dalmeren.phantombox.navigation.AboutUsDestination;
import com.dalmeren.phantombox.navigation.AccountSettingsDestination;

import io.ktor.http.Cookie;
import io.ktor.http.CookieDateParser;
import io.ktor.http.FileContentTypeKt;
import io.ktor.http.HttpHeaderValueParserKt;
import io.ktor.http.MimesKt;
import io.ktor.network.util.UtilsKt;
import io.ktor.util.StatelessHmacNonceManager;
import io.ktor.util.debug.IntellijIdeaDebugDetector;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.io.SinksJvmKt;
import kotlinx.io.SourcesJvmKt;
import kotlinx.io.files.FileSystemJvmKt;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.JsonElementSerializer;

public final class a_2 implements Function0 {
   /**
    * Selects the branch in invoke. Because it is final, one instance always produces the same kind
    * of result.
    */
   public final int b;

   public a_2(int i) {
      this.b = i;
   }

   /**
    * The return type is Object because Function0 is used without type arguments, so callers must
    * cast to the type the chosen branch produces.
    */
   @Override
   public final Object invoke() {
      // Each case assigns result once and then breaks, so exactly one call runs per invoke.
      Object result;
      switch (this.b) {
         case 0:
            result = HeadersUtilsKt.a();
            break;
         case 1:
            result = Cookie.a();
            break;
         case 2:
            result = Cookie.b();
            break;
         case 3:
            result = CookieDateParser.g();
            break;
         case 4:
            result = CookieDateParser.a();
            break;
         case 5:
            result = CookieDateParser.i();
            break;
         case 6:
            result = CookieDateParser.e();
            break;
         case 7:
            result = CookieDateParser.d();
            break;
         case 8:
            result = FileContentTypeKt.c();
            break;
         case 9:
            result = FileContentTypeKt.b();
            break;
         case 10:
            result = HttpHeaderValueParserKt.a();
            break;
         case 11:
            result = HttpHeaderValueParserKt.b();
            break;
         case 12:
            result = MimesKt.a();
            break;
         case 13:
            result = UtilsKt.a();
            break;
         case 14:
            result = StatelessHmacNonceManager.a();
            break;
         case 15:
            result = StatelessHmacNonceManager.b();
            break;
         case 16:
            result = IntellijIdeaDebugDetector.a();
            break;
         case 17:
            result = DebugProbesImpl.a();
            break;
         case 18:
            result = SinksJvmKt.a();
            break;
         case 19:
            result = SinksJvmKt.b();
            break;
         case 20:
            result = SourcesJvmKt.b();
            break;
         case 21:
            result = SourcesJvmKt.a();
            break;
         case 22:
            result = FileSystemJvmKt.a();
            break;
         case 23:
            result = JsonElementSerializer.b();
            break;
         case 24:
            result = JsonElementSerializer.c();
            break;
         case 25:
            result = JsonElementSerializer.d();
            break;
         case 26:
            result = JsonElementSerializer.e();
            break;
         case 27:
            result = JsonElementSerializer.f();
            break;
         case 28:
            // Builds a new serializer on each call. It uses the object's fully qualified name as
            // the serial name, the INSTANCE singleton as the value, and an empty annotation array.
            result = new ObjectSerializer<>("com.dalmeren.phantombox.navigation.AboutUsDestination", AboutUsDestination.INSTANCE, new Annotation[0]);
            break;
         // The codes are not range-checked: any code not matched above, such as 29 or -1, falls
         // through to here and yields the AccountSettingsDestination serializer.
         default:
            result = new ObjectSerializer<>("com.dalmeren.phantombox.navigation.AccountSettingsDestination", AccountSettingsDestination.INSTANCE, new Annotation[0]);
      }

      return result;
   }
}
