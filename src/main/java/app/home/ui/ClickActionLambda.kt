/*
 * Routes one click to a handler chosen by an integer case, with three captured values fixed when
 * the object is built. invoke casts those captures to the types its case expects. It then shows a
 * toast, changes Compose or view-model state, navigates, or launches work in a view-model or
 * caller scope. In the validating cases, a failed check shows a short centered toast and changes
 * nothing else. Launched coroutines are not awaited, so invoke returns before their work finishes.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation.LocalNavController
import app.login.password.LoginUiState
import app.login.password.LoginType
import app.home.HomeChatLoader
import kotlinx.coroutines.delay
import app.membership.AudioPlayerActions
import app.ui.callbacks.BackStackPopEffect
import app.ui.my.NavActionHandler
import app.ui.my.TeenPasswordCoroutine
import com.dalmeren.phantombox.navigation.ReportDestination
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.screens.my.MyUiState
import com.dalmeren.phantombox.screens.my.TeenPasswordUiState
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.utils.ImagePickerActions
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.welratro.ui.AIImageFile
import app.welratro.ui.showGeneratedImages
import app.welratro.ui.showGenerationFailed

/**
 * Single zero-argument callback whose behaviour is chosen by caseIndex. The meaning and type of
 * each capture depends on the case, and a capture of the wrong type fails with ClassCastException
 * when invoked. Cases 10 to 14 forwarded to library internals; they now throw.
 */
