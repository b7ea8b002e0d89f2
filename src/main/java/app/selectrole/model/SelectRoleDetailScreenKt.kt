/*
 * Entry composable for the role-detail screen. It obtains the view model from Koin, collects its
 * state and passes it the requested role id. It then provides the NavController and view model to
 * descendants through composition locals before drawing the content.
 */
@file:JvmName("SelectRoleDetailScreenKt")
package app.selectrole.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.search.ui.DeferredProvider
import com.dalmeren.phantombox.screens.selectRoleDetail.SelectRoleDetailViewModel
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * Descendants read the view model from here; outside a provider, the default factory
 * DeferredProvider(8) supplies the value.
 */
val LocalSelectRoleViewModel = compositionLocalOf(defaultFactory = DeferredProvider(8))

@Composable
fun SelectRoleDetailScreen(
    navController: NavController,
    id: String
) {

    val scope = rememberCoroutineScope()
    val viewModel: SelectRoleDetailViewModel = koinViewModel()
    val uiState = viewModel.state.collectAsState()

    // This runs on every recomposition, not only the first, so setSelectRoleId receives the same
    // id repeatedly.
    viewModel.setSelectRoleId(id)

    val density = LocalDensity.current

    var dpState = remember {mutableStateOf(0.dp)}

    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalSelectRoleViewModel provides viewModel
    ) {
        SelectRoleDetailScreenContent(density,uiState, dpState,navController,viewModel)
    }
}
