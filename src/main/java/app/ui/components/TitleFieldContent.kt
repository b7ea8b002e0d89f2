/*
 * Draws the decoration around a text field: a rounded background, an optional gradient border, a
 * placeholder while the text is empty, and a counter of non-whitespace characters against a
 * maximum. The caller supplies the inner field as a composable. It sits in a weighted box so the
 * counter keeps its own width at the end of the row. Because highlighted.value is read during
 * composition, the border follows that state whenever it recomposes.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts as AppFontFamilies
import kotlin.text.Regex

/**
 * Decoration box for the story title text field: placeholder, the field itself and a length counter.
 * @param backgroundColor background colour of the field
 * @param contentPadding inner padding of the field
 * @param highlighted whether the gradient border is shown
 * @param text current text
 * @param placeholder text shown while the field is empty
 * @param maxLength length above which the counter turns red
 */
internal class TitleFieldContent(
    private val backgroundColor: Color,
    private val contentPadding: PaddingValues,
    private val highlighted: MutableState<Boolean>,
    private val text: String,
    private val placeholder: String,
    private val maxLength: Int,
) {
    // Whitespace is not counted against the limit
    private val chineseRegex: Regex =
        """\s""".toRegex()

    /**
     * innerTextField is called once, inside the weighted box, so the editable text appears only at
     * that spot.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(backgroundColor, RoundedCornerShape(12.dp))
                    .then(
                        if (highlighted.value) {
                            // The border uses the same 12 dp shape as the background, so the
                            // outline lines up with the filled corners.
                            Modifier.border(
                                width = 1.dp,
                                brush =
                                    Brush.linearGradient(
                                        listOf(Color(0xFFE6B9FF), Color(0xFF9F51FF)),
                                    ),
                                shape = RoundedCornerShape(12.dp),
                            )
                        } else {
                            // A bare Modifier adds nothing, which leaves the chain unchanged when
                            // the field is not highlighted.
                            Modifier
                        },
                    ).padding(contentPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Box stacks its children, so the placeholder is drawn beneath the row at the same
            // top-start position as the field. It disappears once the text holds any character,
            // even a single space.
            if (text.isEmpty()) {
                Text(
                    text = placeholder,
                    style =
                        TextStyle(
                            color = Color(0xFF757B89),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamilies.getAlibabaPuHuiTi(),
                            lineHeight = 26.sp,
                        ),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the field all the width left over after the counter is
                // measured.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    innerTextField()
                }

                // Every whitespace character is removed before counting, so "ab c\n" counts as 3.
                val length =
                    text
                        .replace(
                            chineseRegex,
                            "",
                        ).length
                // Going over the limit only turns the counter red, and nothing here trims or
                // blocks input. With maxLength 20, a count of 20 stays grey and 21 turns red.
                val isOverLimit = length > maxLength
                // Counter shown as "current/max"
                val lengthText = "$length/$maxLength"
                // The counter sits at the end of the row, vertically centred against the field.
                Text(
                    text = lengthText,
                    style =
                        TextStyle(
                            color = if (isOverLimit) Color.Red else Color(0xFFACA8B2),
                            fontSize = 14.sp,
                            fontFamily = AppFontFamilies.getAlibabaPuHuiTi(),
                        ),
                )
            }
        }
    }
}
