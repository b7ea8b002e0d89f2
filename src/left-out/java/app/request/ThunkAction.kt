package app.request

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.gestures.t_2
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import app.agreement.ContentElement
import app.agreement.ImageElement
import app.welratro.ui.SimulateProgressLambda
import app.collection.TrackedSet
import app.event.EventPayload
import app.fetch.HttpUriFetcher
import app.home.ui.ScreenCoroutineBlock
import app.interceptor.RequestEvent
import app.membership.MembershipRechargeUiState
import app.pipeline.ImageResult
import app.pipeline.RequestContext
import app.search.ui.LaunchedAction
import app.search.ui.RoleStateLaunchedAction
import app.text.StringBuilders
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import com.dalmeren.phantombox.shared.MembershipViewModel
import com.dalmeren.phantombox.utils.BrowserUtils
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import io.ktor.client.engine.cio.CIOEngine
import io.ktor.http.Url
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import kotlin.text.StringsKt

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
     * Builds kind 1. The order is swapped: the payload is stored in first and the context in
     * second.
     */
    constructor(context: RequestContext, payload: EventPayload) : this(1, payload, context)

    /**
     * Each branch casts first and second to the types it expects. Pairing a kind with the wrong
     * values throws ClassCastException. Any kind not listed, including negatives, falls to the
     * last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val error = first as Throwable
                val context = second as RequestContext
                // The builder ends with an opening quote, and the log key and closing quote are
                // passed separately.
                t_2.q(
                    StringBuilder("ResultCacheDecodeInterceptor. read result cache error. ")
                        .append(error).append(". '"),
                    context.logKey,
                    '\''
                )
            }
            1 -> {
                val context = second as RequestContext
                val payload = first as EventPayload
                RequestEvent(context.image, payload)
            }
            2 -> AnimateAsStateKt.a(first as Channel<*>, second)
            3 -> LazyStaggeredGridItemProviderKt.b(first as State<*>, second as LazyStaggeredGridState)
            4 -> TextFieldSelectionState.b(first as TextFieldSelectionState, second as Handle)
            5 -> TextFieldSelectionState_androidKt.c(first as CoroutineScope, second as Function1<*, *>)
            6 -> ComposerImpl.a(first as ComposerImpl, second as MovableContentStateReference)
            7 -> Recomposer.b(first as TrackedSet, second as ControlledComposition)
            8 -> CompositionErrorContextImpl.a(first as CompositionErrorContextImpl, second)
            9 -> NavController.NavControllerNavigatorState.a(
                first as NavController.NavControllerNavigatorState,
                second as NavBackStackEntry
            )
            10 -> DialogHostKt.d(first as DialogNavigator, second as NavBackStackEntry)
            11 -> {
                val error = first as Throwable
                // The message is built from the throwable's message, which may be the text "null".
                val fetcher = second as HttpUriFetcher
                "HttpUriFetcher. Read contentType disk cache failed, removed cache file. message='" +
                    error.message + "', cacheKey=" + fetcher.cacheKey + ". '" + fetcher.request.uri + "'"
            }
            12 -> {
                val url = first as String?
                val fallbackUrl = second as String
                // A null or empty url falls back. For example, url "" with fallback "b" opens "b".
                val target = if (url.isNullOrEmpty()) fallbackUrl else url
                BrowserUtils.openUrl(target)
                Unit
            }
            13 -> {
                val scope = first as CoroutineScope
                val action = second as Function0<*>
                // The action runs inside a launched coroutine, not inline, so this returns before
                // it runs.
                scope.launch(block = ScreenCoroutineBlock(action, null, 1))
                Unit
            }
            14 -> {
                val action = first as Function0<*>
                // The action runs synchronously first. A new MainScope is created on every call
                // and is never cancelled here.
                action.invoke()
                MainScope().launch(block = LaunchedAction(second, null, 26))
                Unit
            }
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
            16 -> {
                val toast = first as NativeToast
                // The plan is read from the passed State snapshot. The toast appears only when no
                // plan is selected; otherwise nothing happens.
                if (((second as State<*>).value as MembershipRechargeUiState).selectedPlan == null) {
                    toast.show("\u8bf7\u5148\u9009\u62e9\u5957\u9910", ToastDuration.SHORT, ToastGravity.CENTER)
                }
                Unit
            }
            17 -> {
                val rechargeViewModel = first as MembershipRechargeViewModel
                // The flip is based on the State snapshot, not on uiStateFlow, so the result
                // follows whatever the caller last observed.
                val checked = !((second as State<*>).value as MembershipRechargeUiState).agreementChecked
                val uiState = rechargeViewModel.uiStateFlow
                uiState.value = uiState.value.copy(agreementChecked = checked)
                Unit
            }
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
            19 -> {
                val result = first as ImageResult
                val context = second as RequestContext
                t_2.q(
                    StringBuilders.concat(
                        "RequestExecutor. Request Successful. Result(",
                        "image=${result.image}, imageInfo=${result.imageInfo}, dataFrom=${result.dataFrom}" +
                            ", cacheKey=${result.cacheKey}, resize=${result.resize}" +
                            ", transformeds=${result.transformeds}, extras=${result.extras}",
                        "). '"
                    ),
                    context.logKey,
                    '\''
                )
            }
            20 -> CIOEngine.i(first as CIOEngine, second as String)
            21 -> Url.g(first as List<*>, second as Url)
            22 -> WebSocketExtensionsConfig.b(first as WebSocketExtensionFactory<*, *>, second as Function1<*, *>)
            23 -> SealedClassSerializer.c(first as String, second as SealedClassSerializer<*>)
            24 -> EnumSerializer.a(first as EnumSerializer<*>, second as String)
            25 -> ObjectSerializer.b(first as String, second as ObjectSerializer<*>)
            26 -> JsonNamesMapKt.a(first as SerialDescriptor, second as Json)
            27 -> JsonNamesMapKt.b(first as SerialDescriptor, second as JsonNamingStrategy)
            28 -> {
                val element = first as ContentElement
                val navController = second as NavController
                // Any ContentElement that is not an ImageElement throws here. A null link does
                // nothing.
                val link = (element as ImageElement).link
                if (link != null) {
                    // When the check passes, the destination name comes from e0 on the same link;
                    // otherwise the link opens in the browser.
                    if (StringsKt.a0(link, "\u534f\u8bae/")) {
                        val name = StringsKt.e0(link, "\u534f\u8bae/")
                        navController.navigate(AgreementDestination(name))
                    } else {
                        BrowserUtils.openUrl(link)
                    }
                }
                Unit
            }
            else -> {
                // Both coroutines run in viewModelScope, so they end when the view model is
                // cleared. They start in this order but may interleave.
                val viewModel = first as WelraTroViewModel
                val uiState = second as CreateRoleUiState
                viewModel.viewModelScope.launch(block = RoleStateLaunchedAction(viewModel, uiState, null, 13))
                viewModel.viewModelScope.launch(block = SimulateProgressLambda(viewModel, null))
                Unit
            }
        }
    }
}
