/*
 * Builds a pill-shaped field for entering a numeric code, with a send-code label laid over its
 * right end. The typed text lives in local remembered state, and each edit is both stored there
 * and forwarded to onValueChange. As a result, the caller sees the input but can neither set nor
 * clear it. The send label sits in a transparent, clickable Surface drawn over the field. enabled
 * only gates that Surface and dims the label; the text field stays editable either way.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts as AppFontFamilies

/**
 * 带发送按钮的验证码输入框
 *
 * @param onValueChange 输入变化回调
 * @param onSend 发送验证码按钮点击
 * @param hint 占位文字
 * @param modifier 修饰符
 * @param enabled 发送按钮是否启用
 */
@Composable
fun VerificationCodeTextField(
    onValueChange: (String) -> Unit,
    onSend: () -> Unit,
    hint: String = "请输入您的验证码",
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The state starts empty and no parameter seeds it, so the field always opens blank. A plain
    // remember, not a saved one, means the text is lost when the field leaves composition or the
    // activity is recreated.
    var textValue by remember { mutableStateOf("") }

    // Box draws its children in order, so the send Surface lies on top of the TextField and
    // receives taps inside its own bounds. The background comes before the start padding, so the
    // translucent pill covers the full width while the text starts 20dp in.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // 键盘输入框
        TextField(
            value = textValue,
            onValueChange = remember(onValueChange) {
                {
                    // Local state is written before the callback runs, so the field shows exactly
                    // what the caller just received. This lambda is rebuilt only when
                    // onValueChange changes.
                    textValue = it
                    // KeyboardType.Number only picks which keyboard appears. Pasted non-digit
                    // text, or text of any length, arrives here unfiltered.
                    onValueChange(it)
                }
            },
            modifier = Modifier
                .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(26.dp))
                .padding(start = 20.dp)
                .fillMaxWidth()
                .height(52.dp),
            textStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = AppFontFamilies.getAlibabaPuHuiTi(),
                color = Color.White,
                letterSpacing = 1.sp,
                lineHeight = 20.sp,
                textDecoration = null
            ),
            placeholder = { Text(hint) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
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

        // 发送按钮（右侧）
        Surface(
            onClick = onSend,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 19.dp),
            enabled = enabled,
            color = Color.Transparent
        ) {
            // The same enabled flag goes to the label, so it fades to half opacity exactly when
            // the Surface stops accepting clicks.
            SendCodeLabel(enabled)
        }
    }
}
