package app.screens.lists

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.homedetail.BackButtonContent

class TopBarContent(
    private val titleRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
    private val navController: NavController
) : @androidx.compose.runtime.Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The container is transparent so the bar draws over the screen's own background. The
        // title comes from titleRef through ErrorCallback.
        CenterAlignedTopAppBar(
            title = ErrorCallback(titleRef),
            navigationIcon = BackButtonContent(navController, 7),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent
            )
        )
    }
}
