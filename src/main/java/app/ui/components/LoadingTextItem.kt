/*
 * Shows one caller-supplied line of text centred in a full-width lazy list item, padded 16 dp top
 * and bottom. Its padding, colour, size, weight and font match LoadMoreFooter's text, so a plain
 * message can take the footer's place with a consistent look.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts as AppFontFamilies

/**
 * 文本item组件
 * 用于LazyColumn中居中显示一行提示文本
 */
@Composable
fun LazyItemScope.LoadingTextItem(
    text: String
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Text is neither clipped nor limited to one line here, so long messages wrap within the
        // full width.
        Text(
            text = text,
            style = TextStyle(
                color = Color(0xFF8A9099),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
            )
        )
    }
}
