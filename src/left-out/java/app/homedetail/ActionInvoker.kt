/*
 * Bundles the click handlers of several screens into one function object. Each constructor packs
 * its arguments into the same six untyped slots and fixes a caseIndex. invoke() branches on that
 * index, casts the slots back to the types that branch expects, and runs the action. What a slot
 * holds changes from case to case, so an object built for one index breaks under another. Several
 * branches also do part of their work, such as validation, callbacks or back-stack pops, on the
 * calling thread before or without launching a coroutine.
 */
package app.homedetail

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.welratro.ui.WelraTroUiState
import app.membership.AppPreferences
import app.membership.WindowDialogs
import app.mysound.ui.MySoundUiState
import app.ui.callbacks.ReportUiState
import com.dalmeren.phantombox.navigation.SelectActionScreenDestination
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.screens.report.ReportViewModel
import com.dalmeren.phantombox.utils.ImagePickerActions
import com.dalmeren.phantombox.utils.ImagePickerState
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.TtsApiClient

// Click handlers of several screens; caseIndex selects which one runs.
class ActionInvoker private constructor(
    val caseIndex: Int,
    val controller: Any?,
    val scope: Any?,
    val extra: Any?,
    val model: Any?,
    val state: Any?
) : () -> Unit {

    /**
     * Create-role save uses index 8, which the else branch handles. It expects the view model in
     * the scope slot, the OssManager in model and the name in state.
     */
    constructor(
        viewModel: CreateRoleViewModel,
        ossManager: OssManager,
        name: String,
        navController: NavController,
        uiState: CreateRoleUiState
    ) : this(8, navController, viewModel, uiState, ossManager, name)

    /**
     * My-sound confirm, case 1. uiState must hold a MySoundUiState because the branch casts it
     * unchecked.
     */
    constructor(
        viewModel: MySoundViewModel,
        navController: NavController,
        scope: CoroutineScope,
        toast: NativeToast,
        uiState: State<*>
    ) : this(1, navController, scope, toast, viewModel, uiState)

    /**
     * Report submit, case 2. The isSubmitting flag goes to state and the screen's uiState to
     * extra.
     */
    constructor(
        viewModel: ReportViewModel,
        isSubmitting: MutableState<*>,
        uiState: State<*>,
        scope: CoroutineScope,
        navController: NavController
    ) : this(2, navController, scope, uiState, viewModel, isSubmitting)

    /**
     * Generic form for branches whose state slot is a MutableState, such as case 4 (the sheet's
     * list) and case 7 (the loading flag). The caller supplies caseIndex and must match the slot
     * types that branch casts to.
     */
    constructor(
        model: Any,
        scope: CoroutineScope,
        state: MutableState<*>,
        extra: Any,
        controller: Any,
        caseIndex: Int
    ) : this(caseIndex, controller, scope, extra, model, state)

    /**
     * Sync-and-close, case 3. The API client sits in model, preferences in state and the dialog
     * NavController in extra.
     */
    constructor(
        scope: CoroutineScope,
        apiClient: TtsApiClient,
        navController: NavController,
        preferences: AppPreferences,
        dialogNavController: NavController
    ) : this(3, navController, scope, dialogNavController, apiClient, preferences)

    /**
     * Generic form with an untyped state, which fits case 0 (AnimatedImageOptions) and cases 5 and
     * 6 (picker objects). If caseIndex does not match the arguments, invoke() throws a
     * ClassCastException.
     */
    constructor(
        scope: CoroutineScope,
        model: Any,
        state: Any,
        extra: Any,
        controller: Any,
        caseIndex: Int
    ) : this(caseIndex, controller, scope, extra, model, state)

    override operator fun invoke() {
        // Any index outside 0..7 reaches the else branch, which only works for objects built by
        // the create-role constructor.
        when (caseIndex) {
            0 -> {
                val coroutineScope = scope as CoroutineScope
                val viewModel = model as HomeDetailViewModel
                val options = state as AnimatedImageOptions
                val toast = extra as NativeToast
                val navController = controller as NavController
                // launch returns at once, so the click handler does not wait for start to finish.
                coroutineScope.launch {
                    viewModel.start(options, toast, navController)
                }
            }

            1 -> {
                val viewModel = model as MySoundViewModel
                val navController = controller as NavController
                val coroutineScope = scope as CoroutineScope
                val toast = extra as NativeToast
                val uiState = state as State<MySoundUiState>

                // A non-empty selectedVoiceId() is required; otherwise the toast at the end of
                // this branch asks the user to pick a voice first.
                if (viewModel.selectedVoiceId() != "") {
                    // If no sound in uiState carries that id, find yields null, and that null is
                    // what gets encoded and passed on.
                    val selected =
                        uiState.value.mySounds.find { it.soundId == viewModel.selectedVoiceId() }
                    val selectedString = Json {}.encodeToString(selected)

                    // One pop always happens. A second pop follows only when currentScreen reads
                    // "SelectVoiceScreen", so that screen is removed as well before the action
                    // screen opens.
                    navController.popBackStack()
                    // 检查当前页面是否是SelectVoiceScreen
                    if (viewModel.currentScreen.value as String == "SelectVoiceScreen") {
                        navController.popBackStack()
                    }
                    // Navigation to SelectActionScreenDestination runs after both pops and carries
                    // the selected sound as a JSON string.
                    coroutineScope.launch {
                        navController.navigate(
                            SelectActionScreenDestination(
                                selectedVoiceString = selectedString,
                            )
                        )
                    }

                } else {
                    toast.show("请先选择一条音色", ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }

            2 -> {
                val viewModel = model as ReportViewModel
                val isSubmitting = state as MutableState<Boolean>
                val uiState = extra as State<ReportUiState>
                val coroutineScope = scope as CoroutineScope
                val navController = controller as NavController

                // isSubmitting blocks repeat clicks while a report is in flight. It is set before
                // report() is called and cleared in both the success and error callbacks.
                if (!isSubmitting.value) {
                    // 验证输入
                    when {
                        // The checks run in order, so only the first failing rule shows a toast:
                        // missing type, then empty text, then length.
                        uiState.value.reportTypeIndex == null -> {
                            NativeToast.show("请先选择举报类型", ToastDuration.SHORT, ToastGravity.CENTER)
                        }

                        uiState.value.report.isEmpty() -> {
                            NativeToast.show("请先输入举报说明", ToastDuration.SHORT, ToastGravity.CENTER)
                        }

                        // The limit is inclusive: a 300-character report passes, while 301
                        // characters shows the toast.
                        uiState.value.report.length > 300 -> {
                            NativeToast.show(
                                "举报说明最多300个字符",
                                ToastDuration.SHORT,
                                ToastGravity.CENTER
                            )
                        }

                        else -> {
                            isSubmitting.value = true

                            // 提交举报
                            viewModel.report(
                                onSuccess = {
                                    isSubmitting.value = false
                                    coroutineScope.launch {
                                        // 返回上一页
                                        navController.popBackStack()
                                    }
                                },
                                onError = {
                                    isSubmitting.value = false
                                }
                            )
                        }
                    }
                }
            }

            3 -> {
                val coroutineScope = scope as CoroutineScope
                val viewModel = model as TtsApiClient
                val navController = controller as NavController
                val preferences = state as AppPreferences
                val dialogNavController = extra as NavController

                // sync, the dialog pop and the main pop run in sequence inside one coroutine, so
                // both screens close only after sync returns.
                coroutineScope.launch {
                    viewModel.sync(preferences)
                    dialogNavController.popBackStack()
                    navController.popBackStack()
                }
            }

            4 -> {
                // Here model holds the hide callback and controller holds the offset-update
                // callback, not a view model or NavController.
                val onHideCompletely = model as (List<*>) -> Unit
                val coroutineScope = scope as CoroutineScope
                val lists = state as MutableState<List<*>>
                val modelState = extra as SheetState
                val updateBottomSheetOffset = controller as () -> Unit

                // The callback gets the list value current at click time, before the sheet starts
                // to hide.
                onHideCompletely(lists.value)
                // SheetState.hide() is a suspend function, so it runs inside the coroutine, after
                // the offset update.
                coroutineScope.launch {
                    updateBottomSheetOffset()

                    // 执行隐藏动画
                    modelState.hide()
                }
            }

            5 -> {
                val coroutineScope = scope as CoroutineScope
                // In this branch, toast holds the OssManager and block is the String callback
                // handed to uploadImage.
                val viewModel = model as ImagePickerState
                val launches = state as ImagePickerActions
                val toast = extra as OssManager
                val block = controller as (String) -> Unit

                // uploadImage receives the permission request and the image picker launcher from
                // ImagePickerActions, followed by the OssManager and the callback.
                coroutineScope.launch {
                    viewModel.avatarUploader.uploadImage(
                        launches.requestReadMediaImagesPermission,
                        launches.pickImageLauncher,
                        toast,
                        block
                    )
                }
            }

            6 -> {
                val coroutineScope = scope as CoroutineScope
                // In this branch the ImagePickerState sits in state, the WelraTroViewModel in
                // extra and the ImagePickerActions in controller.
                val uiState = model as WelraTroUiState
                val viewModel = state as ImagePickerState
                val uploadAdvanceState = extra as WelraTroViewModel
                val serverState = controller as ImagePickerActions

                // uploadAvatar gets no old URI and receives the coroutine scope as its context. On
                // success the image URL is ignored and only onSaveSuccess() is called on the ui
                // state.
                coroutineScope.launch {
                    uploadAdvanceState.uploadAvatar(
                        advanceState = viewModel,
                        oldUri = null,
                        context = coroutineScope,
                        ossManager = serverState,
                        onSuccess = { imageUrl ->
                            uiState.onSaveSuccess()
                        }
                    )
                }
            }

            7 -> {
                // Generation goes through a confirm dialog only when the description already has
                // non-blank text. If confirm is never chosen, isLoading stays untouched and
                // generate does not run.
                val advanceState = model as WelraTroUiState
                val coroutineScope = scope as CoroutineScope
                val isLoading = state as MutableState<Boolean>
                val advanceViewModel = extra as WelraTroViewModel
                val serverUiState = controller as CreateRoleUiState

                // 检查是否有内容需要覆盖
                if (advanceState.description.isNotBlank()) {
                    // 显示确认对话框
                    WindowDialogs.showOverwriteConfirm(
                        onConfirm = {
                            // 用户确认覆盖
                            isLoading.value = true

                            coroutineScope.launch {
                                advanceViewModel.generate(serverUiState, isLoading)
                            }
                        })
                } else {
                    // 内容为空,直接生成
                    isLoading.value = true

                    // isLoading is set to true before the launch and handed to generate along with
                    // the CreateRoleUiState.
                    coroutineScope.launch {
                        advanceViewModel.generate(serverUiState, isLoading)
                    }
                }
            }

            else -> {
                val actionViewModel = scope as CreateRoleViewModel
                val ossManager = model as OssManager
                val name = state as String
                val navController = controller as NavController
                val uiState = extra as CreateRoleUiState

                // Of the four callbacks, only the third does anything: it stores uiState in the
                // previous back stack entry's savedStateHandle under name, then pops back. Without
                // a previous entry, the safe calls skip the store but the pop still runs.
                actionViewModel.uploadImagesAndSave(
                    ossManager,
                    {},
                    {},
                    {
                        navController.previousBackStackEntry?.savedStateHandle?.set(name, uiState)
                        navController.popBackStack()
                    },
                    {},
                )
            }
        }
    }
}
