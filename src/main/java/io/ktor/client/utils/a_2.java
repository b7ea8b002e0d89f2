package io.ktor.client.utils;

import com.dalmeren.phantombox.navigation.AboutUsDestination;
import com.dalmeren.phantombox.navigation.AccountSettingsDestination;


import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Zero-argument supplier that dispatches on b. One class stands in for many suppliers, each made
 * with a different constant.
 */
public final class a_2 implements Function0 {
   public final int b;

   public a_2(int i) {
      this.b = i;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Values 0 to 28 each select one call. 29 and every value outside that range, negatives
      // included, reach the default branch.
      switch (this.b) {
         case 0:
            throw new UnsupportedOperationException("HeadersUtilsKt.a: a library lambda body with no public API");
         case 1:
            throw new UnsupportedOperationException("Cookie.a: a library lambda body with no public API");
         case 2:
            throw new UnsupportedOperationException("Cookie.b: a library lambda body with no public API");
         case 3:
            throw new UnsupportedOperationException("CookieDateParser.g: a library lambda body with no public API");
         case 4:
            throw new UnsupportedOperationException("CookieDateParser.a: a library lambda body with no public API");
         case 5:
            throw new UnsupportedOperationException("CookieDateParser.i: a library lambda body with no public API");
         case 6:
            throw new UnsupportedOperationException("CookieDateParser.e: a library lambda body with no public API");
         case 7:
            throw new UnsupportedOperationException("CookieDateParser.d: a library lambda body with no public API");
         case 8:
            throw new UnsupportedOperationException("FileContentTypeKt.c: a library lambda body with no public API");
         case 9:
            throw new UnsupportedOperationException("FileContentTypeKt.b: a library lambda body with no public API");
         case 10:
            throw new UnsupportedOperationException("HttpHeaderValueParserKt.a: a library lambda body with no public API");
         case 11:
            throw new UnsupportedOperationException("HttpHeaderValueParserKt.b: a library lambda body with no public API");
         case 12:
            throw new UnsupportedOperationException("MimesKt.a: a library lambda body with no public API");
         case 13:
            throw new UnsupportedOperationException("UtilsKt.a: a library lambda body with no public API");
         case 14:
            throw new UnsupportedOperationException("StatelessHmacNonceManager.a: a library lambda body with no public API");
         case 15:
            throw new UnsupportedOperationException("StatelessHmacNonceManager.b: a library lambda body with no public API");
         case 16:
            throw new UnsupportedOperationException("IntellijIdeaDebugDetector.a: a library lambda body with no public API");
         case 17:
            throw new UnsupportedOperationException("DebugProbesImpl.a: a library lambda body with no public API");
         case 18:
            throw new UnsupportedOperationException("SinksJvmKt.a: a library lambda body with no public API");
         case 19:
            throw new UnsupportedOperationException("SinksJvmKt.b: a library lambda body with no public API");
         case 20:
            throw new UnsupportedOperationException("SourcesJvmKt.b: a library lambda body with no public API");
         case 21:
            throw new UnsupportedOperationException("SourcesJvmKt.a: a library lambda body with no public API");
         case 22:
            throw new UnsupportedOperationException("FileSystemJvmKt.a: a library lambda body with no public API");
         case 23:
            throw new UnsupportedOperationException("JsonElementSerializer.b: a library lambda body with no public API");
         case 24:
            throw new UnsupportedOperationException("JsonElementSerializer.c: a library lambda body with no public API");
         case 25:
            throw new UnsupportedOperationException("JsonElementSerializer.d: a library lambda body with no public API");
         case 26:
            throw new UnsupportedOperationException("JsonElementSerializer.e: a library lambda body with no public API");
         case 27:
            throw new UnsupportedOperationException("JsonElementSerializer.f: a library lambda body with no public API");
         case 28:
            // Every invoke builds a new ObjectSerializer for the singleton destination. Its serial
            // name is the fully qualified class name, and it carries no annotations.
            result = new ObjectSerializer<>("com.dalmeren.phantombox.navigation.AboutUsDestination", AboutUsDestination.INSTANCE, new Annotation[0]);
            break;
         default:
            // The default catches every unmatched b, so an unexpected value returns this
            // serializer instead of throwing.
            result = new ObjectSerializer<>("com.dalmeren.phantombox.navigation.AccountSettingsDestination", AccountSettingsDestination.INSTANCE, new Annotation[0]);
      }

      return result;
   }
}
