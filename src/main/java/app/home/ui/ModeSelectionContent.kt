/*
 * Draws the selected mode's name in the top-right corner of the caller's Box, plus a small
 * translucent pill at the bottom-right that holds a clickable label. The caller supplies both the
 * name and the click handler, and nothing here keeps state.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

/**
 * Declared on BoxScope so both children can use align, which places them against the caller's Box
 * bounds.
 */
@Composable
fun BoxScope.ModeSelectionContent(
    selectedModeName: String,
    onSelectionClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .align(
                alignment = Alignment.TopEnd
            )
    ) {
        // TextAlign.Right only affects lines within the text's own width. The corner placement
        // comes from the outer align.
        Text(
            text = selectedModeName,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                textAlign = TextAlign.Right,
                lineHeight = 22.sp
            )
        )
    }

    Box(
        modifier = Modifier
            .align(
                alignment = Alignment.BottomEnd
            )
            .offset(
                x = 58.dp
            )
            .then(
                other = Modifier
                    .width(
                        width = 50.dp
                    )
                    .height(
                        height = 21.dp
                    )
            )
            .then(
                other = Modifier
                    .background(
                        color = Color.Black.copy(
                            alpha = 0.3f
                        ),
                        shape = RoundedCornerShape(
                            size = 8.dp
                        )
                    )
            ),
        contentAlignment = Alignment.Center
    ) {
        // The transparent clickable Surface lets the pill's background show through while the
        // whole label area receives clicks.
        Surface(
            onClick = onSelectionClick,
            color = Color.Transparent
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "选择",
                    style = TextStyle(
                        color = Color(0xFFC2C2C2),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                )
            }
        }
    }
}
