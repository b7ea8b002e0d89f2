/*
 * Draws a centered top app bar with a transparent background, a white bold title and a back icon
 * button. The class itself implements a composable lambda with no parameters, so an instance can
 * be passed directly as top-bar content. The title text is read from the shared holder each time
 * this composes. Clicks go to a NavigationAction built from the nav controller.
 */
package app.agreement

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
import app.resources.AppResources
import app.selectrole.model.NavigationAction
import app.tracking.AppFonts
import org.jetbrains.compose.resources.painterResource
import kotlin.jvm.internal.Ref

/**
 * The title is held in an ObjectRef, so later assignments to the holder still reach the title.
 * The back button runs NavigationAction 5 (debounced pop), as NavBackIconContent's agreement branch.
 */
@OptIn(ExperimentalMaterial3Api::class)
class AgreementTopBarContent(
    private val titleHolder: Ref.ObjectRef<String>,
    val navController: NavController
) : @Composable () -> Unit {
    /**
     * The holder is not Compose state, so a new title shows only when this composable recomposes
     * for some other reason.
     */
    @Composable
    override fun invoke() {
        // With a transparent container, whatever lies behind the bar shows through.
        CenterAlignedTopAppBar(
            title = {
                Text(titleHolder.element, color = Color.White, fontFamily = AppFonts.getAlibabaPuHuiTi(), fontWeight = FontWeight.Bold, fontSize = 18.sp)
            },
            navigationIcon = {
                IconButton(onClick = NavigationAction(navController, 5)) {
                    // The string is the icon's accessibility content description.
                    Image(painterResource(AppResources.DrawableResources.backIcon()), "返回", Modifier.size(24.dp))
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
        )

    }

}
