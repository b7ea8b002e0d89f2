/*
 * Runs one of two coroutine behaviours chosen by flagValue. Values 0, 1 and 2 wait a fixed time
 * and then set the shared state to true. Any other value drives an endless linear animation, and
 * each frame goes to a FloatStateSetter built over the same state.
 */
package app.home.ui

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 协程延时与动画状态更新的辅助闭包，由 flagValue 选择执行的分支。
 */
class PulseCoroutine(
    val flagValue: Int,
    val states: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during the delay, delay throws and the state keeps its old
        // value.
        when (flagValue) {
            0 -> {
                // 0: 延迟 300ms 后置为 true
                delay(300L)
                states.value = true
            }
            1 -> {
                // 1: 延迟 300ms 后置为 true
                delay(300L)
                states.value = true
            }
            2 -> {
                // 2: 延迟 1000ms 后置为 true
                delay(1000L)
                states.value = true
            }
            else -> {
                // 3: 启动无限循环动画
                val aniSpec: InfiniteRepeatableSpec<Float> = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 2500,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                )

                val animStart = FloatStateSetter(states, 2)
                // With an infinite repeatable spec, animate never returns normally. It sweeps from
                // -1000 to 1000 every 2500 ms and restarts at -1000, until the calling coroutine
                // is cancelled.
                animate(
                    initialValue = -1000.0f,
                    targetValue = 1000.0f,
                    initialVelocity = 0.0f,
                    animationSpec = aniSpec,
                    block = animStart as (Float, Float) -> Unit
                )
            }
        }
    }
}
