/*
 * Renders a phone-number input as two side-by-side 52dp-high pieces: a fixed 69dp box showing the
 * "+86" prefix and a TextField that takes the remaining width. The box rounds only its start
 * corners and the field only its end corners, so the pair reads as one capsule. The typed text is
 * held in local state, and each edit is stored there before it is passed to onValueChange.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

/**
 * 手机输入框组件
 * 左侧显示"+86"区域号码，右侧输入手机号
 * 使用 Row 布局分别放置区域号码显示和输入框，确保高度一致
 */
@Composable
fun MobileTextField(
    modifier: Modifier = Modifier,
    placeholder: String = "请输入您的手机号码",
    onValueChange: (String) -> Unit = {}
) {
    // The text starts empty and lives only inside this composable, so the caller cannot set or
    // clear it and only sees edits through onValueChange; remember keeps it across recompositions,
    // but it starts over if the composable leaves the composition.
    var text by remember { mutableStateOf("") }
    
    // Top alignment works because both pieces are exactly 52dp high, so their edges stay flush;
    // spacedBy puts an 8dp gap between the prefix box and the field, and their facing corners are
    // square, so the seam shows as a straight gap.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 左侧区域号码区域（69×52dp）
        Box(
            modifier = Modifier
                .background(
                    color = Color(0xFFFFFFFF).copy(alpha = 0.05f),
                    shape = RoundedCornerShape(
                        topStart = 26.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 26.dp
                    )
                )
                .width(69.dp)
                .height(52.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The box's TopStart contentAlignment is overridden by this child's
            // align(Alignment.Center), so "+86" sits centered in the 69×52dp area. Its style
            // repeats the field's white 18sp bold text, letter spacing and line height, so the
            // prefix and the typed digits match.
            Text(
                text = "+86",
                color = Color(0xFFFFFFFF),
                style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 18.sp, fontWeight = FontWeight(700), fontFamily = AppFonts.getAlibabaPuHuiTi(), letterSpacing = 0.38.sp, lineHeight = 20.sp),
                modifier = Modifier.align(Alignment.Center)
            )
        }
        
        // 右侧输入框区域（自适应剩余宽度，高度52dp确保与左侧一致）
        TextField(
            value = text,
            onValueChange = {
                text = it
                onValueChange(it)
            },
            placeholder = { Text(text = placeholder, style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight(700), letterSpacing = 0.38.sp, lineHeight = 20.sp, fontFamily = AppFonts.getAlibabaPuHuiTi(), color = Color.White)) },
            modifier = Modifier
                .background(
                    color = Color(0xFFFFFFFF).copy(alpha = 0.05f),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 26.dp,
                        bottomEnd = 26.dp,
                        bottomStart = 0.dp
                    )
                )
                .weight(1f)
                .height(52.dp),
            textStyle = TextStyle(color = Color(0xFFFFFFFF), fontSize = 18.sp, fontWeight = FontWeight(700), fontFamily = AppFonts.getAlibabaPuHuiTi(), letterSpacing = 0.38.sp, lineHeight = 20.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}
