/*
 * Runs one of eight screen side effects inside a coroutine, picked by caseIndex, reading three
 * untyped slots whose meaning depends on the case. The Suppress annotation lets the class extend
 * the library-internal SuspendLambda. A call to invoke with a scope and continuation uses create
 * to build a fresh instance with the same slots and case, then runs its invokeSuspend with a
 * successful Unit result. No branch suspends, so each effect runs to the end in that single call.
 * Each branch casts the slots to the types it needs, so a caller passing other types gets a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimatedImageDrawable
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.welratro.ui.AIImageFile
import app.norveno.screen.ClearNorvenoStateObserver
import app.home.HomeUiState
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.airbnb.lottie.LottieComposition
import animation.AnimationCallback
import registry.CallbackRegistry
import callback.ActionCallback
import utils.BitmapScaler
import utils.Logger
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Shared coroutine body for several screen effects; [caseIndex] selects which effect runs.
 */
class ScreenEffectCoroutine(
    val subject: Any?,
    val second: Any?,
    val third: Any?,
    continuation: Continuation<Any?>,
    val caseIndex: Int,
) :
    SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit from every branch and never signals suspension; a failure passed in as result
     * is rethrown before any effect runs.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            0 -> {
                result.getOrThrow()
                val state = third as MutableState<TextFieldValue>
                val focusRequester = second as FocusRequester
                val uiState = subject as HomeUiState

                val currentText = state.value.text
                val newText = uiState.textFieldValue.text
                // Only the text is compared, so a change in selection or composition alone neither
                // overwrites the local state nor requests focus; for local "ab" and state "abc",
                // the whole state value, including its selection, is copied and focus is
                // requested.
                if (currentText != newText) {
                    state.value = uiState.textFieldValue
                    focusRequester.requestFocus()
                }
                Unit
            }
            1 -> {
                result.getOrThrow()
                val uiState = subject as HomeUiState
                val viewModel = second as HomeViewModel
                // An empty message leaves the field untouched, but the title below is cleared
                // either way.
                if (uiState.backtrackMessage != "") {
                    val state = third as MutableState<TextFieldValue>
                    // A new TextFieldValue built from text alone has its default selection, so the
                    // caret is placed at position 0.
                    state.value = TextFieldValue("${uiState.backtrackMessage}")
                }
                viewModel.setTitle("")
                Unit
            }
            2 -> {
                result.getOrThrow()
                val viewModel = subject as HomeDetailViewModel
                // Null role or theme values become empty strings rather than keeping the previous
                // ones.
                val role = second as String?
                val theme = third as String?
                viewModel.state.value = viewModel.state.value.copy(
                    roleImage = role ?: "",
                )
                // The second copy reads the value the first assignment just wrote, so the
                // roleImage change is kept.
                viewModel.state.value = viewModel.state.value.copy(
                    themeColor = theme ?: "",
                )
                Unit
            }
            3 -> {
                result.getOrThrow()
                val drawable = subject as AnimatedImageDrawable
                // Either callback may be null; both are wrapped in one AnimationCallback
                // registered on the drawable.
                val onStart = second as (() -> Unit)?
                val onEnd = third as (() -> Unit)?
                drawable.registerAnimationCallback(AnimationCallback(onStart, onEnd))
                Unit
            }
            4 -> {
                result.getOrThrow()
                val composition = subject as LottieComposition
                val context = second as Context
                val imageAssetsFolder = third as String?

                for (asset in composition.images.values) {
                    // Only assets whose bitmap is still null are filled; already loaded ones are
                    // skipped.
                    val bitmap = asset.bitmap
                    val fileName = asset.fileName
                    if (bitmap == null) {
                        // The name must start with "data:" and contain "base64," after index 0;
                        // decoding starts just past the first comma, so if that comma is at index
                        // 21 the data begins at index 22.
                        if (fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                            try {
                                // Extract the base64 data and decode it
                                val data = fileName.substring(fileName.indexOf(',') + 1)
                                // Malformed base64 throws IllegalArgumentException, which is only
                                // logged, leaving the bitmap null so the assets-folder fallback
                                // below can still try.
                                val imageBytes = Base64.decode(data, Base64.DEFAULT)

                                val opts = BitmapFactory.Options()
                                opts.inScaled = true
                                opts.inDensity = 160
                                // BitmapFactory returns null instead of throwing for bytes it
                                // cannot decode, which also leaves the fallback path open.
                                asset.bitmap = BitmapFactory.decodeByteArray(
                                    imageBytes,
                                    0,
                                    imageBytes.size,
                                    opts,
                                )
                            } catch (e: IllegalArgumentException) {
                                Logger.warning("data URL did not have correct base64 format.", e)
                            }
                        }
                    }
                    // Fall back to loading the image from the assets folder
                    if (asset.bitmap == null && imageAssetsFolder != null) {
                        // The path is the folder and file name joined directly, so the folder must
                        // end with a separator, as in "images/" plus "img_0.png".
                        val inputStream: InputStream
                        try {
                            inputStream =
                                context.assets.open(imageAssetsFolder + fileName)
                        } catch (e: IOException) {
                            Logger.warning("Unable to open asset.", e)
                            // An asset that cannot be opened is skipped and keeps a null bitmap;
                            // the loop goes on to the next image.
                            continue
                        }
                        try {
                            val opts = BitmapFactory.Options()
                            opts.inScaled = true
                            opts.inDensity = 160
                            var bitmap = BitmapFactory.decodeStream(inputStream, null, opts)
                            val width: Int = asset.width
                            val height: Int = asset.height
                            // The asset's declared width and height are handed to BitmapScaler
                            // with the decoded bitmap, and its result is what gets stored.
                            bitmap = BitmapScaler.resizeIfNeeded(bitmap, width, height)
                            asset.bitmap = bitmap
                        } catch (e: IllegalArgumentException) {
                            Logger.warning("Unable to decode image.", e)
                        } finally {
                            try {
                                inputStream.close()
                            } catch (e: IOException) {
                                Logger.warning("Unable to close asset.", e)
                            }
                        }
                    }
                }
                Unit
            }
            5 -> {
                result.getOrThrow()
                // Either callback may be null; both are wrapped in one ActionCallback and handed
                // to the registry.
                val controller = subject as CallbackRegistry
                val onStart = second as (() -> Unit)?
                val onEnd = third as (() -> Unit)?
                controller.register(ActionCallback(onStart, onEnd))
                Unit
            }
            6 -> {
                result.getOrThrow()
                // The image list is replaced with a single-entry list before generation starts.
                val list = mutableListOf<AIImageFile>()
                list.add(AIImageFile(1, "generated_1", ""))
                val viewModel = subject as WelraTroViewModel
                // The remaining count is read from uiState and lowered by one, so 3 becomes 2, and
                // isGenerated is reset to false in the same update.
                viewModel.mutableUiState.update { prevState ->
                    prevState.copy(
                        remainingTimes = viewModel.uiState.value.remainingTimes - 1,
                        isGenerated = false,
                        images = list,
                    )
                }

                // The second slot is passed as the prompt and the third as the image URL, each
                // cast to a non-null String.
                viewModel.generateAvatar(
                    prompt = second as String,
                    imageUrl = third as String,
                    true,
                    success = { adId ->
                    },
                    failure = { message ->
                    },
                )
                Unit
            }
            else -> {
                result.getOrThrow()
                // This branch serves caseIndex 7 and any other value not matched above.
                val norvenoViewModel = (third as NorvenoViewModel)
                // The subject's lifecycle gets a ClearNorvenoStateObserver built from the
                // navigation controller and view model.
                val navController = second as NavController
                (subject as LifecycleOwner).lifecycle.addObserver(ClearNorvenoStateObserver(navController, norvenoViewModel))
                Unit
            }
        }

    }

    /**
     * The value argument is not used; any caseIndex above 6 becomes 7, which invokeSuspend handles
     * in its else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            0 -> {
                ScreenEffectCoroutine(subject, second, third, continuation, 0)
            }
            1 -> {
                ScreenEffectCoroutine(subject, second, third, continuation, 1)
            }
            2 -> {
                ScreenEffectCoroutine(subject, second, third, continuation, 2)
            }
            3 -> {
                ScreenEffectCoroutine(subject, second, third, continuation,3)
            }
            4 -> {
                ScreenEffectCoroutine(subject, second, third, continuation, 4)
            }
            5 -> ScreenEffectCoroutine(subject, second, third, continuation, 5)
            6 -> ScreenEffectCoroutine(subject, second, third, continuation, 6)
            else -> {
                ScreenEffectCoroutine(subject, second, third, continuation, 7)
            }
        }
    }

    /**
     * Entry point for callers of a two-argument suspend lambda: the first argument must be a
     * CoroutineScope and the second a Continuation; the result is whatever the fresh instance's
     * invokeSuspend returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutineScope = p1 as CoroutineScope
        val continuation = p2 as Continuation<Any?>
        return when (caseIndex) {
            0 -> (create(coroutineScope, continuation) as ScreenEffectCoroutine).invokeSuspend(Result.success(Unit))
            1 -> (create(coroutineScope, continuation) as ScreenEffectCoroutine).invokeSuspend(Result.success(Unit))
            2 -> (create(coroutineScope, continuation) as ScreenEffectCoroutine).invokeSuspend(Result.success(Unit))
            3 -> (create(coroutineScope, continuation) as ScreenEffectCoroutine).invokeSuspend(Result.success(Unit))
            4 -> (create(coroutineScope, continuation) as ScreenEffectCoroutine).invokeSuspend(Result.success(Unit))
            5 -> {
                (create(coroutineScope, continuation) as ScreenEffectCoroutine).invokeSuspend(Result.success(Unit))
            }
            6 -> {
                (create(coroutineScope, continuation) as ScreenEffectCoroutine).invokeSuspend(Result.success(Unit))
            }
            else -> (create(coroutineScope, continuation) as ScreenEffectCoroutine).invokeSuspend(Result.success(Unit))
        }
    }
}
