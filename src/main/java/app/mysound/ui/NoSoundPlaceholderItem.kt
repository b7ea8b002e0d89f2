/*
 * Draws the empty-state item for the sound list: a dimmed illustration above a caption, centred in
 * the space the list gives one item, followed by a small gap. The outer column fills the parent
 * list's size, and the inner column centres its content within that area.
 */
package app.mysound.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import org.jetbrains.compose.resources.painterResource
import app.resources.AppResources
import app.tracking.AppFonts

/**
 * fillParentMaxSize comes from LazyItemScope, so this value only works as lazy list item content
 * and sizes itself to the list's viewport.
 */
val NoSoundPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillParentMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The negative y offset shifts the centred group 40 dp upward without changing its
        // measured size.
        Column(
            modifier = Modifier.fillMaxSize().offset(y = -40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            val vector2 = painterResource(AppResources.ImageResources2.noSoundImage)
            Image(
                painter = vector2,
                contentDescription = "音色缺省",
                modifier = Modifier.size(240.dp).alpha(0.25f)
            )
            // The caption is drawn at 0.35 alpha, slightly brighter than the image at 0.25.
            Text(
                text = "声音的无限可能，等你探索 ~",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                ),
                modifier = Modifier.alpha(0.35f)
            )
        }
    }
    Spacer(modifier = Modifier.height(6.dp))
}
