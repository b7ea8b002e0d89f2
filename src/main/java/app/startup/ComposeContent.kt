package app.startup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.compose.rememberNavController
import app.cache.DispatchingSuspendLambda
import app.image.DispatchTask
import app.ui.components.ConfirmDialogContent2
import app.ui.components.ConfirmDialogContent3
import app.ui.components.ConfirmDialogHandler
import app.ui.components.ConfirmWindowDialogSurface
import app.ui.components.GlobalWindowLambda
import app.ui.components.MyGlobalWindowLambda
import app.ui.my.NavigationAction2
import com.dalmeren.phantombox.navigation.AppNavigationDestinationNoParameter
import com.dalmeren.phantombox.navigation.MainNavigation
import com.dalmeren.phantombox.shared.ConfirmDialogViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.shared.GlobalWindowViewModel
import com.dalmeren.phantombox.shared.MyGlobalWindowViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.koinInject

/**
 * The root content that MainActivity hands to its ComposeView: the app's theme around a
 * full-screen surface that holds the outer navigation host, and the app-wide windows that
 * `WindowDialogs.showGlobalWindow` / `showMyGlobalWindow` / `showOverwriteConfirm` fill.
 */
object ComposeContent {
    val root: @Composable () -> Unit = {
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                MainNavigation(rememberNavController(), AppNavigationDestinationNoParameter)
                AppWindows()
            }
        }
    }
}

/**
 * Hands the window view models (Koin singles) to WindowDialogs, and the app-wide audio player to
 * AudioPlayerActions, through the first commit's registering coroutines (DispatchingSuspendLambda
 * kinds 19, 21, 23 and 16), and draws each window while
 * its model is visible, its buttons going through the first commit's handlers.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun AppWindows() {
    val confirmDialog = koinInject<ConfirmDialogViewModel>()
    val globalWindow = koinInject<GlobalWindowViewModel>()
    val myGlobalWindow = koinInject<MyGlobalWindowViewModel>()
    LaunchedEffect(confirmDialog, block = DispatchingSuspendLambda(confirmDialog, null, 19) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(globalWindow, block = DispatchingSuspendLambda(globalWindow, null, 23) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(myGlobalWindow, block = DispatchingSuspendLambda(myGlobalWindow, null, 21) as suspend CoroutineScope.() -> Unit)
    val audioPlayer = koinInject<GlobalAudioPlayerViewModel>()
    LaunchedEffect(audioPlayer, block = DispatchingSuspendLambda(audioPlayer, null, 16) as suspend CoroutineScope.() -> Unit)

    if (globalWindow.visible.value) {
        val dismissible = globalWindow.dismissible.value
        Dialog(
            onDismissRequest = { GlobalWindowLambda(globalWindow, 1)("") },
            properties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible, usePlatformDefaultWidth = false)
        ) {
            // Confirm runs the window's onConfirm and hides it; cancel (shown when cancelable) runs onCancel.
            ConfirmWindowDialogSurface(
                title = globalWindow.title.value,
                message = globalWindow.message.value,
                cancelable = globalWindow.cancelable.value,
                confirmText = globalWindow.confirmText.value,
                cancelText = globalWindow.cancelText.value,
                onResult = { DispatchTask(globalWindow, 24)() },
                onDismiss = { GlobalWindowLambda(globalWindow, 0)("") }
            )
        }
    }

    if (myGlobalWindow.visible.value) {
        Dialog(
            onDismissRequest = { MyGlobalWindowLambda(myGlobalWindow, 1)("") },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // The card is as high as the caller's first number (showMyGlobalWindow's progress, the
            // height its callers give: 172, 200, ...), the second its top padding. The close icon
            // (Back) only hides; cancel (ResetPassword) runs onCancel; confirm runs onConfirm.
            ConfirmDialogContent3(
                onDismiss = { if (it is NavigationAction2.ResetPassword) DispatchTask(myGlobalWindow, 23)() else MyGlobalWindowLambda(myGlobalWindow, 1)("") },
                headerHeight = myGlobalWindow.progress.value,
                topPadding = myGlobalWindow.maxProgress.value,
                title = myGlobalWindow.title.value,
                message = myGlobalWindow.message.value,
                centered = myGlobalWindow.indeterminate.value,
                showCancelButton = myGlobalWindow.cancelable.value,
                onConfirm = { MyGlobalWindowLambda(myGlobalWindow, 0)("") },
                cancelText = myGlobalWindow.cancelText.value,
                confirmText = myGlobalWindow.confirmText.value
            )
        }
    }

    if (confirmDialog.visible.value) {
        val cancelable = confirmDialog.cancelable.value
        Dialog(
            onDismissRequest = { ConfirmDialogHandler(confirmDialog, true)("") },
            properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable, usePlatformDefaultWidth = false)
        ) {
            // showOverwriteConfirm keeps the step to run in cancelAction (confirmAction null): the
            // confirm button runs cancelAction (DispatchTask 22), the dismiss button confirmAction.
            ConfirmDialogContent2(
                title = confirmDialog.title.value,
                message = confirmDialog.content.value,
                confirmText = confirmDialog.confirmText.value,
                dismissText = confirmDialog.cancelText.value,
                onDismiss = { ConfirmDialogHandler(confirmDialog, false)("") },
                onConfirm = { DispatchTask(confirmDialog, 22)() }
            )()
        }
    }
}
