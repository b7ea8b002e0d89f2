/*
 * Builds the body of a bottom-sheet menu: a rounded panel with one row per label, then a separate
 * cancel button below it. Rows start from two built-in labels, and the view model is handed the
 * mutable list state once, when the content first appears. Every tap goes through the same steps:
 * launch on the supplied scope, wait for the sheet to finish hiding, then invoke the caller's
 * callback. A row passes its own label string to onReport, so callers tell the rows apart by their
 * text.
 */
package app.homedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.tracking.AppTheme
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 更多功能弹窗内容（举报 / 拉黑作者 / 取消）。
 */
class MoreFunSheetContent(
    private val viewModel: HomeDetailViewModel,
    private val target: HomeDetailUiState,
    private val userId: String,
    private val sheetState: SheetState,
    private val scope: CoroutineScope,
    private val onCancel: () -> Unit,
    private val onReport: (String) -> Unit,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ColumnScope.Content() {
        // remember keeps the list across recompositions, and the defaults show until something
        // writes a new value. Because the whole MutableState is passed on below, any later write
        // to items.value redraws the rows.
        val items = remember { mutableStateOf(listOf("举报", "拉黑作者")) }
        // With a Unit key this runs only once, when the content enters composition. It is
        // cancelled if the content leaves first.
        LaunchedEffect(Unit) {
            viewModel.loadMoreMenu(target, userId, items)
        }

        // The empty tap detector consumes taps anywhere in this column, including the padding and
        // the gap between the panel and the button. This keeps them from reaching tap handlers
        // further out.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .pointerInput(Unit) { detectTapGestures { } },
        ) {
            // 0x1AFFFFFF is white at alpha 0x1A, that is 26/255 or about 10%, giving a faint
            // translucent panel.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0x1AFFFFFF))
                    .padding(top = 8.dp, bottom = 10.dp),
            ) {
                // Rows are rebuilt whenever items.value changes. An empty list leaves only the
                // panel's 8 dp top and 10 dp bottom padding.
                items.value.forEach { item ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                            ) {
                                // hide() suspends until the sheet animation ends, so the callback
                                // runs only after the sheet is closed. If that hide is cancelled,
                                // the callback is skipped.
                                scope.launch {
                                    sheetState.hide()
                                    onReport(item)
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = item,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                }
            }

            // The 14 dp gap keeps the cancel button visually apart from the action panel.
            Spacer(modifier = Modifier.height(14.dp))

            // clip comes before background and clickable, so the fill and the ripple both follow
            // the 16 dp rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0x1AFFFFFF))
                    .clickable {
                        // Cancel follows the same hide-then-call order as the rows, but it calls
                        // onCancel with no argument.
                        scope.launch {
                            sheetState.hide()
                            onCancel()
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "取消",
                    style = TextStyle(
                        color = Color(0xFFACA8B2),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                    ),
                )
            }
        }
    }
}
