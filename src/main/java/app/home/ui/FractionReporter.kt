/*
 * Each time the effect runs while enabled, it reports the stored drag as a fraction of range
 * clamped to 0..1, so a drag of 150 over 300 reports 0.5 and a negative drag reports 0.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// 类型: suspend (CoroutineScope) -> Unit
// 字段: enabled:Boolean, range:Float, onChange:(Float) -> Unit, state:MutableState<Float>
class FractionReporter(
    private val enabled: Boolean,
    private val range: Float,
    private val onChange: (Float) -> Unit,
    private val state: MutableState<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        if (!enabled) return
        val drag = state.value
        val fraction = (drag / range).coerceIn(0f, 1f)
        onChange(fraction)
    }
}
