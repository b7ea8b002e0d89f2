/*
 * Shows one of two layouts inside an animated sheet, chosen by a boolean target state. When true,
 * a title row of two icons around a text label is centered in a box, with a close icon pinned to
 * the top-right corner. When false, an animated image sits above a progress line built from the
 * shared screen state's progress value. The close icon hides the sheet through the given coroutine
 * scope and calls onDismiss only once that hide job has finished and the sheet is no longer
 * visible.
 */
package app.welratro.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.Res
import app.resources.close
import app.resources.select_image_icon
import app.ui.components.SketchAnimatedImage
import app.tracking.AppFonts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

// Animated content of the select-image sheet: the title bar while choosing, the progress text while generating.
class SelectImageSheetContent(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val screenState: WelraTroUiState,
) {
    /**
     * As an invoke operator, an instance can be called like a function with the animated content
     * scope and the current target state.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        targetState: Boolean,
    ) {
        // True gives the title bar with its close control, and false gives the progress view, so
        // the caller switches between them with a single boolean.
        if (targetState) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                contentAlignment = Alignment.TopStart
            )
            {
                // The Box's TopStart content alignment is overridden per child: this row is
                // centered while the close icon is placed at TopEnd, so both share the same box
                // and may overlap on narrow widths.
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                    ,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                )
                {
                    // The same 24dp icon is drawn before and after the label, keeping the title
                    // text visually balanced between them.
                    Image(
                        painter = painterResource(Res.drawable.select_image_icon),
                        contentDescription = "选择形象图标",
                        modifier = Modifier.width(24.dp).height(24.dp),
                    )
                    Text(
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        text = "选择形象",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = AppFonts.alibabaPuHuiTi
                        )
                    )
                    Image(
                        painter = painterResource(Res.drawable.select_image_icon),
                        contentDescription = "选择形象图标",
                        modifier = Modifier.width(24.dp).height(24.dp)
                    )
                }
                // The clickable uses a null indication with its own remembered interaction source,
                // so no ripple is shown. Because hide() suspends, onDismiss runs from
                // invokeOnCompletion, which fires on normal completion or cancellation. The
                // isVisible check skips onDismiss when the sheet is still showing afterwards, for
                // example if the hide was cancelled.
                Image(
                    painter = painterResource(resource = Res.drawable.close),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                coroutineScope.launch { sheetState.hide() }
                                    .invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
                            }
                        )
                )
            }
        }
        else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The animated webp is loaded by its resource path string and drawn as a 106dp
                // square.
                SketchAnimatedImage(resourcePath = "drawable/ai-avatar-img-ing.webp", modifier = Modifier.size(106.dp))
                Spacer(modifier = Modifier.height(4.dp))
                // The progress value is placed in the text unchanged: a progress of 42 renders as
                // "42%" followed by the waiting message, with no clamping or rounding.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "${screenState.progress}% 正在生成中...请耐心等待哦～",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppFonts.alibabaPuHuiTi,
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }
}
