/*
 * Emits a fixed 6dp vertical gap as one lazy list item, the same gap EmptyVoiceItemLambda leaves
 * after its card.
 */
package app.ixdarix

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(6.dp))
    }
}
