/*
 * Wraps several click handlers from the home and settings screens in one zero-argument callable
 * that returns Any, so each can be passed where a plain lambda is expected. The six untyped fields
 * carry the captured values, and caseId picks which branch of invoke runs. Each branch casts the
 * fields back to the types it needs. Case 0 expands the introduction through a confirm request or
 * collapses it directly. Case 2 routes a settings row click to navigation, a sheet or a dialog,
 * and case 3 forwards to HomeTabClickAction.
 */
package app.home.ui

import app.navigation.LocalNavController
import app.membership.AudioPlayerActions
import app.membership.WindowDialogs
import app.network.DensityUtils
import app.ui.my.CopyTextAction
import app.ui.my.NavActionHandler
import app.ui.my.sheetVisible
import app.ui.components.HomeTabClickAction
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.my.SettingUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * The fields keep no type, so the caller and the chosen branch must agree on what sits in each
 * position. A value of the wrong type only fails, with a ClassCastException, when invoke runs.
 */
class ActionLambda2(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val sixth: Any?, val caseId: Int) : () -> Any {

    /**
     * This typed constructor always binds caseId 1, and its parameter order matches the casts in
     * branch 1.
     */
    constructor(
        first: HomeViewModel,
        second: String,
        third: MutableState<Boolean>,
        fourth: String,
        fifth: CoroutineScope,
        sixth: ScrollState
    ) : this(first, second, third, fourth, fifth, sixth, 1)

