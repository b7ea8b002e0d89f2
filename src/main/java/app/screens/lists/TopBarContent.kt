package app.screens.lists

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.comment.ui.SubpageTopBar

class TopBarContent(
    private val titleRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
    private val navController: NavController
) : @androidx.compose.runtime.Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The container is transparent so the bar draws over the screen's own background. The
        // title comes from titleRef.
        SubpageTopBar(titleRef.element as String, navController)
    }
}
