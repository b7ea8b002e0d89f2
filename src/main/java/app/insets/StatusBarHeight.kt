package app.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/** The status bar's height in pixels, from the window insets. */
@Composable
fun statusBarHeightPx(): Int = WindowInsets.statusBars.getTop(LocalDensity.current)
