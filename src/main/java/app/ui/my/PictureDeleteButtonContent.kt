/*
 * Draws a right-aligned "删除图片" button under a picture, shown unless the mode is "history". A tap
 * anywhere in the full-width row stores the picture id under the key "deleteUrl" in the given back
 * stack entry's saved state, then pops the navigation stack. Because the id is stored before the
 * pop, a screen that reads that entry's saved state after navigation returns can find the id and
 * act on it.
 */
package app.ui.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape

class PictureDeleteButtonContent(
    private val mode: String,
    private val backStackEntry: NavBackStackEntry,
    private val pictureId: String,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // Any mode other than the exact string "history" shows the button. In history mode nothing
        // is emitted, so no click target exists either.
        if (mode != "history") {
            // The click handler is on the whole padded full-width row, not only the bordered pill,
            // so a tap in the empty space left of the pill also triggers the delete.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 28.dp)
                    .clickable { backStackEntry.savedStateHandle["deleteUrl"] = pictureId; navController.popBackStack() },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The pill is 83 by 32 dp with a 16 dp corner radius, half its height, so both
                // ends are fully round. The border colour's 0x80 alpha makes it about half
                // transparent.
                Box(
                    modifier = Modifier
                            .width(83.dp)
                            .height(32.dp)
                            .border(1.dp, Color(0x80E4ACFF), RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // The label is painted through the style's linear gradient brush between the
                    // two listed colours. Font size and weight are passed separately from the
                    // style.
                    Text(
                        text = "删除图片",
                        modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
                        style = TextStyle(
                            brush = Brush.linearGradient(
                                colors = listOf(Color(0xFFFFFFFF), Color(0xFFCC9DFF))
                            )
                        ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400)
                    )
                }
            }
        }
    }
}
