package app.compose.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import n0.ClassLoaderAnchor

// Uses the platform's LocalSavedStateRegistryOwner when it exists and is not deprecated,
// otherwise falls back to a local of its own.
val localSavedStateRegistryOwner = runCatching {
    val localsClass = ClassLoaderAnchor::class.java.classLoader!!
        .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
    // A missing class or getter throws here, and runCatching turns that into the fallback local.
    val getter = localsClass.getMethod("getLocalSavedStateRegistryOwner")
    val isDeprecated = getter.annotations.any { it is Deprecated }
    // A result of another type also yields null, so the fallback applies.
    if (isDeprecated) null else getter.invoke(null) as? ProvidableCompositionLocal<Any?>
}.getOrNull() ?: staticCompositionLocalOf<Any?> { null }
