package app.startup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.AppNavigationDestinationNoParameter
import com.dalmeren.phantombox.navigation.MainNavigation

/**
 * The root content that MainActivity hands to its ComposeView: the app's theme around a
 * full-screen surface that holds the outer navigation host.
 */
object ComposeContent {
    val root: @Composable () -> Unit = {
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                MainNavigation(rememberNavController(), AppNavigationDestinationNoParameter)
            }
        }
    }
}
