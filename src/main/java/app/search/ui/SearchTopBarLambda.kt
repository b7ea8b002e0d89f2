package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources.DrawableResources
import app.ui.components.popBackStacksDebounced
import org.jetbrains.compose.resources.painterResource

/**
 * Transparent centered top app bar of the search screen: an empty title and a back button that
 * pops (debounced; NavActionHandler 25).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTopBar(navController: NavController) {
    CenterAlignedTopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { navController.popBackStacksDebounced(15) }) {
                Image(painterResource(DrawableResources.backIcon()), "返回", Modifier.size(22.dp))
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
    )
}
