/*
 * Draws a rounded text-field container that fills with containerColor and adds a gradient border
 * while isFocused is true. It shows the placeholder only when text is empty and hosts the caller's
 * innerTextField above a reserved bottom strip. A "count/max" counter sits in the bottom-end
 * corner and turns red once the limit is passed. The caller owns isFocused and text, and this
 * composable only reads them, so changing either one redraws the border, placeholder and counter.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.tracking.AppFonts as AppFontFamilies

@Composable
fun CharacterCounterField(
    containerColor: Color,
    contentPadding: PaddingValues,
    isFocused: MutableState<Boolean>,
    text: String,
    placeholder: String,
    maxLength: Int,
    innerTextField: @Composable () -> Unit
) {
    val base = Modifier.fillMaxWidth()
    Box(
        modifier = base
            .background(containerColor, RoundedCornerShape(12.dp))
            .then(
                if (isFocused.value) Modifier.border(
                    1.dp,
                    Brush.linearGradient(listOf(Color(0xFFE6B9FF), Color(0xFF9F51FF))),
                    RoundedCornerShape(12.dp)
                )
                else Modifier
            )
            .padding(contentPadding)
    ) {
        // The placeholder and innerTextField share the Box's top-start corner, so the placeholder
        // shows through under the input only while it is empty.
        if (text.isEmpty()) {
            Text(
                text = placeholder,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(color = Color(0xFF757B89), fontSize = 16.sp, fontWeight = FontWeight.W400, fontFamily = AppFontFamilies.alibabaPuHuiTi, lineHeight = 26.sp),
            )
        }
        // The 42.dp bottom padding keeps typed text from running under the counter, which is
        // aligned to BottomEnd in the same Box.
        Box(modifier = Modifier.fillMaxWidth().padding(bottom = 42.dp)) {
            innerTextField()
        }
        // The limit is checked against the text without whitespace
        val length = text.replace("\\s".toRegex(), "").length
        val suffix = "/${maxLength}"
        // For example, text "a b\nc" with maxLength 2 gives "3/2", and since 3 > 2 the counter is
        // drawn in red.
        val count = "${length}${suffix}"
        Text(
            text = count,
            modifier = Modifier.align(Alignment.BottomEnd).padding(top = 22.dp),
            style = TextStyle(color = if (length > maxLength) Color.Red else Color(0xFFACA8B2), fontSize = 14.sp, fontFamily = AppFontFamilies.alibabaPuHuiTi),
        )
    }
}
