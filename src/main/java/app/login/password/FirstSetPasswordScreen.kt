/*
 * Builds the first-time password setup screen. The entry composable gets the view model from Koin
 * and publishes it and the NavController through composition locals, then renders the shared
 * layout. The top, middle and bottom sections read those locals instead of taking parameters, so
 * they only work beneath that provider. The middle section feeds both text fields into the view
 * model and enables its confirm button from the view model's state flow.
 */
package app.login.password

import app.navigation.LocalNavController
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import login.components.Background
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.resources.Res
import app.resources.set_password_header
import app.ui.components.NeonGlowCapsuleButton
import app.ui.components.PasswordTextField
import com.dalmeren.phantombox.screens.login.FirstSetPasswordViewModel
import login.components.Terms
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel


/**
 * There is no default value, so reading .current outside a provider throws IllegalStateException
 * through error(). A missing provider therefore fails at once rather than handing out some other
 * instance.
 */
val LocalFirstSetPasswordViewModel: ProvidableCompositionLocal<FirstSetPasswordViewModel> =
    compositionLocalOf {
        error("LocalFirstSetPasswordViewModel not provided")
    }

@Composable
fun FirstSetPasswordScreen(navController: NavController) {
    // koinViewModel scopes the instance to the current ViewModelStoreOwner, so recomposition gets
    // back the same view model and its state survives.
    val viewModel = koinViewModel<FirstSetPasswordViewModel>()
    val state by viewModel.stateFlow.collectAsState()

    // Both locals are provided before content runs. FirstSetPasswordContent and
    // FirstSetPasswordBottomContent depend on this when they read .current.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalFirstSetPasswordViewModel provides viewModel,
        content = { LoginScreenSingletons.firstSetPasswordComposable(currentComposer, 0) },
    )
}

@Composable
fun FirstSetPasswordTopContent() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 119.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(Res.drawable.set_password_header),
                contentDescription = "",
                modifier = Modifier.width(156.dp).height(130.dp),
            )
        }
    }
}

@Composable
fun FirstSetPasswordContent() {
    val viewModel = LocalFirstSetPasswordViewModel.current
    val navController = LocalNavController.current

    // collectAsState subscribes to the flow, so each newly emitted state recomposes this section
    // and refreshes the button's enabled flag.
    val state by viewModel.stateFlow.collectAsState()

    Column(
        modifier = Modifier.padding(top = 30.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PasswordTextField(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
            value = "请输入您的新密码",
            onValueChange = remember(viewModel) { PasswordInputHandler(viewModel = viewModel, kind = 0) },
        )

        PasswordTextField(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
            value = "请输入您的确认密码",
            onValueChange = remember(viewModel) { PasswordInputHandler(viewModel = viewModel, kind = 1) },
        )

        NeonGlowCapsuleButton(
            // ActionRunner kind 10's step (home's dispatcher, out): leave the page
            // (its DialogDismissAction, which stands nowhere) in the view model's scope.
            onClick = remember(viewModel, navController) { { viewModel.viewModelScope.launch { navController.popBackStack() } } },
            text = "确 认",
            modifier =
                Modifier
                    .padding(start = 20.dp, top = 26.dp, end = 20.dp)
                    .height(53.dp),
            enabled = state.enabled,
        )
    }
}

@Composable
fun FirstSetPasswordBottomContent() {
    val viewModel = LocalFirstSetPasswordViewModel.current

    // fillMaxSize with Arrangement.Bottom pushes the terms to the bottom of the available space,
    // 30dp above the edge.
    Column(
        modifier = Modifier.fillMaxSize().padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Terms()
    }
}
