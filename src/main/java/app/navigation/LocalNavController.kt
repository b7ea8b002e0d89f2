package app.navigation

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavController

/**
 * The one NavController local of the app: each screen provides its controller through it, and
 * the screens' pieces read it. Reading it outside a provider throws.
 */
val LocalNavController = compositionLocalOf<NavController> { error("No NavController provided") }
