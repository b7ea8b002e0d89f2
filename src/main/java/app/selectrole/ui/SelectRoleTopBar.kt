package app.selectrole.ui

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
import app.tracking.AppFonts
import app.ui.my.NavActionHandler
import org.jetbrains.compose.resources.painterResource

/**
 * Top bar of the role selection (SelectRoleScreenContent2 named it AddEventContinuation): a centred
 * title and the back button, NavActionHandler 28 (debounced pop) as NavBackIconContent's
 * select-role branch, on a transparent container. Its title lambda stands nowhere; the title is
 * the page's.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SelectRoleTopBar(val navController: NavController) {
    @Composable
    operator fun invoke() {
        CenterAlignedTopAppBar(
            title = {
                Text("选择角色", color = Color.White, fontFamily = AppFonts.getAlibabaPuHuiTi(), fontWeight = FontWeight.Bold, fontSize = 18.sp)
            },
            navigationIcon = {
                IconButton(onClick = NavActionHandler(navController, 28)) {
                    Image(painterResource(DrawableResources.getBackIcon()), "返回", Modifier.size(22.dp))
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
        )
    }
}
