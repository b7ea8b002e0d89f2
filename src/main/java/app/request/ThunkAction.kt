package app.request

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.agreement.ContentElement
import app.agreement.ImageElement
// import app.welratro.ui.SimulateProgressLambda
// import app.home.ui.ScreenCoroutineBlock
import app.membership.MembershipRechargeUiState
// import app.search.ui.LaunchedAction
// import app.search.ui.RoleStateLaunchedAction
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import com.dalmeren.phantombox.shared.MembershipViewModel
import com.dalmeren.phantombox.utils.BrowserUtils
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A group of small zero-argument actions; [kind] selects the action and [first] and [second]
 * hold the values it works on.
 */
class ThunkAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * Each branch casts first and second to the types it expects. Pairing a kind with the wrong
     * values throws ClassCastException. Any kind not listed, including negatives, falls to the
     * last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> throw UnsupportedOperationException("kind 0: Sketch ResultCacheDecodeInterceptor log message, a library lambda body with no public API")
            1 -> throw UnsupportedOperationException("kind 1: Sketch RequestExecutor event, a library lambda body with no public API")
            2 -> throw UnsupportedOperationException("kind 2: AnimateAsStateKt.a, a library lambda body with no public API")
            3 -> throw UnsupportedOperationException("kind 3: LazyStaggeredGridItemProviderKt.b, a library lambda body with no public API")
            4 -> throw UnsupportedOperationException("kind 4: TextFieldSelectionState.b, a library lambda body with no public API")
            5 -> throw UnsupportedOperationException("kind 5: TextFieldSelectionState_androidKt.c, a library lambda body with no public API")
            6 -> throw UnsupportedOperationException("kind 6: ComposerImpl.a, a library lambda body with no public API")
            7 -> throw UnsupportedOperationException("kind 7: Recomposer.b, a library lambda body with no public API")
            8 -> throw UnsupportedOperationException("kind 8: CompositionErrorContextImpl.a, a library lambda body with no public API")
            9 -> throw UnsupportedOperationException("kind 9: NavController.NavControllerNavigatorState.a, a library lambda body with no public API")
            10 -> throw UnsupportedOperationException("kind 10: DialogHostKt.d, a library lambda body with no public API")
            11 -> throw UnsupportedOperationException("kind 11: Sketch HttpUriFetcher log message, a library lambda body with no public API")
            12 -> {
                val url = first as String?
                val fallbackUrl = second as String
                // A null or empty url falls back. For example, url "" with fallback "b" opens "b".
                val target = if (url.isNullOrEmpty()) fallbackUrl else url
                BrowserUtils.openUrl(target)
                Unit
            }
            13 -> throw UnsupportedOperationException("kind 13: ScreenCoroutineBlock case 1 here runs a Function0, but the tree's ScreenCoroutineBlock case 1 is the login code request (another numbering of the group)")
/*
            13 -> {
                val scope = first as CoroutineScope
                val action = second as Function0<*>
                // The action runs inside a launched coroutine, not inline, so this returns before
                // it runs.
                scope.launch(block = ScreenCoroutineBlock(action, null, 1))
                Unit
            }
*/
            14 -> throw UnsupportedOperationException("kind 14: app.search.ui.LaunchedAction (case 26) stands nowhere")
/*
            14 -> {
                val action = first as Function0<*>
                // The action runs synchronously first. A new MainScope is created on every call
                // and is never cancelled here.
                action.invoke()
                MainScope().launch(block = LaunchedAction(second, null, 26))
                Unit
            }
*/
            15 -> throw UnsupportedOperationException("kind 15: app.search.ui.LaunchedAction (case 17), MembershipRechargeViewModel.paymentFinished and MembershipViewModel's recharge/payment sheet states stand nowhere")
