/*
 * Launches the animation in the given scope and returns at once, without waiting for it; the
 * coroutine passes the offset, alpha states and both callbacks unchanged to
 * StateAnimationCoroutine.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 启动动画协程
 */
fun LaunchAnimationCoroutine(
    scope: CoroutineScope,
    initialOffset: Float,
    onFinished: () -> Unit,
    onUpdate: (Float, Float) -> Unit,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
    alpha: MutableState<Float>,
){

    scope.launch {
        StateAnimationCoroutine(initialOffset, onFinished,onUpdate,offsetX,offsetY,alpha)
    }

}
