/*
 * Builds the forgot-password screen from three composables placed inside a shared Background.
 * ForgetPasswordScreen gets the view model from Koin and exposes it, together with the
 * NavController, through composition locals. The child composables read both back from those
 * locals, so they must be composed beneath that provider. Each text field forwards every edit to
 * the view model as a ForgetPasswordUiAction. The confirm button's enabled state is read from the
 * view model's collected state flow.
 */
@file:JvmName("ForgetPasswordComposables")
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources.AppResources
import app.resources.forget_password_header
import app.ui.components.MobileTextField
import app.ui.components.NeonGlowCapsuleButton
import app.ui.components.PasswordTextField
import app.ui.components.VerificationCodeTextField
import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel
import login.components.Background
import login.components.Terms
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Has no usable default: reading current outside a CompositionLocalProvider that supplies a value
 * throws an IllegalStateException with this message.
 */
val LocalForgetPasswordViewModel =
    compositionLocalOf<ForgetPasswordViewModel> { error("No ForgetPasswordViewModel provided") }

@Composable
internal fun ForgetPasswordBottomContent() {
    val viewModel = LocalForgetPasswordViewModel.current
    // Fills the available size and arranges to the bottom, so Terms sits at the lower edge with 30
    // dp below it.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 30.dp)
    ) {
        Terms()
    }
}

@Composable
internal fun ForgetPasswordContent() {
    val viewModel = LocalForgetPasswordViewModel.current
    val navController = LocalNavController.current
    // Collected as State so each new emission from stateFlow recomposes this function and
    // refreshes the button's enabled flag below.
    val uiState = viewModel.stateFlow.collectAsState()
    // Screen-local flag kept outside the view model; remember holds it only while this composable
    // stays in the composition, so it starts again as false after it leaves and returns.
    val sendCodeRequested = remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth()
    ) {
        // Any mobile edit clears the flag. After a send has disabled the code field, changing even
        // one digit of the number enables it again for a fresh send.
        MobileTextField(
            onValueChange = { mobile ->
                viewModel.dispatch(
                    ForgetPasswordUiAction.UpdateMobile(mobile)
                )
                sendCodeRequested.value = false
            },
            modifier = Modifier.padding(horizontal = 24.dp),
        )
        VerificationCodeTextField(
            onValueChange = { code ->
                viewModel.dispatch(
                    ForgetPasswordUiAction.UpdateCode(code)
                )
            },
            onSend = {
                viewModel.dispatch(
                    ForgetPasswordUiAction.SendEmailCode
                )
                sendCodeRequested.value = true
            },
            modifier = Modifier.padding(start = 24.dp, top = 20.dp, end = 24.dp),
            enabled = !sendCodeRequested.value,
        )
        // Receives a fixed string literal as value; typed text reaches the view model only through
        // onValueChange.
        PasswordTextField(
            value = "请输入您的新密码",
            onValueChange = { password ->
                viewModel.dispatch(
                    ForgetPasswordUiAction.UpdatePassword(password)
                )
            },
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
        )
        PasswordTextField(
            value = "请输入您的确认密码",
            onValueChange = { confirmPassword ->
                viewModel.dispatch(
                    ForgetPasswordUiAction.UpdateConfirmPassword(confirmPassword)
                )
            },
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
        )
        NeonGlowCapsuleButton(
            text = "确认修改",
            onClick = {
                viewModel.dispatch(
                    ForgetPasswordUiAction.ConfirmChange,
                    navController,
                )
            },
            enabled = uiState.value.enabled,
            modifier = Modifier
                .padding(start = 20.dp, top = 26.dp, end = 20.dp)
                .height(53.dp)
                .fillMaxWidth(),
        )
    }
}

@Composable
fun ForgetPasswordScreen(
    navController: NavController
) {
    // Resolved through Koin's Compose integration, which scopes it to the current
    // ViewModelStoreOwner so the same instance is returned across recompositions.
    val viewModel = koinViewModel<ForgetPasswordViewModel>()
    viewModel.stateFlow.collectAsState()
    // The top, middle and bottom composables read both values through current, so they are
    // provided here around all three.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalForgetPasswordViewModel provides viewModel,
    ) {
        Background {
            ForgetPasswordTopContent()
            ForgetPasswordContent()
            ForgetPasswordBottomContent()
        }
    }
}

@Composable
internal fun ForgetPasswordTopContent() {
    val navController = LocalNavController.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 63.dp)
        ) {
            IconButton(
                onClick = {
                    navController.popBackStack()
                },
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                },
            )
        }
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 32.dp)
        ) {
            Image(
                painter = painterResource(AppResources.drawable.forget_password_header),
                contentDescription = "",
                modifier = Modifier.width(156.dp).height(130.dp)
            )
        }
    }
}
