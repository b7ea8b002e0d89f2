package ui.backgroundmusic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.DrawableResources
import app.selectrole.model.NavigationAction
import app.tracking.AppFonts
import org.jetbrains.compose.resources.painterResource

/**
 * Top bar for the background music screen: a centred title, back navigation and a search action,
 * all bound to one NavController. The back button is NavigationAction 12 (debounced pop), as
 * NavBackIconContent's background-music branch; the bar's container colour is transparent.
 */
@OptIn(ExperimentalMaterial3Api::class)
class BackgroundMusicTopBar(val navController: NavController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CenterAlignedTopAppBar(
            title = {
                Text("背景音乐", color = Color.White, fontFamily = AppFonts.getAlibabaPuHuiTi(), fontWeight = FontWeight.Bold, fontSize = 18.sp)
            },
            navigationIcon = {
                IconButton(onClick = NavigationAction(navController, 12)) {
                    // The second argument is the content description read by accessibility services.
                    Image(painterResource(DrawableResources.backIcon()), "返回", Modifier.size(22.dp))
                }
            },
            actions = { TopBarSearchAction(navController) },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
        )
    }
}
