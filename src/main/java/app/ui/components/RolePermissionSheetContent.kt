/*
 * Draws the body of a bottom sheet for choosing one of three permission levels, coded 0, 10 and
 * 20, over a faded background image. Tapping an option only writes its code into the shared
 * permissionLevel state; that value reaches onSelect only through the confirm button's
 * InputActionStateSetter. The close icon runs a SheetHideAction built from scope, sheetState,
 * onDismiss and 8. The content is an operator invoke on ColumnScope, so it must be called from
 * inside a Column.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts as AppFontFamilies
import app.resources.LogoResources
import kotlinx.coroutines.CoroutineScope
import app.home.ui.SheetHideAction
import app.home.ui.InputActionStateSetter
import org.jetbrains.compose.resources.painterResource

/**
 * Holds the callbacks and state the sheet body needs. permissionLevel is owned by the caller and
 * is both read and written here, so the caller sees each tapped option at once, before any
 * confirm. A null value highlights no option, because null equals none of 0, 10 or 20.
 */
internal class RolePermissionSheetContent(
    private val onSelect: (Number?) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val permissionLevel: MutableState<Number?>,
) {
    /**
     * Stacks two layers in one Box: the background holder first, then the content Column, which
     * Box draws on top. fillMaxHeight(0.45f) makes the sheet 45% of the height it is offered.
     * clipToBounds hides any part of the background that is shifted outside this box.
     */
    @Composable
    operator fun ColumnScope.invoke() = Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.45f) // 弹窗内容占可用高度的 45%
            .clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        // 背景图（参考截图底端背景纹理）
        val bottomOffset = (-24).dp // 向上偏移24dp
        // The holder is offset by bottomOffset minus cropFromTop, which is -24dp - 32dp = -56dp.
        // The top 56dp of the 305dp image therefore sits above the sheet and is clipped away.
        val cropFromTop = 32.dp // 从上部裁切32dp
        // The holder and the image share this height, so the image fills its holder exactly.
        val imageHeight = 305.dp // 图片实际高度

        // 使用 Box 实现精确的视觉裁切
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(imageHeight) // 图片实际高度
                .align(Alignment.TopCenter) // 顶部对齐
                .offset(y = bottomOffset - cropFromTop), // 向上偏移（24dp）加上从上部裁切（32dp）
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn at 40% opacity. FillWidth scales the image to the sheet width, keeping its
            // aspect ratio.
            Image(
                painter = painterResource(LogoResources.background),
                contentDescription = "背景装饰",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeight) // 图片实际高度
                    .align(Alignment.BottomCenter) // 靠底部对齐，从上部裁切
                    .alpha(0.4f),
                contentScale = ContentScale.FillWidth
            )
            // A 41dp strip aligned to the holder's bottom and then moved up 41dp, so it covers
            // 223dp to 264dp of the 305dp holder. Color(0x191826) has a zero alpha byte, so the
            // gradient fades from transparent to opaque 0xFF191826 toward the strip's lower edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(41.dp)
                    .offset(y = -41.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        brush = Brush.verticalGradient(
                            colorStops = arrayOf(
                                -0.1379f to Color(0x191826),
                                1.0f to Color(0xFF191826)
                            )
                        )
                    )
            )
        }

        // The padding keeps the title, options and button off the sheet edges, with only 8dp at
        // the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题行：角色权限
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The title row and the close icon share one full-width Box. The title is centered
                // on the whole width, and the close icon overlaps at CenterEnd without pushing the
                // title aside.
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The same icon is placed on both sides of the title text, making the title
                    // symmetric.
                    Image(
                        painter = painterResource(LogoResources.addIcon()),
                        contentDescription = "添加角色标签图标",
                        modifier = Modifier.width(24.dp).height(24.dp)
                    )
                    // A 4dp gap on each side separates the text from the flanking icons.
                    Text(
                        text = "角色权限",
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontFamily = AppFontFamilies.alibabaPuHuiTi,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Image(
                        painter = painterResource(LogoResources.addIcon()),
                        contentDescription = "添加角色标签图标",
                        modifier = Modifier.width(24.dp).height(24.dp)
                    )
                }
                // The click handler is remembered with scope, sheetState and onDismiss as keys. It
                // is rebuilt only when one of those changes, not on every recomposition.
                Image(
                    painter = painterResource(LogoResources.close),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .clickable(
                            onClick = remember(scope, sheetState, onDismiss) {
                                SheetHideAction(scope, sheetState, onDismiss, 8)
                            }
                        )
                )
            }
            // Fixed 26dp gap between the title and the first option.
            Spacer(modifier = Modifier.height(26.dp))
            // 选项列表
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 第一个选项（公开（可加入故事））
                PermissionOption(
                    text = "公开（可加入故事）", selected = permissionLevel.value == 0,
                    onSelected = remember { { permissionLevel.value = 0 } }
                )
                // 间隔15dp，分割线
                Spacer(modifier = Modifier.height(15.dp))
                // The 0x80 alpha byte draws the divider at about half opacity.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0x806D6997),
                    thickness = 0.5.dp,
                )
                // 间隔15dp，第二个选项（公开（不可加入故事））
                Spacer(modifier = Modifier.height(15.dp))
                // Selection is worked out again from permissionLevel on each recomposition.
                // Tapping here sets the value to 10, and the radio state of all three options
                // follows from that.
                PermissionOption(
                    text = "公开（不可加入故事）",
                    selected = permissionLevel.value == 10,
                    onSelected = remember { { permissionLevel.value = 10 } }
                )
                // 间隔15dp，分割线
                Spacer(modifier = Modifier.height(15.dp))
                // Same divider as the one above, again with 15dp of space on each side.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0x806D6997),
                    thickness = 0.5.dp,
                )
                // 间隔15dp，第三个选项（不公开）
                Spacer(modifier = Modifier.height(15.dp))
                // Code 20 marks the non-public choice. Its handler is remembered without keys, so
                // it is created once per composition slot.
                PermissionOption(
                    text = "不公开", selected = permissionLevel.value == 20,
                    onSelected = remember { { permissionLevel.value = 20 } }
                )
            }
            // A weight of 1 takes all spare height in the column. This pins the confirm button
            // near the bottom no matter how tall the options are. The button's handler is keyed
            // only on onSelect and hands it the current permissionLevel.
            Spacer(modifier = Modifier.weight(1f))
            // 底部确定按钮
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFD07CFF),
                                Color(0xFFA963FF)
                            )
                        ),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        onClick = remember(onSelect) { InputActionStateSetter(permissionLevel, onSelect) }
                    )
                    .align(Alignment.CenterHorizontally)
            ) {
                // The label text sits centered inside the 46dp gradient button with rounded
                // corners.
                Text(
                    text = "确 定",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = AppFontFamilies.alibabaPuHuiTi,
                        fontWeight = FontWeight.W400
                    )
                )
            }
            // Together with the column's 8dp bottom padding, this leaves 23dp below the button.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
