/*
 * Builds the parts of a dialog for picking chat records: a full-width dialog wrapper, a lazy list
 * of selectable entries, a header with close and select-all controls, and a footer with the
 * selected count and a publish button. SelectDialog builds SelectDialogueContent inside a Dialog
 * and hands it the caller's list, index, flag and callbacks. The body, header and footer keep no
 * state of their own. The selection, the enabled flag and the count all come from the caller, and
 * taps are reported back through the lambdas passed in. Images come from AppResources and every
 * text style uses the AlibabaPuHuiTi font.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import app.home.DialogueContentUiState
import app.resources.AppResources
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts.alibabaPuHuiTi as AlibabaPuHuiTi

// 选择对话弹窗
@Composable
fun SelectDialog(
    navController: NavController,
    list:List<DialogueContentUiState>,
    selectedIndex: Int,
    enabled: Boolean,
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSelect:  (Int) -> Unit,
    onClose: () -> Unit,
    onConfirm: () -> Unit)
{
    // A dismiss request, such as a tap outside or back, calls onConfirm, while onDismiss is only
    // handed to the content. Turning off usePlatformDefaultWidth lets the dialog span the window
    // instead of the platform's default width.
    Dialog(
        onDismissRequest = onConfirm,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // With the default width turned off, this 12dp start and end padding is the only margin
        // between the content and the window edges. The content object is built again on each
        // recomposition, and its Content() is drawn right away.
        Box(Modifier.padding(start = 12.dp, end = 12.dp)) {
            // 具体内容
            SelectDialogueContent(
                modifier = Modifier,
                enabled = enabled,
                onConfirm = onConfirm,
                onDismiss = onDismiss,
                navController = navController,
                options = list,
                onOptionSelected = onSelect,
                selectedIndex = selectedIndex,
                onClose = onClose
            ).Content()
        }
    }
}
// 选择对话的主体
@Composable
fun SelectDialogBody(
    navController: NavController,
    list:List<DialogueContentUiState>,
    modifier: Modifier,
    onSelect: (Int) -> Unit){
    // The item builder is remembered, keyed on list, onSelect and navController, and is rebuilt
    // only when one of them changes. If the caller passes a new onSelect lambda on every
    // recomposition, the builder is rebuilt every time as well.
    val content: LazyListScope.() -> Unit = remember(list, onSelect, navController) {
        {
            // Each row's click lambda captures its own index, so tapping the third entry calls
            // onSelect(2). SelectItemContent gets the whole list, and its result is called with
            // the current item scope and that index. The item value itself is not used here.
            itemsIndexed(list) { index, item ->
                SelectItemContent(list, { onSelect(index) }, navController)(this, index)
            }
        }
    }

    // The caller's modifier comes first, then full width and uneven side padding of 21dp at the
    // start and 16dp at the end. Rows are spaced 14dp apart.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 21.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        content = content
    )
}
// 选择对话底部的栏目
@Composable
fun SelectDialogFooter(modifier: Modifier,
                         selectedCount: Int,
                         onClick: () -> Unit
) {
    // The outer Box takes the caller's modifier at full width and centres the column inside it.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The count line sits 12dp above the publish pill. selectedCount is put into the text as
        // given, so 0 reads as zero records chosen. The pill is 50dp tall with a 25dp corner
        // radius, which is half its height, so both ends are fully round. The whole pill calls
        // onClick. The same star image appears on both sides of the label, and the right one is
        // turned 180 degrees.
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
            // 已经选择了 N 条聊天记录
            Text(
                "已经选择了 $selectedCount 条聊天记录",
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AlibabaPuHuiTi
                )
            )
            // 发布剧情按钮
            Box(
                modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(50.dp)
                    .background(Color(0xFFE2E2E2), RoundedCornerShape(25.dp))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center,
                content = {
                    // 发布剧情按钮
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 左侧黑色五星形状
                        Image(
                            painter = painterResource(AppResources.StoryResources.starBlack.value),
                            contentDescription = null,
                            modifier = Modifier.size(21.dp)
                        )
                        // 发布剧情文字
                        Text(
                            "发布剧情",
                            style = TextStyle(
                                color = Color(0xFF000000),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = AlibabaPuHuiTi,
                                lineHeight = 20.sp,
                                letterSpacing = 1.sp,
                            )
                        )

                        // 右侧黑色五星形状，旋转180度
                        Image(
                            painter = painterResource(AppResources.StoryResources.starBlack.value),
                            contentDescription = null,
                            modifier = Modifier
                                .size(21.dp)
                                .rotate(180f)
                        )
                    }
                }
            )
        })
    }
}
// 选择对话框顶部
@Composable
fun SelectDialogHead(
    enabled: Boolean,
    modifier: Modifier,
    onClose: () -> Unit,
    onSelectAll: () -> Unit){
    // SpaceBetween puts the close icon at the start, the select-all column at the end and the
    // title block between them. When enabled is true the select-all image is selectAllIcon with
    // the description "全选"; when it is false it is deselectAllIcon with "取消全选". The label below
    // always reads "全选". onSelectAll is called on a tap whatever the flag is, so the caller
    // decides what a tap toggles.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 关闭按钮
        Image(
            painter = painterResource(AppResources.DrawableResources.closeIcon()),
            contentDescription = "关闭",
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onClose)
        )

        // 标题和提示
        Column(
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                // 选择对话标题
                Text(
                    "选择对话2",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AlibabaPuHuiTi,
                        lineHeight = 22.sp
                    )
                )

                // 建议勾选完整剧情保证体验哦～
                Text(
                    "建议勾选完整剧情保证体验哦～",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AlibabaPuHuiTi,
                        lineHeight = 22.sp
                    )
                )
            }
        )

        // 全选按钮
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Image(
                    painter = painterResource(
                        if (enabled) AppResources.ImageResources2.selectAllIcon.value
                        else AppResources.ImageResources2.deselectAllIcon.value
                    ),
                    contentDescription = if (enabled) "全选" else "取消全选",
                    modifier = Modifier
                        .size(18.dp)
                        .clickable(onClick = onSelectAll)
                )
                Text(
                    "全选",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AlibabaPuHuiTi,
                        lineHeight = 22.sp
                    )
                )
            }
        )
    }
}
