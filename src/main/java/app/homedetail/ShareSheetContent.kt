/*
 * Renders the content of a share bottom sheet: a close icon layered over a column that holds a
 * centred title, a chat-history row and a horizontally scrolling list of share targets. The class
 * only holds the coroutine scope, sheet state and two callbacks. invoke passes them to
 * SheetActionLauncher for the close button and to shareTargets for the list, and remembers each
 * result so it is rebuilt only when those inputs change.
 */
package app.homedetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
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
import androidx.compose.ui.zIndex
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.gestures.detectTapGestures
import app.resources.AppResources
import app.tracking.AppTheme
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.painterResource

/**
 * 分享面板内容
 *
 * @param onDismiss 关闭面板的回调
 * @param onShareTargetClick 交给分享目标列表的回调
 */
class ShareSheetContent(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val onShareTargetClick: (Int) -> Unit,
) {
    /**
     * 布局渲染入口。
     *
     * 渲染分享面板内容（关闭按钮、分享标题、分享聊天记录入口和分享目标列表）。
     *
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // invoke is a member extension on ColumnScope, so callers need both this instance and a
        // ColumnScope receiver in scope. The Box lets the close icon overlap the top of the column
        // instead of taking its own row.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Remembered so the same interaction source survives recompositions. Because it is
            // paired with a null indication, tapping the close icon shows no ripple.
            val kItempressInteractionSource = remember {
                androidx.compose.foundation.interaction.MutableInteractionSource()
            }
            // Sits 23dp in from the right and 20dp down. zIndex 2 draws and hit-tests it above the
            // column (zIndex 1), which as the later child would otherwise sit on top and take taps
            // in this overlapping area.
            Image(
                painter = painterResource(AppResources.ShareSheetDrawables.closeIcon()),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-23).dp, y = (20).dp)
                    .size(20.dp).zIndex(2f)
                    .clickable(interactionSource = kItempressInteractionSource, indication = null, onClick = remember(scope, sheetState, onDismiss) {
                        // The click handler is whatever SheetActionLauncher returns, so that
                        // result must fit onClick's () -> Unit type. With these three keys,
                        // remember builds a new handler only when the scope, sheet state or
                        // dismiss callback changes.
                        SheetActionLauncher(scope, sheetState, onDismiss,3)
                    }, ),
                )
            // The empty detectTapGestures handler consumes taps that land on the column, so they
            // do not reach handlers on enclosing layouts.
            Column(
                modifier = Modifier
                    .fillMaxWidth().zIndex(1f)
                    .padding(start = 0.dp, top = 19.dp, end = 0.dp, bottom = 0.dp)
                    .pointerInput(Unit) { detectTapGestures { } },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // fillMaxWidth with centred text alignment centres the title across the whole
                // sheet, whatever the column's Start alignment does.
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = "分享",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        textAlign = TextAlign.Center,
                    ),
                    
                    )
                // 共享的布局辅助方法（17dp）
                Spacer(Modifier.height(17.dp))
                // 分享聊天记录 行
                Row(
                    modifier = Modifier.fillMaxWidth()
                    .height(47.dp).padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp).background(
                            Color(0xFFFFFFFF).copy(alpha = 0.16f), RoundedCornerShape(10.dp)
                        )
                    .padding(start = 21.dp, top = 11.dp, end = 16.dp, bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The enclosing row applies padding before its background, so the 20dp acts as
                    // an outer margin. Its later padding insets the content: 47dp minus 11dp and
                    // 12dp leaves 24dp, exactly the icon's height. SpaceBetween puts this label at
                    // the left and the icon group at the right.
                    Text(
                        modifier = Modifier,
                        text = "分享聊天记录为",
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        )
                    )
                    // Groups the icon and its label into one item for the outer SpaceBetween
                    // arrangement.
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(AppResources.HomeDetailDrawables.dialogueStoryIcon.value),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            
                            )
                        // 共享的布局辅助方法（3dp），同时返回所用字体
                        Spacer(Modifier.width(3.dp)); val dialogueFontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                        // W700 makes this label bold next to the W400 prompt, in the same font
                        // family.
                        Text(
                            text = "对话剧情",
                            style = TextStyle(
                                color = Color(0xFFFFFFFF),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = dialogueFontFamily,
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // 横向滑动 目标
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(start = 31.dp, end = 31.dp),
                    horizontalArrangement = Arrangement.spacedBy(37.dp),
                    content = remember(scope, sheetState, onShareTargetClick) {
                        // The LazyRow's item content comes from shareTargets and is remembered
                        // until the scope, sheet state or click callback changes. Items are inset
                        // 31dp at both ends with 37dp between them.
                        shareTargets(scope, sheetState, onShareTargetClick)
                    },
                    
                    )
            }
        }
    }
}
