package app.home.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation.LocalNavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.compose.composable

import app.homedetail.ComposeLambda
import app.comment.ui.CommentUiState
import app.comment.ui.BottomSpacerItem3
import app.comment.ui.SysInformUiState
import app.login.password.LoginUiState
import app.searchrole.SearchRoleUiState
import app.searchrole.LazyBottomSpacer
import app.selectrole.ui.SelectRoleUiState
import app.navigation.MainTabContent
import app.ui.components.DelayedBringIntoView

import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.WebView_androidKt

import io.ktor.http.content.OutgoingContent
import io.ktor.network.tls.extensions.HashAndSign

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.security.Signature

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.io.Sink

/**
 * One callback object for several UI actions; [value] selects the action and
 * [first], [second] and [third] hold the values it captured.
 */
class BlackListTitle : (Any?) -> Any? {
    /**
     * Fixed per instance; each instance only ever runs the one branch that this number selects.
     */
    val value: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, value: Int) {
        this.value = value;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The argument order differs from the field order: the scope is stored in second and the
     * function in third. Branches that read second as a CoroutineScope rely on this layout.
     */
    constructor(scope: CoroutineScope, first: Any?, function: Function1<*, *>, value: Int) {
        this.value = value;
        this.second = scope;
        this.first = first;
        this.third = function;
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(input: Any?): Any? {
        // Every branch casts the captured fields and the input to the types it expects. A mismatch
        // throws ClassCastException. Any value not listed here falls to the else branch, which
        // treats first as an WelraTroViewModel.
        when (this.value) {
            0 -> {
                val model = this.first as HomeViewModel
                val scope = this.second as CoroutineScope
                val state = this.third as ScrollState
                // The content is stored before it is sent, and the scroll starts only after both
                // calls return.
                val nextMessageContent = input as String
                model.setUserInput(nextMessageContent)
                scope.launch { model.sendMessage(ScrollToPageAction(scope, state, 2)) }
                scope.launch { ScrollAnimationCoroutine(state, 5)() }
            }

            1 -> throw UnsupportedOperationException("BlackListTitle case 1: ColumnItemContent stands nowhere")
            /*
            1 -> {
                val list = this.first as List<*>
                val function = this.second as Function1<*, *>
                val controller = this.third as NavController
                val scope = input as LazyListScope
                scope.items(
                    list.size,
                    itemContent = composableLambdaInstance(-1246680091, true, ColumnItemContent(list, function, controller))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            */

            2 -> throw UnsupportedOperationException("BlackListTitle case 2: the share row's ItemContent stands nowhere")
            /*
            2 -> {
                val scope = this.second as CoroutineScope
                val state = this.first as SheetState
                val function = this.third as Function1<*, *>
                val rowScope = input as LazyListScope
                // A fixed list, so this row always has exactly four items.
                val list = listOf("\u5fae\u4fe1\u597d\u53cb", "QQ\u597d\u53cb", "\u6296\u97f3", "\u590d\u5236\u94fe\u63a5")
                rowScope.items(
                    list.size,
                    null,
                    ListIndexer(list, 1),
                    composableLambdaInstance(802480018, true, ItemContent(list, scope, state, function))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            */

            3 -> {
                val controller = this.first as SoftwareKeyboardController?
                val manager = this.second as FocusManager
                val model = this.third as HomeSearchViewModel
                // The keyboard controller may be null and is then skipped. Focus is always cleared
                // before the search starts.
                controller?.hide()
                manager.clearFocus()
                model.submitSearch()
            }

            4 -> throw UnsupportedOperationException("BlackListTitle case 4: LoginViewModel has no uiStateFlow/isAgreed, NavigateLambda and ViewModelTask stand nowhere")
            /*
            4 -> {
                val model = this.first as LoginViewModel
                val state = this.second as State<LoginUiState>
                val controller = this.third as NavController
                val code = input as String
                val uiStateFlow = model.uiStateFlow
                // copy replaces only the code field. The code is stored even when the agreement
                // check below fails.
                uiStateFlow.value = uiStateFlow.value.copy(code = code)
                LocalNavController
                // Navigation to the next step happens only after agreement. Otherwise a short
                // centered toast is shown and the user stays on this screen.
                if (state.value.isAgreed) {
                    val navigatorSetPassword = NavigateLambda(controller, 12)
                    model.viewModelScope.launch(block = ViewModelTask(model, navigatorSetPassword, null, 2))
                } else {
                    NativeToast.show("\u8bf7\u5148\u540c\u610f\u534f\u8bae", ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
            */

            5 -> throw UnsupportedOperationException("BlackListTitle case 5: the comment list's ComposeLambda(comments, vm, state, 1) stands nowhere")
            /*
            5 -> {
                val output = this.first as State<CommentUiState>
                val commentVM = this.second as CommentViewModel
                val paddingValues = this.third as PaddingValues
                val scope = input as LazyListScope
                LocalNavController
                val comments: List<*> = output.value.comments
                // A null key means items are keyed by position. When the list changes, item state
                // follows the index, not the entry.
                scope.items(
                    comments.size,
                    null,
                    ListIndexer(comments, 6),
                    composableLambdaInstance(2039820996, true, ComposeLambda(comments, commentVM, output, 1))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                // Added after the list, so this padding spacer is always the last item.
                scope.item(
                    content = composableLambdaInstance(-411008984, true, BottomSpacerItem3(paddingValues))
                        as @Composable LazyItemScope.() -> Unit
                )
            }
            */

            6 -> throw UnsupportedOperationException("BlackListTitle case 6: app.comment.ui.ItemsLambda is not in the build, BottomSpacerItem2 stands nowhere")
            /*
            6 -> {
                val output = this.first as State<SysInformUiState>
                val sysInformVM = this.second as SysInformViewModel
                val paddingValues = this.third as PaddingValues
                val scope = input as LazyListScope
                LocalNavController
                val informList: List<*> = output.value.sysInform
                scope.items(
                    informList.size,
                    null,
                    ListIndexer(informList, 8),
                    composableLambdaInstance(2039820996, true, ItemsLambda(0, informList, sysInformVM))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                // Added after the list, so this padding spacer is always the last item.
                scope.item(
                    content = composableLambdaInstance(-1404186438, true, BottomSpacerItem2(paddingValues))
                        as @Composable LazyItemScope.() -> Unit
                )
            }
            */

            7 -> {
                val controller = this.first as SoftwareKeyboardController?
                val manager = this.second as FocusManager?
                val function = this.third as () -> Unit
                // Both the controller and the manager may be null. The callback runs in every
                // case.
                controller?.hide()
                manager?.clearFocus()
                function()
            }

            8 -> throw UnsupportedOperationException("BlackListTitle case 8: SearchRoleScreenKt.navControllerLocal and SearchRoleUiState.roles stand nowhere")
            /*
            8 -> {
                val state = this.first as State<SearchRoleUiState>
                val controller = this.second as NavController
                val paddingValues = this.third as PaddingValues
                val scope = input as LazyListScope
                SearchRoleScreenKt.navControllerLocal
                val roles: List<*> = state.value.roles
                scope.items(
                    roles.size,
                    null,
                    ListIndexer(roles, 16),
                    composableLambdaInstance(2039820996, true, ComposeLambda(roles, controller, state))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                // Added after the list, so this padding spacer is always the last item.
                scope.item(
                    content = composableLambdaInstance(1172658081, true, LazyBottomSpacer(paddingValues))
                        as @Composable LazyItemScope.() -> Unit
                )
            }
            */

            9 -> throw UnsupportedOperationException("BlackListTitle case 9: SelectRoleScreenKt, SelectRoleUiState.roleSquares and this ItemContent stand nowhere")
            /*
            9 -> {
                val state = this.first as State<SelectRoleUiState>
                val model = this.second as SelectRoleViewModel
                val controller = this.third as NavController
                val scope = input as LazyListScope
                SelectRoleScreenKt.navControllerLocal
                val roleSquares: List<*> = state.value.roleSquares
                scope.items(
                    roleSquares.size,
                    null,
                    ListIndexer(roleSquares, 17),
                    composableLambdaInstance(2039820996, true, ItemContent(roleSquares, model, controller, state, 2))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            */

            10 -> {
                val model = this.first as GlobalAudioPlayerViewModel
                val audioUrl = this.second as String
                val function = this.third as (Exception) -> Unit
                // The playing flag for this URL is cleared before the error callback runs, so the
                // callback already sees playback stopped.
                model.setMessageLoading(audioUrl, false)
                function(input as Exception)
            }

            11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21 -> throw UnsupportedOperationException("BlackListTitle cases 11-21: Compose/lifecycle/navigation internals (BasicTooltip, LazyStaggeredGridMeasure, TextFieldSelectionState, Transformations, LifecycleEffect, Navigator)")
            /*
            11 -> {
                // This branch and those through 21, plus 26 and 27, forward the three captured
                // values and the input to a single function and return its result.
                return BasicTooltipKt.c(this.first as String, this.second as CoroutineScope, this.third as BasicTooltipState, input as SemanticsPropertyReceiver)
            }

            12 -> {
                return LazyStaggeredGridMeasureKt.c(this.first as List<*>, this.second as LazyStaggeredGridMeasureContext, this.third as LazyLayoutMeasureScope, input as Placeable.PlacementScope)
            }

            13 -> {
                return LazyStaggeredGridMeasureKt.a(
                    this.first as LazyStaggeredGridMeasureContext,
                    this.second as ArrayList<*>,
                    this.third as LazyLayoutMeasureScope,
                    input as Placeable.PlacementScope)
            }
            14 -> {
                return TextFieldSelectionState.k(
                    this.first as Function0<Unit>, this.second as TextFieldSelectionState, this.third as Function0<Unit>, input as Offset)
            }
            15 -> {
                return TextFieldSelectionState.a(
                    this.first as Ref.LongRef, this.second as TextFieldSelectionState, this.third as Ref.LongRef, input as Offset)
            }
            16 -> {
                return TextFieldSelectionState_androidKt.b(this.first as TextFieldSelectionState, this.second as CoroutineScope, this.third as Context, input as TextContextMenuBuilderScope)

            }
            17 -> {
                return Transformations.e(this.first as Function1<Any, LiveData<Any>>, this.second as Ref.ObjectRef<LiveData<Any>>, this.third as MediatorLiveData<Any>, input)

            }
            18 -> {
                return LifecycleEffectKt.c(this.first as LifecycleOwner, this.second as Lifecycle.Event, this.third as State<Function0<Unit>>, input as DisposableEffectScope)

            }
            19 -> {
                return LifecycleEffectKt.e(this.first as LifecycleOwner, this.second as LifecycleStartStopEffectScope, this.third as Function1<LifecycleStartStopEffectScope, LifecycleStopOrDisposeEffectResult>, input as DisposableEffectScope)

            }
            20 -> {
                return LifecycleEffectKt.s(this.first as LifecycleOwner, this.second as LifecycleResumePauseEffectScope, this.third as Function1<LifecycleResumePauseEffectScope, LifecyclePauseOrDisposeEffectResult>, input as DisposableEffectScope)

            }
            21 -> {
               return Navigator.b(this.first as Navigator<*>, this.second as NavOptions?, this.third as Navigator.Extras?, input as NavBackStackEntry)

            }
            */
            22 -> {
                val state = this.first as MutableState<File?>
                val context = this.second as Context
                val function = this.third as (ByteArray) -> Unit
                val success = input as Boolean
                val value = state.value
                // The image is processed only when the capture reported success and a pending file
                // is set. Otherwise the state is just reset.
                if (success && value != null) {
                    // Re-encode the captured image as JPEG and pass the bytes on; the pending file is always cleared
                    try {
                        // When the file is missing, no callback is made.
                        if (!value.exists()) {
                            value.absolutePath
                        } else {
                            // The URI is built under the authority packageName + ".fileprovider".
                            // FileProvider throws IllegalArgumentException if the file lies
                            // outside its configured paths, and the catch below absorbs that.
                            val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", value)
                            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the grant is
                            // read-only and goes to this app's own package.
                            context.grantUriPermission(context.packageName, uri, 1)
                            context.contentResolver.openInputStream(uri)?.use { stream: InputStream ->
                                val bitmap = BitmapFactory.decodeStream(stream)
                                // decodeStream returns null for data it cannot decode. In that
                                // case the callback is skipped silently.
                                if (bitmap != null) {
                                    val output = ByteArrayOutputStream()
                                    // Quality 80 on the 0–100 scale, which is lossy. JPEG has no
                                    // alpha channel, so any transparency is lost.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)
                                    val bytes = output.toByteArray()
                                    function(bytes)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // failures are logged
                        Log.e("BlackListTitle", "Failed to process captured image", e)
                    } finally {
                        // Runs even after an exception, so the same file is never handed on twice.
                        state.value = null
                    }
                } else {
                    // A failed or cancelled capture clears the pending file as well.
                    state.value = null
                }
            }
            23 -> {
                return WebView_androidKt.loadWebView(this.first as String, this.second as (String) -> Unit, this.third as (String) -> Unit, input as Context)
            }
            24 -> {
                val labels = this.first as List<CreatePersonLabel>
                val function = this.second as Function1<Any?, Any?>
                val function1 = this.third as Function1<CreatePersonLabel, Any?>
                val finalSelectedTags = input as List<CreatePersonLabel>
                // Every label in the full list is passed by name first. Only after that are the
                // selected tags passed on one by one. An empty selection still runs the first
                // loop.
                for (label in labels) {
                    function.invoke(label.name)
                }
                for (label in finalSelectedTags) {
                    function1.invoke(label)
                }
            }

            25 -> throw UnsupportedOperationException("BlackListTitle case 25: app.ui.components.ImageUploadTask is not in the build")
            /*
            25 -> {
                val scope = this.second as CoroutineScope
                val ossManager = this.first as OssManager
                val function = this.third as Function1<*, *>
                val bytes = input as ByteArray
                // The upload runs inside the given scope and is cancelled together with it.
                scope.launch(block = ImageUploadTask(ossManager, bytes, function, null))
            }
            */
            26, 27 -> throw UnsupportedOperationException("BlackListTitle cases 26-27: ktor internals (HttpCache, TLSClientHandshake)")
            /*
            26 -> {
                return HttpCacheKt.a(this.first as OutgoingContent, this.second as (String) -> String?, this.third as (String) -> List<String>, input as String)

            }
            27 -> {
                return TLSClientHandshake.a(this.first as HashAndSign, this.second as TLSClientHandshake, this.third as Signature, input as Sink)

            }
            */

            28 -> {
                val controller = this.first as NavController
                val state = this.second as MutableIntState
                val state1 = this.third as MutableState<*>
                val builder = input as NavGraphBuilder
                // Registers four destinations. These route strings must match the ones used when
                // navigating. HOME gets its own content, while the other three share
                // MainTabContent with indices 0 to 2.
                builder.composable(
                    "HOME",
                    content = composableLambdaInstance(1605281263, true, ComposeLambda(controller, state, state1))
                        as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                builder.composable(
                    "DISCOVER",
                    content = composableLambdaInstance(-22119322, true, MainTabContent(controller, state, 0))
                        as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                builder.composable(
                    "MESSAGES",
                    content = composableLambdaInstance(147132263, true, MainTabContent(controller, state, 1))
                        as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                builder.composable(
                    "MY",
                    content = composableLambdaInstance(316383848, true, MainTabContent(controller, state, 2))
                        as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
            }

            else -> {
                val model = this.first as WelraTroViewModel
                val scope = this.second as CoroutineScope
                val requester = this.third as BringIntoViewRequester
                val newText = input as String
                model.setDescription(newText)
                // The text is updated before the scroll request is launched.
                scope.launch { DelayedBringIntoView(3, requester)() }
            }
        }

        // Branches that do not return explicitly yield Unit. Only the delegating branches pass a
        // result back.
        return Unit
    }
}
