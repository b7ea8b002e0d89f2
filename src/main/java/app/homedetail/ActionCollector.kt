/*
 * Turns values from several flows into screen-specific reactions through one FlowCollector: the
 * constructor used fixes branch, and emit casts viewModel, argument and extra to the types that
 * branch needs. Branch 0 reloads a detail, branch 1 ends a message's loading state, and branch 2
 * stores upload results in the Norveno state. Every other branch refreshes home data and hands a
 * work id to the previous back stack entry.
 */
package app.homedetail

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.norveno.screen.NorvenoPhoto
import app.navigation.LocalNavController
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import app.home.loadHomeCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import upload.UploadEvent
import upload.UploadFailure
import upload.UploadProgress
import upload.UploadSuccess

// Shared flow collector; [branch] selects which flow's values it handles.
class ActionCollector : FlowCollector<Any?> {
    val branch: Int
    val viewModel: ViewModel
    /**
     * argument and extra are untyped so one class serves every branch; a value of the wrong type
     * for the selected branch throws ClassCastException inside emit.
     */
    val argument: Any?
    val extra: Any?

    constructor(viewModel: ViewModel, argument: String, extra: Any?, branch: Int) {
        // Only this constructor yields branches 0 and 1. Branch 0 needs a HomeDetailViewModel and
        // a SavedStateHandle extra, and branch 1 needs a GlobalAudioPlayerViewModel and a () ->
        // Unit extra.
        this.branch = branch
        this.viewModel = viewModel
        this.argument = argument
        this.extra = extra
    }

    constructor(viewModel: HomeViewModel, extra: SavedStateHandle, argument: NavController) {
        // Branch 3 has no case of its own and falls to else.
        this.branch = 3
        this.viewModel = viewModel
        this.extra = extra
        this.argument = argument
    }

    constructor(isReviewing: String, viewModel: NorvenoViewModel, state: MutableState<String>) {
        this.branch = 2
        this.argument = isReviewing
        this.viewModel = viewModel
        this.extra = state
    }

    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                val it = value as String
                val homeDetailViewModel = viewModel as HomeDetailViewModel
                val savedStateHandle = extra as SavedStateHandle
                // The id comes from argument, not from the emitted value.
                homeDetailViewModel.loadDetailById( argument as String)
                savedStateHandle.remove<String>("author_detail_pay_attention")
            }
            1 -> {
                val it = value as Unit
                val viewModel = viewModel as GlobalAudioPlayerViewModel
                val messageId = argument as String
                val perform = extra as () -> Unit
                // Loading is cleared before perform runs.
                viewModel.setMessageLoading(messageId, loading = false)
                perform()

            }
            2 -> {
                val it = value as UploadEvent
                val uiState = viewModel as NorvenoViewModel
                val state_ = uiState.mutableState
                val isReviewing = argument as String
                val currentStep = extra as MutableState<String>
                when (it) {
                    is UploadProgress -> {
                        // Float division followed by toInt truncates: 512 of 2048 bytes prints
                        // 25%. A totalBytes of 0 gives NaN (0%) or Infinity (Int.MAX_VALUE) rather
                        // than throwing.
                        println("上传进度: ${(it.bytesSent.toFloat() / it.totalBytes * 100).toInt()}%")
                    }

                    is UploadSuccess -> {
                        println("上传成功: ${it.url}")
                        val navc = LocalNavController
                        // 根据当前步骤存储URL
                        if (currentStep.value == "idCardFront") {
                            // copy keeps the other fields; any step besides the two ID card sides
                            // drops the URL.
                            state_.value = state_.value.copy(
                                    idCardFront = NorvenoPhoto(url = it.url)
                            )
                        } else if (currentStep.value == "idCardBack") {
                            state_.value = state_.value.copy(
                                    idCardBack = NorvenoPhoto(url = it.url)
                            )
                        }

                    }

                    is UploadFailure -> {
                        println("上传失败: ${it.message}")
                        // 显示错误提示
                        NativeToast.show("上传失败: ${it.message}", ToastDuration.SHORT , ToastGravity.CENTER)
                    }
                }
            }
            else -> {
                val works_id = value as String
                val viewModel = viewModel as HomeViewModel
                val savedStateHandle = extra as SavedStateHandle
                val rememberCreateRoleBackDraftEffect = argument as NavController
                // The reload is launched and not awaited, so the hand-off below runs before it
                // finishes.
                viewModel.viewModelScope.launch {
                    viewModel.loadHomeCoroutine({}, {})
                }
                savedStateHandle.remove<String>("createRole_draft_workId")
                // Passes the work id to the screen below; with no previous entry the safe calls
                // skip the write.
                rememberCreateRoleBackDraftEffect.previousBackStackEntry?.savedStateHandle?.set<String>("createRole_draft_workId", works_id)


            }
        }
    }
}
