/*
 * Shows a modal bottom sheet where the user picks from a list of text tags. The selection lives in
 * one MutableState list that starts as every tag in allTags. The title counter reads that state,
 * the label grid receives the state holder, and the confirm button passes it to SheetActionInvoker
 * along with the confirm and dismiss callbacks. Closing by outside tap or back first hides the
 * sheet in the given scope and only then calls onDismiss; the close icon goes through
 * SheetHideAction instead.
 */
package app.ui.components

import app.home.ui.SheetHideAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableResources
import app.tracking.AppFonts as AppFontFamilies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

/**
 * 标签选择器底部弹窗
 * 
 * 功能：
 * 1. 显示所有可用的角色标签列表（虚拟列表实现）
 * 2. 用户可以多选角色标签（默认全部选中）
 * 3. 显示当前/最大选择数量
 * 4. 提供确认按钮，返回用户选择结果
 * 
 * @param sheetState 底部弹窗的状态
 * @param scope 协程作用域，用于处理异步操作
 * @param onDismiss 关闭弹窗回调
 * @param onConfirm 确认选择回调，参数为选中的标签列表
 * @param allTags 所有可用的标签列表
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextTagSelectorBottomSheet(
    sheetState: SheetState,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    onConfirm: (List<String>) -> Unit,
    allTags: List<String>
) {
    // remember has no key, so the selection is built from allTags only on first composition; a
    // later, different allTags list keeps the old selection. Because every tag starts selected, 12
    // tags show the counter as 12/30.
    val selectedTags = remember { mutableStateOf(allTags.toList()) }
    
    // onDismiss runs from invokeOnCompletion, so it fires only after the hide job ends, including
    // when that job is cancelled, and the caller removes the sheet after the animation rather than
    // cutting it off.
    ModalBottomSheet(
        onDismissRequest = { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } },
        sheetState = sheetState,
        shape = RoundedCornerShape(0.dp),
        containerColor = Color.Transparent,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // The content area is 85% of the sheet's available height; clipToBounds cuts off the
        // decoration that is pushed above this box's top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.85f)
                .clipToBounds()
        ) {
            // The 305dp decoration is shifted up by 24 + 32 = 56dp, so only its lower 249dp lies
            // inside the clipped area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(305.dp)
                    .align(Alignment.TopCenter)
                    .offset(y = -24.dp - 32.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The artwork fills the width at 40% opacity and sits under the text, which is
                // drawn later in the same Box.
                Image(
                    painter = painterResource(DrawableResources.background),
                    contentDescription = "背景装饰",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(305.dp)
                        .align(Alignment.BottomCenter)
                        .alpha(0.4f),
                    contentScale = androidx.compose.ui.layout.ContentScale.FillWidth
                )
                // A 41dp band, bottom-aligned and then raised by its own height, so it covers
                // 223dp to 264dp of the 305dp box. It fades from transparent to opaque 0xFF191826
                // going down.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(41.dp)
                        .offset(y = (-41).dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                -0.1379f to Color(0x00191826),
                                1f to Color(0xFF191826)
                            )
                        )
                )
            }
            // Declared after the decoration, so it draws on top of it; the bottom padding is 8dp
            // while the other sides are 16dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(16.dp,16.dp,16.dp,8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The outer Box lets the title row stay centred while the close icon is pinned to
                // the right edge, independent of the title's width.
                Box(modifier = Modifier.fillMaxWidth(),contentAlignment = Alignment.TopStart){
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Image(
                            painter = painterResource(DrawableResources.addTag),
                            contentDescription = "添加角色标签图标",
                            modifier = Modifier.width(24.dp).height(24.dp)
                        )
                        // The count is read from selectedTags.value, so the text recomposes
                        // whenever the selection state changes. The 30 is fixed text in this
                        // string; no code in this function limits the selection to it.
                        Text(
                            text = "添加角色标签 ${selectedTags.value.size}/30",
                            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
                            ),
                        )
                        Image(
                            painter = painterResource(DrawableResources.addTag),
                            contentDescription = "添加角色标签图标",
                            modifier = Modifier.width(24.dp).height(24.dp)
                        )
                    }
                    // SheetHideAction is constructed with the scope, sheet state, dismiss callback
                    // and 0, and the result is invoked straight away on each tap.
                    Image(
                        painter = painterResource(DrawableResources.close),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(24.dp)
                            .clickable { SheetHideAction(scope, sheetState, onDismiss, 0)() }
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // 虚拟列表显示标签
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // The whole four-per-row grid is one lazy item, scrolling inside the height
                    // the weight(1f) modifier leaves between the header and the button.
                    item {
                        // LabelListUpdater receives the MutableState itself rather than its
                        // current value, so any change it makes to the selection shows up in the
                        // header count and is what the confirm button passes on.
                        app.ui.components.LabelListUpdater(
                            itemPerRow = 4,
                            labels = allTags,
                            selectedState = selectedTags
                        )
                    }
                }
                // Keeps 16dp between the scrolling list and the confirm button, which stays pinned
                // below the list at the bottom of the column.
                Spacer(modifier = Modifier.height(16.dp))
                // The 46dp confirm button has a horizontal purple gradient clipped to 12dp rounded
                // corners.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFA963FF),
                                    Color(0xFFD07CFF)
                                )
                            ),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clickable {
                        // The state holder is passed instead of a copied list, so whatever
                        // SheetActionInvoker reads holds the selection at the moment of the tap.
                        SheetActionInvoker(onConfirm, scope, selectedTags, sheetState, onDismiss)
                    },
                    contentAlignment = Alignment.Center
                ) {
                    // Label only; the click is handled by the enclosing Box.
                    Text(
                        text = "确认",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
                        )
                    )
                }
            }
        }
    }
}
