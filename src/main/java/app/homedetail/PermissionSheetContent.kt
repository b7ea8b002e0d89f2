/*
 * Builds the body of a sheet for choosing a visibility permission: a centred title, a faint
 * rounded panel of three tappable option rows, and a separate cancel button. No tap acts directly.
 * Each row's click handler comes from SheetActionRunner.hideThenCall, given the scope, sheet
 * state, callback, label and index. The cancel handler comes from SheetActionLauncher, given the
 * cancel callback and the number 2. Both handlers are cached with remember, so recomposition
 * reuses them while their inputs stay the same.
 */
package app.homedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppTheme
import kotlinx.coroutines.CoroutineScope

/**
 * It extends ColumnScope, so it can only be called inside a Column, yet it lays itself out in its
 * own Column. onItemClick receives the tapped row's label and its zero-based position.
 */
@Composable
fun ColumnScope.PermissionSheetContent(
    scope: CoroutineScope,
    sheetState: SheetState,
    onCancel: () -> Unit,
    onItemClick: (String, Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
            .pointerInput(Unit) {
                // Both handlers are empty, but the detector still consumes horizontal drags once
                // they pass touch slop, so sideways swipes over the sheet do not reach an
                // enclosing parent that also handles horizontal drags.
                detectHorizontalDragGestures(
                    onDragEnd = {},
                    onHorizontalDrag = { _, _ -> }
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "权限设置",
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(24.dp))
        // 0x1AFFFFFF is ARGB white at alpha 0x1A, about 10% opacity.
        Column(
            Modifier.fillMaxWidth().background(Color(0x1AFFFFFF), RoundedCornerShape(16.dp))
                .padding(top = 8.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is kept in remembered state but never reassigned here, so the rows stay fixed
            // at these three labels in this order.
            val permissions = remember {
                mutableStateOf(
                    listOf("公开｜可加入故事", "公开｜不可加入故事", "不公开")
                )
            }
            // The index passed on matches the label's position, so tapping the second row gives
            // onItemClick that label and 1.
            permissions.value.forEachIndexed { index, it ->
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    Modifier.fillMaxWidth().height(48.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = remember(scope, sheetState, onItemClick, it, index) {
                                SheetActionRunner.hideThenCall(scope, sheetState, onItemClick, it, index)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        it,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(26.dp))
        Box(
            Modifier.fillMaxWidth().height(48.dp).background(Color(0x1AFFFFFF), RoundedCornerShape(16.dp))
                .clickable(
                    onClick = remember(scope, sheetState, onCancel) {
                        // This returns the cancel click handler. Unlike the option rows, this box
                        // keeps clickable's default indication.
                        SheetActionLauncher(scope, sheetState, onCancel, 2)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "取消",
                style = TextStyle(
                    color = Color(0xFFACA8B2),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                )
            )
        }
    }
}