    override fun invoke(): Any {
        when (caseId) {
            0 -> {
                val viewModel = first as HomeViewModel
                val focusManager = second as FocusManager
                // The controller may be null, and the safe call at hide then skips hiding the
                // keyboard.
                val keyboardController = third as SoftwareKeyboardController?
                val coroutineScope = fourth as CoroutineScope
                val onExpandToggle = fifth as (Boolean) -> Unit
                val scrollState = sixth as ScrollState

                // Only expanding goes through confirmAction with loading and processing flags;
                // collapsing takes the else branch and toggles right away.
                if (!viewModel.uiState.showFullIntroduce) {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    coroutineScope.launch {
                        // animateScrollTo takes an absolute offset, here the viewport height. For
                        // example, an 800px viewport scrolls to offset 800, held to the scrollable
                        // maximum.
                        scrollState.animateScrollTo(scrollState.viewportSize)
                    }
                    // Loading is switched on before the request, and each of the two callbacks
                    // switches it off again.
                    viewModel.setLoading(true)
                    // The first lambda runs when the confirm succeeds and the second when it
                    // fails.
                    viewModel.confirmAction({
                        viewModel.setLoading(false)
                        // The same target is read again when the result arrives, so a viewport
                        // height that has changed by then gives a new offset.
                        coroutineScope.launch {
                            scrollState.animateScrollTo(scrollState.viewportSize)
                        }
                        // The callback and setCollapsed each get the negation of showFullIntroduce
                        // as read at that moment, and the callback runs first.
                        onExpandToggle(!viewModel.uiState.showFullIntroduce)
                        viewModel.setCollapsed(!viewModel.uiState.showFullIntroduce)
                        viewModel.setProcessing(false)
                    }, {
                        // On failure the loading and consent flags are reset.
                        viewModel.setLoading(false)
                        viewModel.setProcessing(false)
                    })
                } else {
                    // This is the same toggle pair as the success path, but the loading and
                    // processing flags are left untouched.
                    onExpandToggle(!viewModel.uiState.showFullIntroduce)
                    viewModel.setCollapsed(!viewModel.uiState.showFullIntroduce)
                }
            }
            1 -> {
                val viewModel = first as HomeViewModel
                val it = second as String
                val showMessageClearConfirmDialog = third as MutableState<Boolean>
                val selectedTabId = fourth as String
                val coroutineScope = fifth as CoroutineScope
                val messagesListState = sixth as ScrollState
                // The reload below calls a saved-messages tab (loadMySavedMessages, loadMessages,
                // AppConstants.SAVED_TAB) that no view model in the tree has.
                throw UnsupportedOperationException("ActionLambda2 case 1: loadMySavedMessages/loadMessages/AppConstants.SAVED_TAB stand nowhere")

/*
                // The dialog closes before the removal starts, so it does not wait for the
                // callback.
                showMessageClearConfirmDialog.value = false
                viewModel.removeMessage(it) {
                    // Reloads only the list behind the selected tab, then returns that list to the
                    // top.
                    when (selectedTabId) {
                        AppConstants.SAVED_TAB -> {
                            viewModel.loadMySavedMessages()
                        }

                        else -> {
                            viewModel.loadMessages()
                        }
                    }
                    coroutineScope.launch {
                        messagesListState.animateScrollTo(0)
                    }
                }
*/
            }
            2 -> {
                val title = second as String
                val realNameStatus = third as String
                val navController1 = fourth as NavController
                val uiState = fifth as State<*>
                val clipboardManager = sixth as ClipboardManager
                // A non-null route means the row navigates; a null route lets the title choose the
                // action below.
                val route = first
                route?.let {
                    // Navigation is skipped only when the title is that string and realNameStatus
                    // is not empty. The same title with an empty status, or any other title,
                    // navigates.
                    if (title != "实名认证" || title == "实名认证" && realNameStatus == "") {
                        navController1.navigate(it)
                    }
                }
                if (route == null) {
                    // These are separate checks, but a title equals at most one of the strings, so
                    // at most one runs. Any other title with a null route does nothing.
                    if (title == "自动播放对话语音") {
                        sheetVisible.value = true
                    }
                    if (title == "联系客服") {
                        WindowDialogs.showMyGlobalWindow(
                            title = "客服联系方式",
                            message = buildAnnotatedString {
                                // The state is cast to SettingUiState when the row is clicked, so
                                // it fails if the state holds another type.
                                append((uiState.value as SettingUiState).serviceEmail)
                            },
                            172, 0,
                            confirmText = "复制联系方式",
                            onConfirm = CopyTextAction(clipboardManager, uiState as State<Any>, 1)
                        )
                    }
                    if (title == "注销账号") {
                        WindowDialogs.showMyGlobalWindow(
                            title = "确认注销账号吗？",
                            message = buildAnnotatedString {
                                append("注销账号后，您将无法找回账号信息，您的所有数据也即将注销。\n")
                                append("此外，请确认您的崽在账号已完成以下动作，再在此处完成账号注销，避免账号、财产安全风险。\n")
                                append("请确认取消连续会员订阅（如有）；请注意，苹果账户在注销账号后不会自动取消自动扣费。\n")
                                append("请确认账号内虚拟财产（包括但不限于已消耗及未消耗的虚拟货币、虚拟物品、虚拟权益、未提现的创作收益）已得到妥善处理。若未处理，注销账号视为您自愿放弃崽在的虚拟财产，所有虚拟财产将作废且无法恢复。\n")
                                append("已签约的作品（包括但不限于角色、互动故事、在账号注销后依然会保留，账号注销视为您自愿放弃对账号内作品的所有权益。")
                            },
                            470, 0,
                            confirmText = "确认删除",
                            onConfirm = NavActionHandler(navController1, 10)
                        )
                    }
                }
            }
            // Builds the tab click handler from the six fields in order and runs it at once,
            // discarding its result.
            3 -> HomeTabClickAction(first as NavController, second as NavController, third as (() -> Unit)?, fourth as MutableLongState, fifth as MutableIntState, sixth as MutableLongState)()
            else -> {
                val viewModel = first as CroppingBgViewModel
                val density = second as Density
                val isProcessing = third as MutableState<Boolean>
                val cropTopDp = fourth as MutableState<Dp>
                val cropBottomDp = fifth as MutableState<Dp>
                val navController = sixth as NavController
                val localNavController = LocalNavController
                // Blocks repeated crop requests. It is only cleared in onError, so after success
                // it stays set while navigating away.
                // The rectangle crop (cropImageWithRectangleSelection) is not on CroppingBgViewModel.
                throw UnsupportedOperationException("ActionLambda2 crop case: CroppingBgViewModel.cropImageWithRectangleSelection stands nowhere")
                if (!isProcessing.value) {
                    isProcessing.value = true
                    val cropTopPx = DensityUtils.dpToPx(cropTopDp.value.value, density)
                    val cropBottomPx = with(density) { cropBottomDp.value.toPx() }
                    viewModel.viewModelScope.launch {
                        /*viewModel.cropImageWithRectangleSelection(cropTopPx, cropBottomPx, onSuccess = { imagePath ->
                            navController.navigate("Creator")
                        }, onError = { error ->
                            isProcessing.value = false
                            println("裁切错误: $error")
                        })*/
                    }
                }
            }
        }
        // No branch's value is passed back to the caller; a normal return always yields Unit to
        // satisfy the () -> Any type.
        return Unit
    }
}
