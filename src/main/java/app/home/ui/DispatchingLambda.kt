package app.home.ui

import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.norveno.screen.NorvenoImageUploader
import app.createstory.CreateStorySection
import app.createstory.ScrollToOffsetAction
import app.createstory.StoryDraftState
import app.login.password.LoginUiState
import app.ixdarix.FooterItem
import app.ixdarix.IxdaRixItemContent
import app.ixdarix.VoiceListItem
import app.membership.WindowDialogs
import app.selectvoice.ui.SelectVoiceUiState
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.screens.my.MyViewModel
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import io.ktor.network.tls.TLSConfigBuilder
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.homedetail.ComposeLambda

/**
 * Shared one-argument callback; [caseIndex] selects which of the captured values are used and how.
 */
class DispatchingLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function1<Any?, Any> {

    /**
     * The arguments are stored in a different order than they are declared: state goes to first,
     * contextMenuState to second, selectionState to third and onMenu to fourth. Case 9 reads the
     * slots back in that layout, so changing either side alone breaks the casts.
     */
    /*
    constructor(
        selectionState: TextFieldSelectionState,
        contextMenuState: ContextMenuState,
        state: State<*>,
        onMenu: Function2<*, *, *>,
    ) : this(9, state, contextMenuState, selectionState, onMenu)
    */

