/*
 * Shows a title and a longer description as full-screen text, with a close icon near the bottom.
 * An outer Box fills the screen, and inside it a Column stacks a weighted area for the scrolling
 * text above a bar of fixed height holding the icon. Long text therefore scrolls inside its area
 * instead of pushing the close button off screen. Both texts are drawn through TextContent with
 * the caller's color, so bracketed parts use that helper's default bracket color.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableResources
import org.jetbrains.compose.resources.painterResource

/**
 * 全屏简介
 * @param modifier mod
 * @param color 文字颜色
 * @param title 标题
 * @param subtitle 简介
 * @param onClose 关闭
 */
@Composable
fun FullIntroduce(
    modifier: Modifier,
    color: Long,
    title: String,
    subtitle: String,
    onClose: () -> Unit
) {

    // The caller's modifier goes to the inner Column, not here, so this Box always fills the
    // screen whatever the caller passes.
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        // Status-bar and system-bar padding keep the text and the close icon clear of the system
        // bars.
        Column(
            modifier = modifier.statusBarsPadding().systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this Box all the height left after the 50dp close bar and its 72dp
            // bottom padding, so the text area grows or shrinks with the screen.
            Box(
                modifier = Modifier.padding(top = 10.dp).fillMaxWidth().weight(1f), contentAlignment = Alignment.Center
            ) {
                // The list holds three items in order: title, a 10dp gap, then subtitle. Center
                // arrangement places them in the middle vertically when they are shorter than the
                // available space.
                LazyColumn(
                    verticalArrangement = Arrangement.Center
                ) {
                    item {
                        Row(modifier = Modifier.padding(), horizontalArrangement = Arrangement.Center) {
                            TextContent(
                                content = title, fontSize = 17.sp, textColor = color
                            )
                        }
                    }
                    item {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    item {
                        Row(modifier = Modifier.padding(), horizontalArrangement = Arrangement.Start) {
                            TextContent(
                                content = subtitle, fontSize = 15.sp, textColor = color
                            )
                        }
                    }
                }
            }
            Box(
                modifier = Modifier.padding(bottom = 72.dp).fillMaxWidth().height(50.dp),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // Only the 37dp image is clickable, not the 50dp-high bar around it.
                Image(
                    painter = painterResource(DrawableResources.close),
                    contentDescription = "关闭",
                    modifier = Modifier.size(37.dp).clickable {
                        onClose()
                    })
            }
        }
    }
}
