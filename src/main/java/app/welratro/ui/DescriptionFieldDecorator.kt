/*
 * Builds the box drawn around the description text field. It has a rounded dark background and an
 * outline only when highlighted. It places the caller's inner text field with space reserved at
 * the bottom, and adds an action icon that starts generation. The expanded state is both read to
 * pick the icon and written by the click, so one tap swaps the actionable icon for the busy one.
 */
package app.welratro.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import app.membership.WindowDialogs
import kotlinx.coroutines.launch
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import app.tracking.AppFonts.appFontFamily
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.painterResource
import app.resources.DrawableResources

/**
 * 描述输入框的装饰：占位文本、可选的渐变描边，以及右下角随 expanded 状态切换的图标。
 * expanded 为 false 时显示可点击图标，为 true 时显示不可点击的图标。
 */
internal class DescriptionFieldDecorator(
    private val highlighted: Boolean,
    private val state: WelraTroUiState,
    private val scope: CoroutineScope,
    private val viewModel: WelraTroViewModel,
    private val roleState: CreateRoleUiState?,
    private val expanded: MutableState<Boolean>
) : @Composable (@Composable () -> Unit) -> Unit {

    /**
     * The caller passes the actual editable field as innerTextField. This wrapper only places it,
     * so text input and the description value are handled outside.
     */
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // One shape is used by both background and border, so the outline follows the same 12dp
        // corners.
        val decoratorShape = RoundedCornerShape(12.dp)
        val decoratorBg = Modifier.fillMaxWidth().background(Color(0xFF212033), decoratorShape)
        // An empty Modifier makes the later then() call a no-op when not highlighted.
        val borderMod = if (highlighted) Modifier.border(
            width = 1.dp,
            brush = Brush.linearGradient(colors = listOf(Color(0xFFE6B9FF), Color(0xFF9F51FF))),
            shape = decoratorShape
        ) else Modifier
        // Background and border come before padding, so the 10dp and 12dp insets push content
        // inward without shrinking the outlined area.
        Box(
            decoratorBg
                .then(borderMod)
                .padding(horizontal = 10.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // isEmpty means a description of only spaces hides the placeholder. The click
            // handler's isNotBlank check treats that same text as empty and generates without
            // asking.
            if (state.description.isEmpty()) {
                val fontProvider = appFontFamily()
                Text(
                    text = "对角色年龄、外貌、衣着的描述...",
                    style = TextStyle(
                        color = Color(0xFF757B89),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = fontProvider,
                        lineHeight = 26.sp
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The 42dp bottom padding is the 32dp icon plus a 10dp gap, keeping typed text clear
            // of the icon aligned to BottomEnd.
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 42.dp)) {
                innerTextField()
            }

            if (!expanded.value) {
                // Remembered so the same interaction source survives recomposition; with
                // indication null the tap shows no ripple.
                val btnInteraction = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(DrawableResources.actionIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(32.dp)
                        .clickable(
                            interactionSource = btnInteraction,
                            indication = null,
                            onClick = remember(state, scope, viewModel, roleState) {
                                {
                                    // A description already written is overwritten only after
                                    // the user confirms; an empty one is generated at once.
                                    val generate = {
                                        expanded.value = true
                                        scope.launch { viewModel.generate(roleState, expanded) }
                                        Unit
                                    }
                                    // generate sets expanded to true before launching, so the next
                                    // recomposition shows the busy icon. The view model receives
                                    // roleState and the same expanded state object. The remember
                                    // keys leave out expanded because it is read at click time.
                                    if (state.description.isNotBlank()) WindowDialogs.showOverwriteConfirm(generate) else generate()
                                }
                            }
                        )
                )
            }
            // Drawn without clickable, so taps are ignored while expanded stays true.
            if (expanded.value) {
                Image(
                    painter = painterResource(DrawableResources.busyIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(32.dp)
                )
            }
        }
    }
}
