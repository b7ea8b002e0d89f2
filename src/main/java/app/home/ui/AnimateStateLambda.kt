/*
 * Eases a float state back to zero and then clears three boolean flags, as one suspending step.
 * Whatever caseId is, both branches run the same animation and the same resets.
 */
package app.home.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

class AnimateStateLambda(private val caseId: Int, private val stateA: MutableState<Float>, private val stateB: MutableState<Boolean>, private val stateC: MutableState<Boolean>, private val stateD: MutableState<Boolean>) {
    suspend operator fun invoke() {
        when (caseId) {
            0 -> {
                // animate suspends until the 300 ms tween ends and writes each frame's value into
                // stateA. For example, a start value of 1 reaches 0 along the fast-out, slow-in
                // curve.
                animate(
                    initialValue = stateA.value,
                    targetValue = 0f,
                    animationSpec = tween(300, easing = FastOutSlowInEasing),
                    block = { value, _ -> stateA.value = value }
                )
                // The flags are cleared only after the animation finishes. If the coroutine is
                // cancelled mid-animation, animate throws and these lines are skipped.
                stateB.value = false
                stateC.value = false
                stateD.value = false
            }
            else -> {
                animate(
                    initialValue = stateA.value,
                    targetValue = 0f,
                    animationSpec = tween(300, easing = FastOutSlowInEasing),
                    block = { value, _ -> stateA.value = value }
                )
                stateB.value = false
                stateC.value = false
                stateD.value = false
            }
        }
    }
}
