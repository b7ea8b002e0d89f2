/*
 * Supplies small composable pieces through one two-argument callable whose arguments are ignored.
 * caseId chooses the result: zero window insets, a styled placeholder text, or nothing at all.
 */
package app.home.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

class ComposableLambda3(private val caseId: Int) : @Composable (Any?, Any?) -> Any {

    companion object {
        /**
         * These are shared instances, one per caseId. Cases 2 and 3 fall through to the else
         * branch.
         */
        val insetsLambda = ComposableLambda3(0)
        val textLambda = ComposableLambda3(1)
        val dialogueLambda = ComposableLambda3(2)
        val dialogueEndLambda = ComposableLambda3(3)
    }

    @Composable
    override fun invoke(first: Any?, second: Any?): Any {
        return when (caseId) {
            // The insets are zero on all four sides, so a consumer that applies them adds no
            // padding.
            0 -> androidx.compose.foundation.layout.WindowInsets(0, 0, 0, 0)
            1 -> {
                // Emits white (0xFFFFFFFF), 16sp, weight 400 placeholder text. Text returns Unit,
                // which becomes this branch's value.
                androidx.compose.material3.Text(
                    "发消息，AI生成回复...",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                )
            }
            else -> Unit
        }
    }
}