class ClickActionLambda(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val caseIndex: Int
) : () -> Unit {

    // Stores the first two captures in swapped order.
    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int, swapped: Boolean) :
            this(second, first, third, caseIndex)

    /**
     * Builds a case 15 object. onDismiss goes into the third slot and tagText into the second,
     * which is where case 15 reads them back.
     */
    constructor(onConfirm: (String) -> Unit, onDismiss: () -> Unit, tagText: MutableState<String>) :
            this(onConfirm, tagText, onDismiss, 15)

    /**
     * Every branch ends in Unit. Case 7 can also return early after a toast, which skips the rest
     * of its handling.
     */
    override fun invoke() {
        return when (caseIndex) {
            // Handles a two-step flow. On step 0 an age range is required, and the loader's
            // callback moves the state to step 1. On any later step the interest count must be
            // between 3 and 10 inclusive. For example, 2 or 11 interests only show a toast, while
            // 5 runs the loader with onComplete.
            0 -> {
                val viewModel = capturedFirst as HomeViewModel
                val toast = capturedSecond as NativeToast
                val onComplete = capturedThird as () -> Unit
                if (viewModel.uiState.currentStep == 0) {
                    if (viewModel.uiState.interestAgeRange.isEmpty()) {
                        toast.show("请先选择年龄范围", ToastDuration.SHORT, ToastGravity.CENTER)
                    } else {
                        // The HomeChatLoader object is built and then invoked inside the
                        // coroutine, so its work runs in the view model's scope.
                        viewModel.viewModelScope.launch { HomeChatLoader(0, viewModel) { viewModel.setUiState(viewModel.uiState.copy(currentStep = 1)) }() }
                    }
                } else if (viewModel.uiState.interestPreferenceList.size < 3) {
                    toast.show("请选择至少3个兴趣", ToastDuration.SHORT, ToastGravity.CENTER)
                } else if (viewModel.uiState.interestPreferenceList.size > 10) {
                    toast.show("最多选择10个兴趣", ToastDuration.SHORT, ToastGravity.CENTER)
                } else {
                    viewModel.viewModelScope.launch { HomeChatLoader(0, viewModel, onComplete)() }
                }
                Unit
            }

            // The flag in the third capture is cleared before the id is checked, so the dialog
            // closes even when nothing is navigated to. A null or empty id only closes it.
            1 -> {
                val reportId = capturedFirst as String?
                val navController = capturedSecond as NavController
                (capturedThird as MutableState<Boolean>).value = false
                if (!reportId.isNullOrEmpty()) {
                    navController.navigate(ReportDestination(reportId))
                }
                Unit
            }

            // Acts as a toggle. Playback starts only when neither this message is loading nor any
            // audio is playing. A null message id or a missing player model counts as not playing,
            // so in that case it goes to onMessageAction.
            2 -> {
                val messageId = capturedSecond as String?
                val viewModel = capturedFirst as HomeViewModel
                val text = capturedThird as String?
                val isMessagePlaying = if (messageId != null) {
                    AudioPlayerActions.audioPlayerModel?.messageLoading?.value?.get(messageId) ?: false
                } else {
                    false
                }
                val isAnyPlaying = AudioPlayerActions.audioPlayerModel?.isPlaying?.value ?: false
                if (!isMessagePlaying && !isAnyPlaying) {
                    println("点击播放")
                    viewModel.onMessageAction(text, messageId)
                } else {
                    println("点击暂停")
                    // Stopping is not limited to this message. stopPlayback is called on the
                    // shared player whatever is playing, and then this message's loading flag is
                    // cleared.
                    AudioPlayerActions.audioPlayerModel?.stopPlayback()
                    if (messageId != null) {
                        AudioPlayerActions.audioPlayerModel?.setMessageLoading(messageId, false)
                    }
                }
                Unit
            }

            // The keyboard is hidden and focus cleared before the search is submitted. A null
            // keyboard controller is simply skipped.
            3 -> {
                val keyboardController = capturedFirst as SoftwareKeyboardController?
                val focusManager = capturedSecond as FocusManager
                val viewModel = capturedThird as HomeSearchViewModel
                keyboardController?.hide()
                focusManager.clearFocus()
                viewModel.submitSearch()
                Unit
            }

            4 -> {
                val viewModel = capturedFirst as LoginViewModel
                val uiState = capturedSecond as State<LoginUiState>
                val navController = capturedThird as NavController
                // The login path follows the current login type. Only the verification-code path
                // gets a navigation action, built from navController with kind 10. Password login
                // is given an empty callback.
                if (uiState.value.loginType == LoginType.VERIFICATION_CODE) {
                    val navigatorSetPassword = NavigationActionFunction(navController, 10)
                    viewModel.viewModelScope.launch { viewModel.loginByCode(navigatorSetPassword) }
                } else {
                    viewModel.viewModelScope.launch { viewModel.loginByPassword {} }
                }
                Unit
            }

            5 -> {
                // MyViewModel (com/dalmeren/phantombox/screens/my) is not in the build, and
                // MyScreenTask (its block-user step) stands nowhere.
                throw UnsupportedOperationException("ClickActionLambda case 5: MyViewModel / MyScreenTask are not in the build")
                Unit
            }

            6 -> {
                val entry = capturedFirst as NavBackStackEntry
                val deleteUrl = capturedSecond as String?
                val navController = capturedThird as NavController
                // deleteUrl is written into this entry's saved state before the back stack is
                // popped, so the value is already stored when navigation leaves this screen.
                entry.savedStateHandle["deleteUrl"] = deleteUrl
                navController.popBackStack()
                Unit
            }

            // Reads step and flags from the State capture, and the password fields from the view
            // model's own mutable state. Step 1 moves to step 2 only when teen mode is off or a
            // password change is under way. Step 1 with the mode on and no change does nothing.
            7 -> {
                val viewModel = capturedFirst as TeenPasswordViewModel
                val mutableUiState = viewModel.mutableState
                val uiState = capturedSecond as State<TeenPasswordUiState>
                val navController = capturedThird as NavController
                if (uiState.value.step == 1 && (!uiState.value.isTeenagerMode || uiState.value.changePassword)) {
                    mutableUiState.value = mutableUiState.value.copy(step = 2)
                } else if (uiState.value.step == 2) {
                    // Both navigation actions are built before validation. Only the last two
                    // launch branches below use them.
                    val onSuccess = NavActionHandler(navController, 18)
                    val onOpenSuccess = NavActionHandler(navController, 19)
                    val password = mutableUiState.value.password
                    val originalPassword = mutableUiState.value.oldPassword
                    val confirmPassword = mutableUiState.value.confirmPassword
                    if (!mutableUiState.value.changePassword && mutableUiState.value.isTeenagerMode) {
                        // With the mode on and no change under way, only the confirmation field is
                        // checked. It needs at least 4 characters, so "123" shows a toast and
                        // stops.
                        if (confirmPassword.length == 0 || confirmPassword.length < 4) {
                            NativeToast.show("输入的密码不正确", ToastDuration.SHORT, ToastGravity.CENTER)
                            return Unit
                        }
                    } else {
                        // These checks use the mutable state's step. A password shorter than 4
                        // characters fails on step 1, and an empty confirmation fails on step 2.
                        if (mutableUiState.value.step == 1 && (password.length == 0 || password.length < 4)) {
                            NativeToast.show("输入的密码不正确", ToastDuration.SHORT, ToastGravity.CENTER)
                            return Unit
                        }
                        if (mutableUiState.value.step == 2 && confirmPassword.length == 0) {
                            NativeToast.show("确认密码输入不正确", ToastDuration.SHORT, ToastGravity.CENTER)
                            return Unit
                        }
                        // Matching password and confirmation is required only while no password
                        // exists, which is when a new password is being set.
                        if (mutableUiState.value.step == 2 && !mutableUiState.value.isAsPassword
                            && password != confirmPassword
                        ) {
                            // For example, "1234" and "1235" with no password set yet stop here,
                            // and nothing is sent.
                            NativeToast.show("两次输入密码不一致", ToastDuration.SHORT, ToastGravity.CENTER)
                            return Unit
                        }
                    }
                    // With no password yet, sets it. Changing sends the original password.
                    // Otherwise switches the mode (on or off), with both navigation actions.
                    if (!mutableUiState.value.isAsPassword) {
                        viewModel.viewModelScope.launch { TeenPasswordCoroutine(viewModel, password, 1).run() }
                    } else if (mutableUiState.value.changePassword) {
                        // The change-password call, then the success action.
                        viewModel.viewModelScope.launch { ScreenActionCoroutine(3, viewModel, confirmPassword, originalPassword, onSuccess).run() }
                    } else {
                        viewModel.viewModelScope.launch { ScreenActionCoroutine(4, viewModel, confirmPassword, onOpenSuccess, onSuccess).run() }
                    }
                }
                Unit
            }

            8 -> {
                val coroutineScope = capturedFirst as CoroutineScope
                val navController = capturedSecond as NavController
                val state = capturedThird as MutableState<*>
                // The success toast is shown at once. The scope passed in, not a view-model scope,
                // runs the delayed pop, so the pop depends on that scope staying active.
                NativeToast.show("举报提交成功", ToastDuration.SHORT, ToastGravity.CENTER)
                // BackStackPopEffect kind 0: after a second, clear the flag and pop.
                coroutineScope.launch { BackStackPopEffect(navController, state as MutableState<Boolean>, 0).run() }
                Unit
            }

            9 -> {
                val playerViewModel = capturedFirst as GlobalAudioPlayerViewModel
                val messageId = capturedSecond as String?
                val onStopped = capturedThird as () -> Unit
                // The loading flag is cleared only for a non-null id. onStopped runs either way.
                messageId?.let { playerViewModel.setMessageLoading(it, false) }
                onStopped()
                Unit
            }

            // Cases 10 to 14 only cast the captures and forward them.
            // Cases 10 to 14 forward to library internals (LazyListItemProviderKt, LazyLayoutPagerKt,
            // BringIntoViewResponderNode, changelist OperationKt, DropUnlessLifecycleKt); the libraries run their own.
            10, 11, 12, 13, 14 -> throw UnsupportedOperationException("ClickActionLambda cases 10-14: Compose/lifecycle internals")

            // The tag may have at most 12 characters. A 13-character tag shows a toast and leaves
            // the dialog open. Otherwise onConfirm gets the text first and the dialog is dismissed
            // after.
            15->  {
                val onConfirm = capturedFirst as (String) -> Unit
                val onDismiss = capturedThird as () -> Unit
                val tagText = capturedSecond as MutableState<String>
                if (tagText.value.length > 12) {
                    NativeToast.show("标签最多12个字符", ToastDuration.SHORT, ToastGravity.CENTER)
                } else {
                    onConfirm(tagText.value)
                    onDismiss()
                }
                Unit
            }
            16->{
                val coroutineScope = capturedFirst as CoroutineScope
                val welraTroViewModel = capturedSecond as WelraTroViewModel
                val state = capturedThird as ImagePickerActions
                // The three casts above run before the throw. A capture of the wrong type
                // therefore fails with ClassCastException rather than the exception thrown here.
                throw UnsupportedOperationException("ClickActionLambda case 16: ViewModelTask variant 23 (image pick for WelraTro) stands nowhere")
                Unit
            }
            17-> {
                val context = capturedSecond as NativeToast
                val avatarId = capturedFirst as MutableState<Int?>
                val navigateTo = capturedThird as (Int) -> Unit
                val navControllerLocal = LocalNavController
                // An image has to be picked first. With a non-null id, navigateTo receives that
                // id.
                if (avatarId.value == null) {
                    context.show(
                        text = "请先选择一张图片",
                        duration = ToastDuration.SHORT,
                        position = ToastGravity.CENTER
                    )
                } else {
                    avatarId.value?.let { navigateTo(it) }
                }
                Unit
            }
            18->{
                val createRoleState = capturedFirst as CreateRoleUiState
                val welraTroViewModel = capturedSecond as WelraTroViewModel
                val onSave = capturedThird as SwitchedAction
                println("草稿保存成功")
                // The numeric gender code becomes a label. 0, 10 and 20 each map to their own
                // label, and any other value falls back to the label used for 0.
                val gender = when(createRoleState.gender) {
                    0-> "男"
                    10-> "女"
                    20-> "其他"
                    else-> "男"
                }
                // AvatarTask(vm, gender, id, null, 6) is app.home.ui.ScreenEffectCoroutine case 6 (out of the
                // build): one drawing tile in place of the images and one draw less, then
                // generateAvatar(gender, id, true), whose images fill the tiles.
                welraTroViewModel.mutableUiState.update {
                    it.copy(remainingTimes = it.remainingTimes - 1, isGenerated = false, generatedImageList = listOf(AIImageFile("1", "generated_1", 1)))
                }
                // Generation runs in the view model's scope. Its results go to showGeneratedImages
                // and its failures to showGenerationFailed.
                welraTroViewModel.viewModelScope.launch { welraTroViewModel.generateAvatar(gender, createRoleState.id, true, welraTroViewModel::showGeneratedImages, welraTroViewModel::showGenerationFailed) }
                // onSave runs right after the launch, without waiting for generation to finish.
                onSave()
                Unit
            }
            else -> {
                // Any case index not matched above, including negative ones, ends up here and
                // starts the avatar-crop work in the scope passed in.
                val coroutineScope = capturedFirst as CoroutineScope
                val createRoleState = capturedSecond as CreateRoleUiState
                val navController = capturedThird as NavController
                coroutineScope.launch(block = app.createrole.ui.CropAvatarSuspendLambda(createRoleState, navController, null))
                Unit
            }
        }
    }
}
