/*
 * Shows a tab destination's label as white 16sp text placed in a box scope, allowing at most two
 * lines and ending any longer label with an ellipsis.
 */
package app.ui.my

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

class BadgeTextLambda(private val state: TabDestination) {
    @Composable
    operator fun invoke(it: BoxScope) {
        Text(
            text = state.label,
            color = Color.White,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