    /**
     * The certificate chain is stored first and the trust manager second, which does not match the
     * parameter order. Case 13 relies on this layout.
     */
    constructor(
        trustManager: X509TrustManager,
        authType: String,
        chain: List<*>,
        host: String,
    ) : this(13, chain, trustManager, authType, host)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(_1: Any?): Any {
        // Cases 8 to 13 return whatever the delegate returns. Every other case falls through to
        // the shared Unit return at the end.
        when (caseIndex) {

            0 -> throw UnsupportedOperationException("DispatchingLambda case 0: LazyItemRenderer is not in the build")
            /*
            0 -> {
                val items = first as List<Any?>
                val key = second as Function1<Any, Any?>
                val contentType = third as Function1<Any, Any?>
                val itemContent = fourth as Function2<Any, in Int, Any>
                _1 as LazyListScope
                // The row count is taken from items.size at the moment the scope is built. Key and
                // content type are resolved per index through the captured lambdas.
                _1.items(items.size, null, ListIndexer(items, 0), LazyItemRenderer(items, key, contentType, itemContent, 0))
            }
            */
            1 -> {
                val scope = first as CoroutineScope
                val uploader = second as OssManager
                val homeViewModel = third as HomeViewModel
                val bytes = fourth as MutableState<Boolean>
                _1 as ByteArray
                // The upload runs in the launched coroutine. This call returns as soon as the
                // coroutine is launched, not when the upload finishes.
                scope.launch { ChatImageUploadTask(uploader, _1, homeViewModel, bytes).upload() }
            }
            2 -> {
                val homeViewModel = first as HomeViewModel
                val str = second as String
                val coroutineScope = third as CoroutineScope
                val scrollState = fourth as ScrollState
                _1 as String
                // Title and search query both come from the captured string, not from the
                // invocation argument.
                homeViewModel.setTitle(str)
                homeViewModel.setSearchQuery(str)
                coroutineScope.launch { ScrollAnimationCoroutine(scrollState, 11)() }
            }
            3 -> {
                val text = first as AnnotatedString
                val navController = second as NavController
                val loginViewModel = third as LoginViewModel
                val loginState = fourth as State<LoginUiState>
                val i = _1 as Int
                // Looks up any string annotation at the tapped offset. A tap on an annotated span
                // opens that agreement. A tap anywhere else flips the agreed flag instead.
                val nextIndex = text.getStringAnnotations(i, i).firstOrNull()
                if (nextIndex != null) {
                    navController.navigate(AgreementDestination(nextIndex.item))
                } else {
                    // The toggle is based on loginState's current value and is written into the
                    // view model's state as a copy.
                    loginViewModel.state.value = loginViewModel.state.value.copy(agreedBool = !loginState.value.agreedBool)
                }
            }
            4 -> throw UnsupportedOperationException("DispatchingLambda case 4: IxdaRixLambdas, SoundLibraryState and the voice list items stand nowhere")
            /*
            4 -> {
                val me = first as State<*>
                val ixdaRixViewModel = second as IxdaRixViewModel
                val state = third as State<SoundLibraryState>
                val nativeToast = fourth as NativeToast
                _1 as LazyListScope
                _1.item(content = IxdaRixItemContent(me, ixdaRixViewModel))
                // The empty placeholder appears only when there are no files and no page is
                // loading. This keeps it from flashing during a fetch.
                if (state.value.voiceFiles.isEmpty() && !state.value.isLoadingMore) {
                    _1.item(content = IxdaRixLambdas.emptyListItem)
                }
                if (state.value.voiceFiles.isNotEmpty()) {
                    val voiceFiles = state.value.voiceFiles
                    // The footer and end item are emitted only after a non-empty list, so an empty
                    // library shows just the header and the placeholder.
                    _1.items(voiceFiles.size, null, ListIndexer(voiceFiles, 3), VoiceListItem(voiceFiles, ixdaRixViewModel, me, nativeToast, state))
                    _1.item(content = FooterItem(state))
                    _1.item(content = IxdaRixLambdas.endItem)
                }
            }
            */
            5 -> {
                val density = first as PointerInputScope
                val pressOffset = second as MutableState<Offset>
                val offsetX = third as MutableState<Float>
                val showMenu = fourth as MutableState<Boolean>
                val offset = _1 as Offset
                // Positions the menu 49dp left of the combined press position. For example, at
                // density 2, offset.x 10 and pressOffset.x 300 give 10 + 300 - 98 = 212 px.
                offsetX.value = offset.x + pressOffset.value.x - with(density) { 49.dp.toPx() }
                showMenu.value = true
            }
            6 -> {
                val showDialog = first as MutableState<Boolean>
                val myViewModel = second as MyViewModel
                val navController = third as NavController
                val meStates = fourth as State<*>
                _1 as String
                // The dialog is closed whatever option was chosen. Only that one option goes on to
                // open the confirmation window.
                showDialog.value = false
                if (_1 == "拉黑") {
                    val builder = AnnotatedString.Builder().apply { append("确认要拉黑该用户？ 拉黑后对方无法查看您的作品，也无法与您互动") }
                    WindowDialogs.showMyGlobalWindow("拉黑用户", builder.toAnnotatedString(), 200, 0, onConfirm = ClickActionLambda(myViewModel, navController, meStates, 5))
                }
            }
            7 -> throw UnsupportedOperationException("DispatchingLambda case 7: VoiceHeaderItem, SelectVoiceLambdas, ListFooterItem and this ComposeLambda stand nowhere")
            /*
            7 -> {
                val navController = first as NavController
                val viewModel = second as String
                val selectVoiceViewModel = third as SelectVoiceViewModel
                val SelectVoiceUiState = fourth as State<SelectVoiceUiState>
                _1 as LazyListScope
                _1.item(content = VoiceHeaderItem(navController, viewModel, selectVoiceViewModel))
                // Uses the same placeholder and footer rules as the sound library list.
                if (SelectVoiceUiState.value.voiceFiles.isEmpty() && !SelectVoiceUiState.value.isLoadingMore) {
                    _1.item(content = SelectVoiceLambdas.emptyListItem)
                }
                if (SelectVoiceUiState.value.voiceFiles.isNotEmpty()) {
                    val voiceFiles = SelectVoiceUiState.value.voiceFiles
                    _1.items(voiceFiles.size, null, ListIndexer(voiceFiles, 18), ComposeLambda(voiceFiles, selectVoiceViewModel, SelectVoiceUiState, 3))
                    _1.item(content = ListFooterItem(SelectVoiceUiState))
                    _1.item(content = SelectVoiceLambdas.endItem)
                }
            }
            */
            // Cases 8 to 13 forward to library internals (CoreTextField, TextFieldSelectionState, JvmAnnotatedString,
            // NavControllerImpl, ktor TLS), which the libraries run themselves; the copied calls stay below, unbuilt.
            8, 9, 10, 11, 12, 13 -> throw UnsupportedOperationException("DispatchingLambda cases 8-13: library internals")
            /*
            8 -> {
                val legacyTextField = first as LegacyTextFieldState
                val textInputService = second as TextInputService
                val value = third as TextFieldValue
                val imeOptions = fourth as ImeOptions
                _1 as DisposableEffectScope
                return CoreTextFieldKt.i(legacyTextField, textInputService, value, imeOptions, _1)
            }
            9 -> {
                val state = first as androidx.compose.runtime.State<androidx.compose.ui.geometry.Rect?>
                val currentValue = second as ContextMenuState
                val updatedState = fourth as Function2<*, *, *>
                val enabled = third as TextFieldSelectionState
                _1 as ContextMenuScope
                return TextFieldSelectionState_androidKt.h(state, currentValue, updatedState, enabled, _1)
            }
            10 -> {
                val updateDisplayMenu = first as Function0<InputTransformation?>
                val hasAnnotatedPassword = second as Function0<InputTransformation?>
                val textToolbarState = third as TextFieldSelectionState
                val inputTransformation = fourth as TextToolbarState
                _1 as TextContextMenuSession
                return TextFieldSelectionState_androidKt.f(updateDisplayMenu, hasAnnotatedPassword, textToolbarState, inputTransformation, _1)
            }

            11 -> {
                val buildString = first as Ref.ObjectRef<IntRange>
                val tts = second as Function3<AnnotatedString.Range<out AnnotatedString>, Int, Int, AnnotatedString>
                val annotatedString = third as AnnotatedString
                val segments = fourth as Map<*, *>
                _1 as List<Int>
                return JvmAnnotatedString_jvmKt.a(buildString, tts, annotatedString, segments, _1)
            }

            12 -> {
                val isInTargetGraph = first as Ref.BooleanRef
                val it = second as NavControllerImpl
                val currentDest = third as NavDestination
                val capturedController = fourth as Bundle
                _1 as NavBackStackEntry
                return NavControllerImpl.b(isInTargetGraph, it, currentDest, capturedController, _1)
            }

            13 -> {
                val chain = first as List<Certificate>
                val trustManager = second as X509TrustManager
                val authType = third as String
                val host = fourth as String
                _1 as TLSConfigBuilder
                return TLSKt.a(trustManager, authType, chain, host, _1)
            }
            */
            14 -> throw UnsupportedOperationException("DispatchingLambda case 14: NorvenoImageUploader takes an image path, not the bytes handed here")
            /*
            14 -> {
                val scope = first as CoroutineScope
                val uploader = second as OssManager
                val fileName = third as MutableState<String?>
                val viewModel = fourth as NorvenoViewModel
                _1 as ByteArray
                scope.launch(block = NorvenoImageUploader(uploader, _1, fileName, viewModel))
            }
            */
            15 -> {
                val viewModel = first as CreateStoryViewModel
                val scope = second as CoroutineScope
                val storyDraftState = third as State<StoryDraftState>
                val scrollState = fourth as ScrollState
                _1 as Float
                val section = CreateStorySection("", null, "", "", true, false)
                // Passing the current section count as the index appends the new section at the
                // end. It is added before the scroll starts.
                viewModel.addSection(section, storyDraftState.value.sections.size)
                // Scrolls to the offset given by the caller, which is the invocation argument.
                scope.launch(block = ScrollToOffsetAction(scrollState, _1))
            }
            else -> {
                val mutableState: MutableState<Int> = first as MutableState<Int>
                val mutableState2: MutableState<Boolean> = second as MutableState<Boolean>
                val mutableState3: MutableState<Boolean> = third as MutableState<Boolean>
                val mutableState4: MutableState<Boolean> = fourth as MutableState<Boolean>
                val _size = _1 as Int
                // A positive count is stored and all three flags are cleared. Zero or a negative
                // count stores 0 and sets all three flags. For example, -3 stores 0.
                if (_size > 0) {
                    mutableState.value = _size
                    mutableState2.value = false
                    mutableState3.value = false
                    mutableState4.value = false
                } else {
                    mutableState.value = 0
                    mutableState2.value = true
                    mutableState3.value = true
                    mutableState4.value = true
                }

            }
        }
        return Unit
    }
}
