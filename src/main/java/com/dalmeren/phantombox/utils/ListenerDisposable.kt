package com.dalmeren.phantombox.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController

/**
 * What a DisposableEffect hands back when it has added a listener: kind 0 removes a global-layout
 * listener from a view, any other kind a destination listener from a NavController.
 */
class ListenerDisposable(
    private val kind: Int,
    private val target: Any,
    private val listener: Any
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (target as View).viewTreeObserver.removeOnGlobalLayoutListener(listener as ViewTreeObserver.OnGlobalLayoutListener)
            else -> (target as NavController).removeOnDestinationChangedListener(listener as NavController.OnDestinationChangedListener)
        }
    }
}
