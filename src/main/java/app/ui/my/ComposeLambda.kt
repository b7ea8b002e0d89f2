/*
 * Turns a value and a kind code into a callable composable. Kind 0 shows the value as 14sp text
 * and kind 1 as faded 16sp white text. Any other kind shows LoginScreenContent inside a
 * Background.
 */
package app.ui.my

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import login.components.Background

class ComposeLambda(private val value: Any, private val kind: Int) {
    @Composable
    operator fun invoke() {
        // Kinds 0 and 1 cast value to String and every other kind casts it to State, so a value of
        // the wrong type throws ClassCastException during composition.
        when (kind) {
            0 -> androidx.compose.material3.Text(
                text = value as String,
                fontSize = 14.sp,
                fontFamily = app.tracking.AppTheme.AppFonts.getAlibabaPuHuiTi(),
                fontWeight = FontWeight(400),
            )
            1 -> androidx.compose.material3.Text(
                text = value as String,
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 16.sp,
                letterSpacing = 0.5.sp
            )
            else -> /*LoginScreen*/ {
    Background { with(app.login.password.LoginScreenContent(value as State<*>, 0)) { invoke() } }
}
        }
    }
}
