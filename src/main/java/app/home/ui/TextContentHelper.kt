/*
 * Renders a string as one Text in which each parenthesised run, using ASCII or full-width brackets
 * in any mix, is drawn in bracketColor and the rest in textColor. A regex first splits the string
 * into plain and bracketed parts. The parts are then appended in order to an annotated string.
 * Font family, weight and the 22sp line height are fixed in the style, while size, line limit and
 * overflow come from the caller.
 */
package app.home.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.tracking.AppTheme

/**
 * 生成文本
 */
@Composable
fun TextContent(
    content: String,
    textColor: Long = 0xFFFFFFFF,
    bracketColor: Long = 0xFF949494,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontSize: TextUnit = 16.sp,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    val annotatedString = buildAnnotatedString {
        // 正则表达式匹配括号包围的内容（包括中文和英文括号）
        val regex = "[（(][^）)]*[)）]".toRegex()
        // Matches come back in ascending order without overlap, which the slicing below depends
        // on. The class [^）)] stops at the first closing bracket, so "(b(c)d)" yields only
        // "(b(c)".
        val matches = regex.findAll(content).toList()
        val parts = ArrayList<String>()

        if (matches.isEmpty()) {
            parts.add(content)
        } else {
            var currentIndex = 0

            // For "Hi(wave) there" the single match spans indices 2..7, giving the parts "Hi",
            // "(wave)" and " there", with currentIndex ending at 8.
            matches.forEach { match ->
                // 添加括号前的文本
                if (match.range.first > currentIndex) {
                    parts.add(
                        content.substring(
                            currentIndex,
                            match.range.first
                        )
                    )
                }

                // 添加括号内容
                parts.add(match.value)

                currentIndex = match.range.last + 1
            }

            // 添加最后一个括号后的文本
            if (currentIndex < content.length) {
                parts.add(content.substring(currentIndex))
            }
        }

        // 以括号开头的片段使用括号颜色
        parts.forEach { part ->
            if (part.startsWith("(") || part.startsWith("（")) {
                withStyle(
                    style = SpanStyle(color = androidx.compose.ui.graphics.Color(bracketColor))
                ) {
                    append(part)
                }
            } else {
                append(part)
            }
        }
    }

    Text(
        text = annotatedString,
        maxLines = maxLines,
        overflow = overflow,
        style = TextStyle(
            color = Color(textColor),
            fontSize = fontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
            lineHeight = 22.sp
        ),
        onTextLayout = onTextLayout
    )
}
