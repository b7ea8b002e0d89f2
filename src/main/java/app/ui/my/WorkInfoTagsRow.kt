/*
 * Lays out a work's tags as chips in a FlowRow. Each tag in tagList becomes a rounded, translucent
 * box with white 12sp text, followed by a 4dp spacer. An empty tagList draws nothing.
 */
package app.ui.my

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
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
fun FlowRowScope.WorkInfoTagsRow(workInfo: WorkInfo) {
    // Each tag adds two children, so the row may wrap between a chip and its spacer.
    workInfo.tagList.forEach { tag ->
        Box(
            // translucent chip background around the bottom-padded modifier
            modifier = Modifier.padding(bottom = 4.dp).background(Color(0x66000000), RoundedCornerShape(6.dp))
                .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // With the inner padding, a chip is 8dp wider and 4dp taller than its text.
            Text(
                text = tag,
                style = TextStyle(fontSize = 12.sp, color = Color.White),
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
    }
}
