/*
 * Renders the body of a bottom sheet with a close icon and two creation tiles. Each tile navigates
 * to its destination and then closes the sheet through onDismiss. The close icon only calls
 * onDismiss. StoryAndRoleBottomSheetContent is itself a composable function of ColumnScope, so an
 * instance can be passed wherever such a content lambda is expected. The only state it holds is
 * the NavController and the callback given at construction.
 */
package app.ui.components

import app.resources.AppResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.CreateStoryDestination
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts.appFontFamily

class StoryAndRoleBottomSheetContent(
    private val navController: NavController,
    private val onDismiss: () -> Unit
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {

        // The Box lets the close icon overlay the column instead of taking a row of its own.
        // clipToBounds stops anything drawn past the Box edges from painting outside the sheet.
        Box(modifier = Modifier.fillMaxWidth().clipToBounds().dragGesture()) {
            // The icon is anchored at TopEnd and then shifted 16dp left and 17dp down, so its
            // right edge sits 16dp in, matching the column padding. indication = null removes the
            // press ripple, and the interaction source is remembered so it survives recomposition.
            Image(
                painterResource(AppResources.DrawableResources.closeIcon),
                "关闭",
                modifier = Modifier.align(Alignment.TopEnd)
                    .size(24.dp).offset(x = -16.dp, y = 17.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onDismiss() })

            // The 16dp side padding narrows the content; for example, a 392dp sheet leaves 360dp
            // for the tile row.
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                Spacer(modifier = Modifier.height(18.dp))
                Text("选择创建类型", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily())
                Spacer(Modifier.height(27.dp))
                // Each tile has weight 1f, so the width left after the 21dp gap is split evenly:
                // 360dp gives (360 − 21) / 2 = 169.5dp per tile. Tiles are centred vertically, so
                // a shorter tile sits lower instead of top-aligned.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(21.dp)) {
                    // The whole tile is the tap target. navigate runs before onDismiss, and
                    // launchSingleTop avoids pushing a second copy of the destination when it is
                    // already on top of the back stack.
                    Column(modifier = Modifier.weight(1f).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { navController.navigate(CreateRoleDestination()) { launchSingleTop = true }; onDismiss() }) {
                        Image(painterResource(AppResources.DrawableResources.createRoleImage), "创建角色", modifier = Modifier.fillMaxWidth())
                        Spacer(Modifier.height(11.dp))
                        Text("创建角色", modifier = Modifier.fillMaxWidth(), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily(), textAlign = TextAlign.Center)
                        Spacer(Modifier.height(2.dp))
                        Text(
                            "创建属于你的虚拟角色",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color(0xFF797B7C),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily(),
                            textAlign = TextAlign.Center
                        )
                    }
                    // This tile mirrors the role tile with the story destination, image and texts.
                    // Keep their spacing and styles in step so the two weighted tiles stay
                    // visually matched.
                    Column(modifier = Modifier.weight(1f).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { navController.navigate(CreateStoryDestination) { launchSingleTop = true }; onDismiss() }) {
                        Image(painterResource(AppResources.DrawableResources.createStoryImage), "创建故事", modifier = Modifier.fillMaxWidth())
                        Spacer(Modifier.height(11.dp))
                        Text("创建故事", modifier = Modifier.fillMaxWidth(), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily(), textAlign = TextAlign.Center)
                        Spacer(Modifier.height(2.dp))
                        Text(
                            "创建属于你的故事线",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color(0xFF797B7C),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily(),
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The 42dp bottom space is inside the column, so it counts toward the height the
                // sheet measures for its content.
                Spacer(modifier = Modifier.height(42.dp))
            }
        }

    }

}
