package app.home.ui

import androidx.compose.runtime.MutableState

/**
 * 动画协程的具体实现
 */
    suspend fun StateAnimationCoroutine(
        initialOffset: Float,
        onFinished: () -> Unit,
        onUpdate: (Float, Float) -> Unit,
        offsetX: MutableState<Float>,
        offsetY: MutableState<Float>,
        alpha: MutableState<Float>,
    ) = animateFloatAndNotify(initialOffset, onFinished, onUpdate, offsetX, offsetY, alpha)
