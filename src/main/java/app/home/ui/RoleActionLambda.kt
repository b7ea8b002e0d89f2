package app.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavController
// import app.welratro.ui.DefaultValueProvider (stands nowhere; see kind 2)
import app.welratro.ui.StateUpdateCallback
import app.createrole.ui.AvatarUploadAndSaveCallback
import app.createrole.ui.ErrorFlagForwardCallback
import app.navigation.LocalNavController
// import app.createrole.ui.UploadErrorCallback (stands nowhere; see kind 2)
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 三种点击回调：0 先弹确认框，1 从该对话开始，2 提交创建角色
class RoleActionLambda(
    private val kind: Int,
    private val cache: Any?,
    private val text: String?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val navController: Any?,
    private val submitting: MutableState<Boolean>,
    private val roleState: Any?,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
) : () -> Any? {

    // 确认弹窗：确认后再以 kind 1 从该对话开始
    constructor(
        text: String?,
        firstArg: String?,
        secondArg: String?,
        cache: HomeViewModel,
        navController: String?,
        submitting: MutableState<Boolean>,
        roleState: String?,
        scope: CoroutineScope,
        scrollState: ScrollState
    ) : this(
        0,
        cache,
        text,
        firstArg,
        secondArg,
        navController,
        submitting,
        roleState,
        scope,
        scrollState
    )

    // 通过 HomeViewModel 从该对话开始
    constructor(
        cache: HomeViewModel,
        text: String,
        firstArg: String,
        secondArg: String,
        navController: String?,
        submitting: MutableState<Boolean>,
        roleState: String?,
        scope: CoroutineScope,
        scrollState: ScrollState
    ) : this(1, cache, text, firstArg, secondArg, navController, submitting, roleState, scope, scrollState)

    // 创建：CreateRoleViewModel + OSS 管理器 + 协程作用域 + submitting + 文本 + 导航 + state + map + 滚动
    constructor(
        viewModel: CreateRoleViewModel,
        ossManager: OssManager,
        scope: CoroutineScope,
        submitting: MutableState<Boolean>,
        text: String,
        navController: NavController,
        roleState: State<CreateRoleUiState>,
        cache: SnapshotStateMap<*, *>,
        scrollState: ScrollState
    ) : this(
        2,
        cache,
        text,
        viewModel,
        ossManager,
        navController,
        submitting,
        roleState,
        scope,
        scrollState
    )

    /**
     * Always returns Unit, which only satisfies the () -> Any? signature. The casts below rely on
     * each constructor having stored the matching types, so a kind paired with other types throws
     * ClassCastException.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            // 0：弹出确认框，确认后走 1
            0 -> {
                // The confirmation's cancel callback (DialogCancelCallback) and the step kind 1
                // runs (HomeViewModel.startGeneration) stand nowhere; the built "从该对话开始" is
                // ConfirmStartAction (LeftDialogueContentKt).
                throw UnsupportedOperationException("RoleActionLambda kind 0: DialogCancelCallback and HomeViewModel.startGeneration stand nowhere")
/*
                // The fields rotate when handed to kind 1. This firstArg becomes its text, this
                // secondArg its firstArg, and this text its secondArg. Kind 1 then reads firstArg
                // as the user id, secondArg as the conversation id and text as the first message.
                val cid = firstArg as String?
                val uid2 = secondArg as String?
                val hm = cache as HomeViewModel
                val role = navController as String?
                val role2 = roleState as String?
                val t = text
                // The dialog appears only when all three strings are non-null; otherwise the click
                // does nothing. This guard is what keeps the non-null casts in kind 1 from
                // failing.
                if (t != null && cid != null && uid2 != null) {
                    val callback = RoleActionLambda(hm, cid, uid2, t, role, submitting, role2, scope, scrollState)
                    // Confirming runs the kind 1 callback built above, and DialogCancelCallback(6)
                    // is passed for the cancel side.
                    WindowDialogs.showGlobalWindow(
                        "确定从该对话开始吗？",
                        "",
                        true,
                        DialogCancelCallback(6),
                        "确认",
                        callback,
                        true,
                    )
                }
*/
            }

            // 1：从该对话开始
            1 -> {
                throw UnsupportedOperationException("RoleActionLambda kind 1: HomeViewModel.startGeneration stands nowhere")
/*
                // The two ids are cast as non-null, so a kind 1 instance built with a null id
                // throws here. role and roleState may be null.
                val hm = cache as HomeViewModel
                val userId = firstArg as String
                val conversationId = secondArg as String
                val role = this.navController as String?
                val roleState = this.roleState as String?
                val firstMessage = text

                // ActionLambda2 shares this submitting state, scope and scroll state, and it goes
                // to startGeneration as the last argument.
                val act = ActionLambda2(
                    hm,
                    role,
                    submitting,
                    roleState,
                    scope,
                    scrollState
                )
                hm.startGeneration(
                    firstMessage,
                    userId,
                    conversationId,
                    role,
                    act
                )
*/
            }
            // 2：创建角色提交流程
            else -> {
                val viewModel = firstArg as CreateRoleViewModel
                val uiStateFlow = viewModel.mutableUiState
                val ossManager = secondArg as OssManager
                val navController = this.navController as NavController
                val roleState = this.roleState as State<CreateRoleUiState>
                val roleSaver = cache as SnapshotStateMap<String, Any>
                val navControllerLocal = LocalNavController
                // While a release is in flight the flag is true, so a second tap only shows a
                // toast. The flag is set true before any upload or call starts.
                if (this.submitting.value) {
                    NativeToast.show("请稍后，正在发布中", ToastDuration.SHORT, ToastGravity.CENTER)
                } else {
                    // signBool is reset on every attempt, before canSubmit runs.
                    uiStateFlow.value = uiStateFlow.value.copy(signBool = false)
                    val check = viewModel.canSubmit()
                    if (check) {
                        // 校验通过后提交创建角色
                        this.submitting.value = true
                        // DefaultValueProvider(17) and UploadErrorCallback(6) stand nowhere: the
                        // step before ReleaseCharacter and the upload error's own callback do
                        // nothing (as CreateRoleBackHandler's DefaultValueProvider; the numbered
                        // (String) -> Unit group's kind 6 only casts its argument).
                        // val fail = DefaultValueProvider(17)
                        // val uploadError = UploadErrorCallback(6)
                        val fail: () -> Unit = {}
                        val uploadError: (String) -> Unit = {}
                        // CreateRoleCallbackDispatcher(text, navController, submitting, roleState,
                        // 20) is SwitchedAction's (value, navController, state, uiState, kind)
                        // form: kind 20, "角色发布成功", back to the page below.
                        val action = SwitchedAction(
                            text,
                            navController,
                            submitting,
                            roleState,
                            20,
                        )
                        // onFailure gets the submitting state object itself, not its current
                        // value.
                        val onFailure = StateUpdateCallback(this.submitting, 5)
                        val data = uiStateFlow.value
                        val avatarMediaData0 = data.avatar
                        val avatarMediaData1 = data.avatarCropping
                        // Only a url starting with data:image/ is uploaded, since that is an
                        // inline data URI rather than a stored file. A null entry or null url
                        // counts as unchanged.
                        val avatarFlag0 =
                            avatarMediaData0?.url?.startsWith("data:image/") == true
                        val avatarFlag1 =
                            avatarMediaData1?.url?.startsWith("data:image/") == true
                        if (avatarFlag0 || avatarFlag1) {
                            // 先上传有改动的图片，未改动的预先记为已完成
                            val failFlags = linkedMapOf<String, Boolean>()
                            // Unchanged images are marked true up front. With one changed image
                            // the map starts with the other key; with two changed images it starts
                            // empty.
                            if (!avatarFlag0) failFlags["avatar"] = true
                            if (!avatarFlag1) failFlags["avatarCropping"] = true
                            // Both upload callbacks and both error callbacks share this one
                            // BooleanRef and the failFlags map.
                            val anyError = Ref.BooleanRef()
                            if (avatarFlag0) {
                                avatarMediaData0?.url?.let { delegate0 ->
                                    // 第一张：头像 avatar
                                    viewModel.uploadImage(
                                        ossManager,
                                        delegate0,
                                        "avatar",
                                        AvatarUploadAndSaveCallback(
                                            viewModel,
                                            failFlags,
                                            anyError,
                                            fail,
                                            action,
                                            onFailure,
                                            0,
                                        ),
                                        ErrorFlagForwardCallback(
                                            anyError,
                                            uploadError,
                                            0,
                                        )
                                    )
                                }
                            }
                            if (avatarFlag1 && avatarMediaData1 != null) {
                                avatarMediaData1.url?.let { delegate1 ->
                                    // 第二张：avatarCropping
                                    viewModel.uploadImage(
                                        ossManager,
                                        delegate1,
                                        "avatarCropping",
                                        AvatarUploadAndSaveCallback(
                                            viewModel,
                                            failFlags,
                                            anyError,
                                            fail,
                                            action,
                                            onFailure,
                                            1,
                                        ),
                                        ErrorFlagForwardCallback(
                                            anyError,
                                            uploadError,
                                            1,
                                        )
                                    )
                                }
                            }
                        } else {
                            // 头像没改动则直接提交
                            viewModel.callJsonRpc(
                                "CharacterJsonRpcApi.ReleaseCharacter",
                                action,
                                onFailure
                            )
                        }
                    } else {
                        // On a failed check the flag is cleared so the user can retry, and
                        // SwitchedAction is launched with the saver map and scroll state.
                        this.submitting.value = false
                        // The suspend lambda launched here (kind 17 over the form's field map and
                        // the scroll state) stands nowhere; SwitchedAction's kind 17 is WelraTro's
                        // step. Nothing fills the map in the build.
                        /*
                        val action = SwitchedAction(
                            roleSaver,
                            scrollState,
                            roleState,
                            null,
                            17,
                        )
                        // The launch is not awaited, so the toasts below run right away. Only the
                        // first failing rule shows a toast, so this order decides which problem is
                        // reported. If no rule matches, no toast appears.
                        scope.launch(block = action)
                        */
                        // 校验失败时逐条给出提示
                        if (roleState.value.avatar == null) {
                            NativeToast.show("请先上传用户形象", ToastDuration.SHORT, ToastGravity.CENTER)
                        } else if (roleState.value.gender == null) {
                            NativeToast.show("请先选择用户性别", ToastDuration.SHORT, ToastGravity.CENTER)
                        } else if (roleState.value.nickname.isBlank()) {
                            NativeToast.show("请先填写角色名", ToastDuration.SHORT, ToastGravity.CENTER)
                        } else if (roleState.value.introduction.isBlank()) {
                            NativeToast.show("请先填写角色介绍", ToastDuration.SHORT, ToastGravity.CENTER)
                        } else if (roleState.value.characterTypes.isEmpty()) {
                            NativeToast.show("请先选择角色类型", ToastDuration.SHORT, ToastGravity.CENTER)
                        } else if (roleState.value.nickname.length > 30) {
                            // Length limits are checked only after every required field passes.
                            // length counts UTF-16 units, so one emoji can count as 2 of the 30.
                            NativeToast.show("角色名最多30个字符", ToastDuration.SHORT, ToastGravity.CENTER)
                        } else if (roleState.value.introduction.length > 1000) {
                            NativeToast.show("角色介绍最多1000个字符", ToastDuration.SHORT, ToastGravity.CENTER)
                        } else if (roleState.value.fullCharacterSetting.length > 1000) {
                            NativeToast.show("角色设定最多1000个字符", ToastDuration.SHORT, ToastGravity.CENTER)
                        } else if (roleState.value.openingLine.length > 150) {
                            NativeToast.show("角色开场白最多150个字符", ToastDuration.SHORT, ToastGravity.CENTER)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
