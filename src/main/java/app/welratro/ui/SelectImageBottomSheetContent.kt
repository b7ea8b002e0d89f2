/*
 * Builds the content lambda for an animated bottom sheet whose target state is a Boolean
 * visibility flag. When the flag is true, it lays out the remaining-count row, a divider and a
 * gradient button from top to bottom. When it is false, it emits a zero-height spacer. The
 * button's look reads selectedStyleIndex, and its click handler is a ClickActionLambda built from
 * toast, selectedStyleIndex and onSelect, remembered for each toast and onSelect pair. The count
 * comes from the uiState captured when this function is called.
 */
package app.welratro.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.ui.ClickActionLambda
import app.resources.Res
import app.resources.ic_remaining_times
import app.tracking.AppTheme
import com.dalmeren.phantombox.utils.NativeToast
import org.jetbrains.compose.resources.painterResource

/**
 * Animated content of the select-image bottom sheet: shows the remaining draw count and the
 * "choose this one" button while visible, otherwise an empty spacer.
 */
fun SelectImageBottomSheetContent(
    toast: NativeToast,
    onSelect: (Int) -> Unit,
    uiState: WelraTroUiState,
    selectedStyleIndex: MutableState<Int?>
): @Composable AnimatedContentScope.(Boolean) -> Unit = { isVisible ->
    if (isVisible) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(Res.drawable.ic_remaining_times),
                    contentDescription = null,
                    modifier = Modifier.size(27.dp)
                )
                // Shows remainingTimes from the uiState this lambda captured, so a new count
                // appears only after the function is called again with newer state; for example, 3
                // stays on screen until a state holding 2 is passed in.
                Text(
                    text = "【绘图次数】剩余${uiState.remainingTimes}次",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.alibabaPuHuiTi
                    )
                )
            }
            // These two spacers add up to a 21dp gap (11 + 10) between the count row and the
            // divider.
            Spacer(modifier = Modifier.height(11.dp))
            Spacer(modifier = Modifier.height(10.dp))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5.dp,
                color = Color(0xFF343352)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Button is dimmed until a style has been selected
            val buttonBackground = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(46.dp)
                .alpha(if (selectedStyleIndex.value != null) 1.0f else 0.5f)
                .background(
                    brush = Brush.horizontalGradient(listOf(Color(0xFFD07CFF), Color(0xFFA963FF))),
                    shape = RoundedCornerShape(12.dp)
                )
            // The handler is keyed only on toast and onSelect. selectedStyleIndex is handed over
            // as the MutableState object itself, so a change in its value does not rebuild the
            // handler.
            val onClick: () -> Unit = remember(toast, onSelect) {
                ClickActionLambda(toast, selectedStyleIndex, onSelect, 17, false)
            }
            // Padding comes first in the modifier chain, so the gradient and the clickable area
            // are both inset 16dp on each side. The alpha only changes how the button looks: with
            // a null selection it draws at 0.5 but is still clickable.
            Box(
                modifier = buttonBackground
                    .clickable(onClick = onClick)
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "选择这张",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.alibabaPuHuiTi
                    )
                )
            }
        }
    } else {
        // The zero-height spacer gives the hidden state empty content, so the animation runs
        // between the column above and nothing.
        Spacer(modifier = Modifier.height(0.dp))
    }
}
