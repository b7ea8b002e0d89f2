/*
 * Selects one of several no-argument actions by the integer kind and casts the stored receiver and
 * payload to the types that branch expects. A kind paired with values of other types fails with a
 * ClassCastException at the first cast. Most branches update a view model's UI state by copying it
 * with one field changed, which replaces the state object instead of mutating it. Other branches
 * navigate, flip a MutableState, show a toast or launch work in a view model's coroutine scope.
 * The fallback branch builds a per-process directory path and is the only branch that returns a
 * value other than Unit.
 */
package app.home.ui

import android.app.Application
import android.content.Context
import android.graphics.ImageDecoder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.homedetail.HomeDetailUiState
import app.ui.callbacks.ReportType
import app.ui.my.LogoutConfirmAction
import app.home.CommentUiState
import app.home.HomeUiState
import app.home.InterestPreference2
import app.homesearch.ui.HotSearch
import app.login.password.LoginUiState
import app.ui.components.NavControllerHolder
import app.ui.components.NoOpNavOptionsBuilder
import app.ui.my.NavActionHandler
import app.ui.my.NavigationAction
import com.dalmeren.phantombox.model.BatteryPackageInfo
import com.dalmeren.phantombox.model.BlackUserInfo
import com.dalmeren.phantombox.model.InterestPreference
import com.dalmeren.phantombox.model.WorkInfo
import com.dalmeren.phantombox.navigation.AuthorDetailDestination
import com.dalmeren.phantombox.navigation.DeleteAccountPassDestination
import com.dalmeren.phantombox.navigation.HomeDestination
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.login.FirstSetPasswordViewModel
import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.screens.my.BlackListViewModel
import com.dalmeren.phantombox.screens.my.DeleteAccountPassViewModel
import com.dalmeren.phantombox.screens.my.DeleteAccountUiState
import com.dalmeren.phantombox.screens.my.DeleteAccountViewModel
import com.dalmeren.phantombox.screens.my.EditMineUiState
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.screens.my.MyBatteryUiState
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel
import com.dalmeren.phantombox.screens.my.SettingViewModel
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.screens.report.ReportViewModel
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.Platform
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import java.io.File
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import okio.Path
import okio.buffer
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

/**
 * 按 kind 分派的无参回调集合。
 */
