/*
 * Shows FullIntroduce in a full-width dialog that neither back press nor an outside tap can
 * dismiss, so the onClose callback passed down is the only way out.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun showFullIntroduce(
    modifier: Modifier = Modifier,
    title:String,
    subtitle:String,
    color:Color = Color(0xFF0D0D13).copy(alpha = 0.9f),
    onClose:()->Unit
){
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false, // 禁止返回键关闭
            dismissOnClickOutside = false, // 禁止点击外部关闭
            usePlatformDefaultWidth = false // 让背景自由扩展
        ) )
    {
        // toArgb gives a signed Int, and widening it to Long copies the sign bit. Any alpha above
        // about 0.5, including the default 0.9, sets the top bit, so without the 0xFFFFFFFF mask
        // the Long would be negative rather than the unsigned 32-bit ARGB value.
        FullIntroduce(modifier = modifier, color = color.toArgb().toLong() and 0xFFFFFFFFL, title =title , subtitle = subtitle, onClose={ onClose() } )
    }
}
