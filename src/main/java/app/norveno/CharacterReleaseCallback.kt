/*
 * The class form lets a caller keep one object and pass it wherever a composable () -> Unit is
 * expected, such as a top bar slot. The only state it holds is the NavController, which is handed
 * to the back button's NavigationAction. The bar's container colour is transparent, so the page
 * background shows through.
 */
package app.norveno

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
 * The real-name fail page's top bar: the title and a back button that flags the form's state to
 * be cleared and returns (NavigationAction 10, NavBackIconContent's fail-page branch).
 */
@OptIn(ExperimentalMaterial3Api::class)
class CharacterReleaseCallback(val navController: NavController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CenterAlignedTopAppBar(
            title = {
                Text("实名认证", color = Color.White, fontFamily = AppFonts.getAlibabaPuHuiTi(), fontWeight = FontWeight.Bold, fontSize = 18.sp)
            },
            navigationIcon = {
                IconButton(onClick = NavigationAction(navController, 10)) {
                    // 返回 doubles as the content description that accessibility services read. The
                    // icon is drawn at 22 dp inside the IconButton's larger touch target.
                    Image(painterResource(DrawableResources.backIcon()), "返回", Modifier.size(22.dp))
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
        )
    }
}