class ActionRunner(val kind: Int, val receiver: Any?, val payload: Any?) : () -> Any? {
    /**
     * The when is used as a statement, so results of calls made inside branches are discarded and
     * callers get Unit back, except from the fallback branch, which returns its path directly.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Forwards the payload unchanged to the function held as receiver.
            0 -> (receiver as (CommentUiState) -> Unit)(payload as CommentUiState)
            1 -> {
                // The payload is wrapped in a new lambda and passed as the completion of
                // fetchSessions, so when it runs is up to fetchSessions.
                val function = payload as () -> Unit
                (receiver as HomeViewModel).fetchSessions { function() }
            }
            2 -> {
                val vm = receiver as HomeViewModel
                val item = payload as InterestPreference2
                // The toggle works on a copy of the current list, so the list inside the old state
                // is left as it was.
                val newList = vm.uiState.interestPreferenceList.toMutableList()
                // Matching is by preferenceId only, so a different instance with the same id
                // counts as already present.
                val index = newList.indexOfFirst { it.preferenceId == item.preferenceId }
                // The preference is removed if present and appended if absent. For example, with
                // ids [1, 2], item 2 gives [1] and item 3 gives [1, 2, 3]. Only the first match is
                // removed.
                if (index != -1) newList.removeAt(index) else newList.add(item)
                vm.setUiState(vm.uiState.copy(interestPreferenceList = newList))
            }
            3 -> {
                val vm = receiver as HomeViewModel
                val uiState = payload as HomeUiState
                // The new showVoice is the negation of the payload snapshot, not of vm.uiState. A
                // payload with showVoice = true therefore always writes false, even if the view
                // model already holds false. Loading is cleared only after the state is written.
                vm.setUiState(vm.uiState.copy(showVoice = !uiState.showVoice))
                vm.setLoading(false)
            }
            4 -> {
                val onConfirm = receiver as () -> Unit
                val isShowDialog = payload as MutableState<Boolean>
                // The dialog flag is cleared before onConfirm runs, so the dialog is already
                // hidden when the confirm work starts.
                isShowDialog.value = false
                onConfirm()
                // Runs in GlobalScope, so the reload outlives this screen. A failure is only
                // printed, and a null list leaves the player list unchanged.
                // The user's BGM list call (BackgroundMusicSource.getUserBackgroundMusic) and the player's
                // setNewList stand nowhere.
                throw UnsupportedOperationException("ActionRunner kind 4: getUserBackgroundMusic/setNewList stand nowhere")
            }
            5 -> {
                val navControllerHolder = receiver as NavControllerHolder
                val uiState = payload as State<HomeDetailUiState>
                // The destination is built from the current author id before the debounce check,
                // on every call.
                val destination = AuthorDetailDestination(uiState.value.authorId)
                val now = Clock.System.now().toEpochMilliseconds()
                // This is a one-second tap debounce. With lastId = 5000, a call at 5800 is
                // ignored, a call at exactly 6000 is also ignored because 1000 is not greater than
                // 1000, and a call at 6001 navigates.
                if (now - navControllerHolder.lastId > 1000L) {
                    // lastId is moved only when navigation happens, so ignored taps do not extend
                    // the waiting window.
                    navControllerHolder.lastId = now
                    navControllerHolder.navController.navigate(destination) { NoOpNavOptionsBuilder(this) }
                }
            }
            // Koin's instance factories' internal create steps: the library runs its own.
            6, 7 -> throw UnsupportedOperationException("ActionRunner kinds 6/7: Koin ScopedInstanceFactory/SingleInstanceFactory internals")
            8 -> {
                val navController = receiver as NavController
                val data = payload as HotSearch
                // Navigates to the home destination with a fixed reason string and the tapped
                // hot-search item's id.
                navController.navigate(HomeDestination(reason = "搜索", id = data.id))
            }
            9 -> {
                // coil's ImageDecoder decode step (minified D0/E0/J0/A0 internals): the library runs its own.
                throw UnsupportedOperationException("ActionRunner kind 9: coil ImageDecoderDecoder internals")
            }
            10 -> {
                val viewModel = receiver as FirstSetPasswordViewModel
                val navController = payload as NavController
                throw UnsupportedOperationException("ActionRunner: DialogDismissAction(6) stands nowhere")
                val callback = {}
                val value = viewModel.stateFlow.value
                println(value)
                viewModel.viewModelScope.launch { callback() }
            }
            11 -> {
                val viewModel = receiver as ForgetPasswordViewModel
                val navController = payload as NavController
                throw UnsupportedOperationException("ActionRunner: DialogDismissAction(7) stands nowhere")
                val callback = {}
                val value = viewModel.stateFlow.value
                println(value)
                viewModel.viewModelScope.launch { callback() }
            }
            12 -> {
                val viewModel = receiver as LoginViewModel
                val uiState = payload as State<LoginUiState>
                // The new value is the negation of the snapshot in the payload State. It is
                // written into viewModel.state by copying the whole login state.
                val value = uiState.value.agreedBool.not()
                viewModel.state.value = viewModel.state.value.copy(agreedBool = value)
            }
            13 -> {
                val viewModel = receiver as LoginViewModel
                val navController = payload as NavController
                throw UnsupportedOperationException("ActionRunner: DialogDismissAction(11) stands nowhere")
                val callback = {}
                val value = viewModel.stateFlow.value
                println(value)
                viewModel.viewModelScope.launch { callback() }
            }
            14 -> {
                val viewModel = receiver as BlackListViewModel
                val data = payload as BlackUserInfo
                val value = data.blackedId
                throw UnsupportedOperationException("ActionRunner kind 14: BlackListViewModel.unBlocked stands nowhere")
            }
            15 -> {
                val viewModel = receiver as DeleteAccountPassViewModel
                val navController = payload as NavController
                // The navigation action is constructed with code 12 and invoked inside
                // viewModelScope, so it is cancelled if the view model is cleared first.
                val callback = NavigationAction(navController, 12)
                viewModel.viewModelScope.launch { callback() }
            }
            16 -> {
                val navController = receiver as NavController
                val show = payload as MutableState<Boolean>
                // Navigation to the password step happens only while the agreement flag is true.
                // Otherwise a short, centered toast is shown and nothing else changes.
                if (show.value) {
                    navController.navigate(DeleteAccountPassDestination)
                } else {
                    NativeToast.show("请先同意协议", ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            // Flips isAgreed based on the state snapshot passed in and hands the new value to
            // setAgreed.
            17 -> (receiver as DeleteAccountViewModel).setAgreed(!(payload as State<DeleteAccountUiState>).value.isAgreed)
            18 -> {
                val viewModel = receiver as EditMineViewModel
                val navController = payload as NavController
                throw UnsupportedOperationException("ActionRunner kind 18: EditMineViewModel.uploadImage stands nowhere")
            }
            19 -> {
                val data = receiver as InterestPreference
                val viewModel = payload as EditMineViewModel
                // Selecting and deselecting take different paths. Selection edits the list held in
                // _state directly, while deselection is delegated to removeInterest.
                if (!data.isSelected) {
                    val interestId = data.id
                    // The entry is looked up by id in the view model's current list rather than
                    // taken from the tapped object, which is left unmodified.
                    val currentList = viewModel._state.value.interestPreference.toMutableList()
                    val index = currentList.indexOfFirst { it.id == interestId }
                    // If no entry has this id, the state is not written at all. For example,
                    // tapping id 7 when the list holds ids [3, 5] changes nothing.
                    if (index != -1) {
                        val current = currentList[index]
                        currentList[index] = current.copy(isSelected = true)
                        viewModel._state.value = viewModel._state.value.copy(interestPreference = currentList)
                    }
                } else {
                    viewModel.removeInterest(data.id)
                }
            }
            20 -> {
                val mineViewModel = receiver as MyBatteryViewModel
                // A null package is allowed. It sets both the selected id and the selected number
                // to null, which clears the selection.
                val data = payload as BatteryPackageInfo?
                val value = data?.id
                // The package count comes from iosNum on iOS and from num on every other platform.
                val value2 = if (Platform.isIOS()) {
                    data?.iosNum
                } else {
                    data?.num
                }
                // Both fields are written in a single copy, so the id and the count stay in step.
                mineViewModel.mutableState.value = mineViewModel.mutableState.value.copy(selectedPackageNum = value2, selectedPackageId = value)
            }
            21 -> {
                val mineViewModel = receiver as MyBatteryViewModel
                val uiState = payload as State<MyBatteryUiState>
                // Reads isAgree from the payload snapshot and passes its negation to setAgree.
                val value = uiState.value.isAgree.not()
                mineViewModel.setAgree(value)
            }
            22 -> (receiver as (WorkInfo) -> Unit)(payload as WorkInfo)
            // Calls the receiver with a fixed label string and ignores the payload.
            23 -> (receiver as (String) -> Unit)("拉黑")
            24 -> {
                val mineViewModel = receiver as SettingViewModel
                val navController = payload as NavController
                // The two handlers share the NavController and differ only by codes 12 and 13.
                // They are passed as the teenager-mode and success handlers of the logout
                // confirmation.
                val onTeenagerMode = NavActionHandler(navController, 12)
                val onSuccess = NavActionHandler(navController, 13)
                mineViewModel.viewModelScope.launch { LogoutConfirmAction(mineViewModel, onTeenagerMode, onSuccess) }
            }
            25 -> {
                val mineViewModel = receiver as SettingViewModel
                val onLogout = payload as NavActionHandler
                // The logout handler is run inside viewModelScope, so it ends with the settings
                // view model.
                mineViewModel.viewModelScope.launch { mineViewModel.onLogout(onLogout) }
            }
            26 -> {
                val navAction = receiver as () -> Unit
                val viewModel = payload as MySoundViewModel
                // The navigation callback runs before playback is stopped.
                navAction()
                viewModel.stopPlayback()
            }
            27 -> {
                val viewModel = receiver as ReportViewModel
                val data = payload as ReportType
                val id = data.id
                val currentState = viewModel.mutableReportState.value
                // If the id is absent, indexOfFirst gives -1, and that value goes through the same
                // comparison below.
                val selectedIndex = currentState.reportTypes.indexOfFirst { it.id == id }
                val value = currentState.reportTypeIndex
                // Tapping the type that is already selected clears the selection, and tapping any
                // other type selects it. For example, with ids [10, 20, 30] and index 1, id 20
                // sets null and id 30 sets 2. With no current selection, an unknown id stores -1.
                if (value == null || value != selectedIndex) {
                    viewModel.mutableReportState.value = viewModel.mutableReportState.value.copy(
                        reportTypeIndex = selectedIndex,
                    )
                } else {
                    viewModel.mutableReportState.value = viewModel.mutableReportState.value.copy(
                        reportTypeIndex = null,
                    )
                }
            }
            28 -> {
                val toast = receiver as SelectRoleViewModel
                val data = payload as String
                // The query is written before the coroutine is launched, so it is already in
                // mutableState when loadRoles(1) starts.
                toast.mutableState.value = toast.mutableState.value.copy(selectRoleQuery = data)
                toast.viewModelScope.launch {
                    toast.loadRoles(1)
                }
            }
            else -> {
                val context = receiver as Context
                val filesDir = payload as Path
                // The Okio path is turned into a java.io.File so its parent and name can be split
                // and recombined.
                var file = filesDir.toFile()
                val packageName = context.packageName
                // Application.getProcessName is an Android API 28 method. It returns the name of
                // the process this code runs in.
                val processName = Application.getProcessName()
                // 非主进程时在目录名后追加进程后缀
                val suffix = if (processName != null && processName.length > packageName.length &&
                    processName.startsWith(packageName) && processName[packageName.length] == ':'
                ) {
                    processName.substring(packageName.length + 1)
                } else {
                    null
                }
                if (suffix != null) {
                    // Sibling directories are used per process. For example, files/cache becomes
                    // files/cache-remote, so processes do not share one directory.
                    file = File(file.parent, file.name + "-" + suffix)
                }
                // The possibly renamed File is turned back into an Okio Path, which becomes this
                // invoke's return value.
                return with(Path.Companion) {
                    file.toOkioPath()
                }
            }
        }
        // Every branch that does not return or throw ends here with Unit.
        return Unit
    }
}