/*
            15 -> {
                val rechargeViewModel = first as MembershipRechargeViewModel
                val membershipViewModel = second as MembershipViewModel
                // The plan, payment method and agreement are reset before the recharge sheet is
                // hidden and the payment sheet shown. copy keeps every other field.
                rechargeViewModel.paymentFinished = false
                val uiState = rechargeViewModel.uiStateFlow
                uiState.value = uiState.value.copy(
                    selectedPlan = null,
                    paymentMethod = "\u652f\u4ed8\u5b9d\u652f\u4ed8",
                    agreementChecked = false
                )
                rechargeViewModel.viewModelScope.launch(block = LaunchedAction(rechargeViewModel, null, 17))
                membershipViewModel.rechargeSheetVisible.value = false
                membershipViewModel.paymentSheetVisible.value = true
                Unit
            }
*/
            16 -> {
                val toast = first as NativeToast
                // The plan is read from the passed State snapshot. The toast appears only when no
                // plan is selected; otherwise nothing happens.
                if (((second as State<*>).value as MembershipRechargeUiState).selectedPackageIndex == null) {
                    toast.show("\u8bf7\u5148\u9009\u62e9\u5957\u9910", ToastDuration.SHORT, ToastGravity.CENTER)
                }
                Unit
            }
            17 -> {
                val rechargeViewModel = first as MembershipRechargeViewModel
                // The flip is based on the State snapshot, not on rechargeState, so the result
                // follows whatever the caller last observed.
                val checked = !((second as State<*>).value as MembershipRechargeUiState).termsAccepted
                val uiState = rechargeViewModel.rechargeState
                uiState.value = uiState.value.copy(termsAccepted = checked)
                Unit
            }
            18 -> throw UnsupportedOperationException("kind 18: MembershipViewModel's payment sheet states (paymentSheetVisible, paymentSheetPending) stand nowhere")
/*
            18 -> {
                val membershipViewModel = first as MembershipViewModel
                val navController = second as NavController
                // The payment sheet is marked pending and hidden only if it was visible.
                // Navigation happens in every case.
                if (membershipViewModel.paymentSheetVisible.value) {
                    membershipViewModel.paymentSheetPending.value = true
                    membershipViewModel.paymentSheetVisible.value = false
                }
                navController.navigate(AgreementDestination("membership"))
                Unit
            }
*/
            19 -> throw UnsupportedOperationException("kind 19: Sketch RequestExecutor log message, a library lambda body with no public API")
            20 -> throw UnsupportedOperationException("kind 20: ktor CIOEngine.i, a library lambda body with no public API")
            21 -> throw UnsupportedOperationException("kind 21: ktor Url.g, a library lambda body with no public API")
            22 -> throw UnsupportedOperationException("kind 22: ktor WebSocketExtensionsConfig.b, a library lambda body with no public API")
            23 -> throw UnsupportedOperationException("kind 23: SealedClassSerializer.c, a library lambda body with no public API")
            24 -> throw UnsupportedOperationException("kind 24: EnumSerializer.a, a library lambda body with no public API")
            25 -> throw UnsupportedOperationException("kind 25: ObjectSerializer.b, a library lambda body with no public API")
            26 -> throw UnsupportedOperationException("kind 26: JsonNamesMapKt.a, a library lambda body with no public API")
            27 -> throw UnsupportedOperationException("kind 27: JsonNamesMapKt.b, a library lambda body with no public API")
            28 -> {
                val element = first as ContentElement
                val navController = second as NavController
                // Any ContentElement that is not an ImageElement throws here. A null link does
                // nothing.
                val link = (element as ImageElement).linkUrl
                if (link != null) {
                    // When the check passes, the destination name is the text after it;
                    // otherwise the link opens in the browser.
                    if (link.contains("\u534f\u8bae/")) {
                        val name = link.substringAfter("\u534f\u8bae/")
                        navController.navigate(AgreementDestination(name))
                    } else {
                        BrowserUtils.openUrl(link)
                    }
                }
                Unit
            }
            else -> throw UnsupportedOperationException("kind $kind: app.search.ui.RoleStateLaunchedAction stands nowhere")
/*
            else -> {
                // Both coroutines run in viewModelScope, so they end when the view model is
                // cleared. They start in this order but may interleave.
                val viewModel = first as WelraTroViewModel
                val uiState = second as CreateRoleUiState
                viewModel.viewModelScope.launch(block = RoleStateLaunchedAction(viewModel, uiState, null, 13))
                viewModel.viewModelScope.launch(block = SimulateProgressLambda(viewModel, null))
                Unit
            }
*/
        }
    }
}
