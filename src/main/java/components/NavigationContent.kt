package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources.IconResources
import org.jetbrains.compose.resources.painterResource

/**
 * The navigation icon of the screens' top bars (the Java top bars hand it to
 * rememberComposableLambda): a 22dp back icon whose button leaves the screen. [screen] is the
 * number the top bar passes for its screen; every screen's button goes back.
 */
class NavigationContent(private val navController: NavController, private val screen: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = { navController.popBackStack() }) {
            Image(painterResource(IconResources.backIcon()), "返回", Modifier.size(22.dp))
        }
    }
}
