/*
 * Lays out a work's tags as chips inside a flow row, which wraps them onto new lines when a line
 * fills. Each tag becomes white 12 sp text in a rounded background box, followed by a 4 dp spacer.
 */
package app.ui.my

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import com.dalmeren.phantombox.model.WorkInfo

@Composable
fun FlowRowScope.WorkTagsContent(workInfo: WorkInfo) {
    // Loops over tagList by index, so an empty list emits nothing. The bottom padding comes before
    // the background, so it spaces wrapped lines outside the chip.
    repeat(workInfo.tagList.size) { tagIndex ->
        Box(
            modifier = Modifier.padding(bottom = 4.dp).background(Color(0x66000000), RoundedCornerShape(6.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            val tag = workInfo.tagList[tagIndex]
            Text(
                text = tag,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp
                )
            )
        }
        // The spacer sits outside the chip box and also follows the last tag.
        Spacer(Modifier.width(4.dp))
    }
}
