/*
 * Holds two shared composable lambdas: an empty Box content block, and a Modifier extension whose
 * remembered float state feeds both a one-time coroutine and a graphics-layer block.
 */
package app.home.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

object HomeComposeLambda {
    val content: @Composable BoxScope.() -> Unit = {}

    val shimmer: @Composable Modifier.() -> Modifier = {
        val rotationDegree = remember {
            mutableStateOf(0f)
        }

        LaunchedEffect(
            key1 = Unit,
            block = PulseCoroutine(3, rotationDegree as MutableState<Boolean>)
        )

        graphicsLayer(
            StateUpdater(rotationDegree as MutableState<Any?>, 14)
        )
    }
}
