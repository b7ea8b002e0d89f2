/*
 * Renders a popup menu that is always expanded, so it is visible for exactly as long as the caller
 * keeps composing it. Each MenuItem supplies text, an optional icon resource and a click action,
 * and clicking an item runs its action and then onDismiss. Items without an icon use text-only
 * mode with centered text, while items with an icon show it before left-aligned text. The popup
 * container itself is transparent with no shadow, so the visible rounded panel is the inner Box.
 * Width, colors, icon size and font size all have defaults the caller can override.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts as AppFontFamilies

/**
 * 通用菜单组件
 * @param menuItems 菜单项列表 支持图标和文本 图标为null则为仅文本模式
 * @param onDismiss 关闭回调
 * @param width 菜单宽度
 * @param backgroundColor 背景色
 * @param textColor 文字颜色
 * @param iconSize 图标尺寸
 * @param fontSize 字体大小
 */
@Composable
fun FunctionMenu(
    menuItems: List<MenuItem>,
    onDismiss: () -> Unit,
    width: Dp = 129.dp,
    backgroundColor: Color = Color(0xFF111018),
    textColor: Color = Color.White,
    iconSize: Dp = 16.dp,
    fontSize: TextUnit = 12.sp
) {
    // Because expanded is fixed at true, back press, outside clicks and item clicks only call
    // onDismiss. The menu closes only when the caller removes it from composition there.
    // clippingEnabled = false lets the popup extend past the window bounds.
    DropdownMenu(
        expanded = true,
        onDismissRequest = onDismiss,
        modifier = Modifier.width(width),
        offset = DpOffset(0.dp, 0.dp),
        properties = PopupProperties(
            focusable = true,
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            clippingEnabled = false
        ),
        containerColor = Color.Transparent,
        shadowElevation = 0.dp
    ) {
        // The padding comes before background in the modifier chain, so the 6.dp top and bottom
        // gaps stay outside the rounded 10.dp fill.
        Box(
            modifier = Modifier
                .padding(top = 6.dp, bottom = 6.dp)
                .background(backgroundColor, RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first item gets 10.dp vertical padding, on both its top and bottom;
                // later items get 4.dp. For three items that gives 10, 4 and 4 dp per side.
                menuItems.forEachIndexed { index, item ->
                    DropdownMenuItem(
                        text = {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 0.dp,
                                        vertical = if(index==0) 10.dp else 4.dp
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // 只有在icon不为null时才显示图标
                                item.icon?.let { iconRes ->
                                    Image(
                                        painter = painterResource(iconRes),
                                        contentDescription = item.text,
                                        modifier = Modifier
                                            .width(iconSize)
                                            .height(iconSize),
                                    )
                                }
                                // weight(1f) gives the text whatever row width is left after the
                                // optional icon and the 4.dp spacing. With no icon it spans the
                                // whole row, so TextAlign.Center centers it across the menu.
                                Text(
                                    text = item.text,
                                    modifier = Modifier.weight(1f),
                                    style = TextStyle(
                                        color = textColor,
                                        fontSize = fontSize,
                                        fontWeight = FontWeight.W400,
                                        fontFamily = AppFontFamilies.getAlibabaPuHuiTi(),
                                        textAlign = if(item.icon == null) TextAlign.Center else TextAlign.Left
                                    )
                                )
                            }
                        },
                        onClick = {
                            item.onClick()
                            onDismiss()
                        },
                        modifier = Modifier.background(Color.Transparent)
                    )
                }
            }
        }
    }
}
