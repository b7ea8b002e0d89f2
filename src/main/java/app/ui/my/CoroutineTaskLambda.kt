package app.ui.my

import app.welratro.ui.WelraTroUiState
// import welratro.ErrorMessageCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import com.dalmeren.phantombox.model.BackgroundMusicInfo
import com.dalmeren.phantombox.model.CharacterToneInfo
import com.dalmeren.phantombox.model.ImageInfo
import com.dalmeren.phantombox.model.LikePreferenceInfo
import com.dalmeren.phantombox.model.ReleaseCharacterParams
import com.dalmeren.phantombox.model.TagInfo
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.welraTro.ReferenceImageFile
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleFile
import com.dalmeren.phantombox.screens.createRole.CreateRoleLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.screens.createRole.NarratorVoice
import com.dalmeren.phantombox.screens.my.EditMineUiState
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.utils.ImagePickerActions
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.Platform
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.playAudioBytesList
import app.createrole.ui.CreateRoleCallbackDispatcher
import app.home.ui.ClickActionLambda
import app.home.ui.ScreenEventCollector
import app.home.ui.ScreenLambda
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import app.ixdarix.ActionCollector
import app.membership.WindowDialogs
// import nodes.TaskNode
// import options.TaskOptions
// import runner.TaskRunner
// import state.TaskCallback
// import state.TaskState
import upload.uploadBytes
import java.util.concurrent.CancellationException

/**
 * One coroutine body type for six unrelated tasks, selected by branchIndex. The four captures are
 * untyped and each branch casts them to its own types, so passing them in a different order fails
 * with ClassCastException only when the branch runs.
 */
class CoroutineTaskLambda(
    private val inputValue: Any?,
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val thirdCapture: Any?,
    private val fourthCapture: Any?,
    private val branchIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Leaves inputValue null and makes viewModel the first capture. This fits branches 3 and 4,
     * which never read inputValue.
     */
    constructor(
        viewModel: ViewModel,
        value: Any?,
        function: Function<*>,
        function1: Function1<*, *>,
        branchIndex: Int,
    ) : this(null, viewModel, value, function, function1, branchIndex)

    override suspend fun invoke(scope: CoroutineScope) {
        // Any index outside 0..4, including negative ones, runs branch 5.
        when (branchIndex) {
            0 -> invokeSuspendBranch0()
            1 -> invokeSuspendBranch1()
            2 -> invokeSuspendBranch2()
            3 -> invokeSuspendBranch3()
            4 -> invokeSuspendBranch4()
            else -> invokeSuspendBranch5()
        }
    }

    /**
     * Uploads a profile image. The object key has the form robotId/imageType/timestamp.jpg, for
     * example "ikun/headImg_42/1700000000000.jpg" for profile id 42.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun invokeSuspendBranch0() {
        val ossManager = inputValue as OssManager
        val imageBytes = firstCapture as ByteArray
        val uiState = secondCapture as State<EditMineUiState>
        val imageType = thirdCapture as MutableState<String>
        val viewModel = fourthCapture as EditMineViewModel

        // Set before the upload so that the object key and the metadata carry the same image type.
        // The state keeps this value even if the upload fails.
        imageType.value = "headImg_${uiState.value.mineInfo.id}"

        try {
            ossManager.initialize()
            val timestamp = System.currentTimeMillis().toString()
            val robotId = "ikun"
            val objectKey = "$robotId/${imageType.value}/$timestamp.jpg"
            val uploader = ossManager.fileUploader()
            val metadata = mapOf(
                "imageType" to imageType.value,
                "uploadTime" to System.currentTimeMillis().toString(),
            )

            val flow = uploader.uploadBytes(imageBytes, objectKey, "image/jpeg", metadata)

            val collector = ActionCollector(viewModel, 1)
            flow.collect(collector)
        } catch (e: Exception) {
            // Cancellation is only logged, with no toast, and is not rethrown. Any other failure
            // also shows a short centred toast.
            if (e is CancellationException) {
                println("OSS上传被取消: ${e.message}")
            } else {
                println("OSS上传异常: ${e.message}")
                NativeToast.show(
                    "上传失败: ${e.message}",
                    ToastDuration.SHORT,
                    ToastGravity.CENTER
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun invokeSuspendBranch1() {
        val audioList = inputValue as List<ByteArray>
        val title = firstCapture as String
        // The error callback's class stands nowhere (app.home.ui.ScreenLambda is the tab graph); it takes the exception.
        val onError = secondCapture as (Exception) -> Unit
        val globalPlayer = thirdCapture as GlobalAudioPlayerViewModel
        val audioCollector = fourthCapture as ClickActionLambda

        try {
            val flow = playAudioBytesList(audioList, title)
            flow.collect(ScreenEventCollector(10, audioCollector, globalPlayer))
        } catch (e: Exception) {
            onError.invoke(e)
            // The error callback runs before the playing flag is reset.
            globalPlayer.isPlayingState.value = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun invokeSuspendBranch2() {
        val state = inputValue as WelraTroUiState
        // Returns at once when a reference image is already set, on every platform.
        if (state.referenceImage != null) return

        val viewModel = secondCapture as WelraTroViewModel
        val pickerActions = thirdCapture as ImagePickerActions
        val coroutineScope = fourthCapture as CoroutineScope

        if (Platform.isIOS()) {
            // The picker yields no image bytes on this platform.
            val imageBytes: ByteArray? = null
            if (imageBytes != null) {
                val timestamp = System.currentTimeMillis().toString()
                val encoded = imageBytes.encodeBase64()
                viewModel.setReferenceImage(
                    ReferenceImageFile(
                        id = timestamp,
                        url = "data:image/jpeg;base64,$encoded",
                        name = "referenceImage",
                    )
                )
            }
            return
        }

        // When the viewModel reports ready, the camera opens directly. Otherwise the confirmation
        // dialog carries a click action built from the scope, the viewModel and the picker
        // actions. On a platform that is neither iOS nor Android, nothing happens.
        if (Platform.isAndroid()) {
            val ready = viewModel.isAvatarThemeReady()

            if (ready) {
                pickerActions.takePhoto()
            } else {
                throw UnsupportedOperationException("branch 2: the consent dialog's kotlin.time.a_2(16) action stands nowhere")
/*
                WindowDialogs.showOverwriteConfirm(
                    "授权确认",
                    "请确保照片已获得本人授权同意!",
                    true,
                    kotlin.time.a_2(16),
                    "确定",
                    ClickActionLambda(coroutineScope, viewModel, pickerActions, 16),
                    false,
                )
*/
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun invokeSuspendBranch3() {
        throw UnsupportedOperationException("branch 3: welratro.ErrorMessageCallback, WelraTroUiState.entrySource and the draft fields it names stand nowhere")
/*
        val viewModel = firstCapture as WelraTroViewModel
        val roleState = secondCapture as CreateRoleUiState
        val onSuccess = thirdCapture as ClickActionLambda
        val dispatcher = fourthCapture as ErrorMessageCallback

        try {
            // Only the "Create-Role-Add" entry source saves a draft. Every other source reports
            // success without saving.
            if (viewModel.uiState.value.entrySource != "Create-Role-Add") {
                println("跳过角色保存到草稿箱")
                onSuccess.invoke()
                return
            }
            val narratorVoice = roleState.narratorVoice
            val displayName = roleState.displayName
            val formData = CharacterToneInfo(
                voiceId = if (narratorVoice != null) narratorVoice.voiceId else displayName ?: "",
                source = if (narratorVoice != null) "音色广场" else if (displayName != null) "捏声音" else "",
            )

            val themeColor = viewModel.extractAvatarThemeColor(roleState)
            println("themeColor $themeColor")

            val params = ReleaseCharacterParams(
                nickname = roleState.nickname,
                introduction = roleState.introduction,
                gender = genderLabel(roleState.gender),
                description = roleState.description,
                fullCharacterSetting = roleState.fullCharacterSetting,
                previewText = roleState.previewMessage,
                avatarImage = imageInfo(roleState.avatarImage),
                backgroundImage = imageInfo(roleState.backgroundImage),
                themeColor = themeColor,
                backgroundMusic = BackgroundMusicInfo(fileId = roleState.backgroundMusic?.fileId ?: ""),
                mvUrl = roleState.mvEnabled,
                ageStage = roleState.ageStage ?: 0,
                characterType1st = roleState.characterTags.map { tag ->
                    TagInfo(tagId = if (tag.isCustomTag) "" else tag.tagId, tagName = tag.tagName)
                },
                characterType1stPreference = roleState.characterTypes.map { pref ->
                    LikePreferenceInfo(id = pref.id)
                },
                selectedTone = formData,
            )

            val repository = viewModel.apiService
            val response = repository.storage.save("CharacterJsonRpcApi.SaveDraftCharacter", params)

            // An empty response string counts as failure. Any other value counts as success.
            if (response != "") {
                println("角色发布成功")
                onSuccess.invoke()
            } else {
                println("角色发布失败")
                dispatcher.invoke("角色发布失败")
            }
        } catch (e: Exception) {
            // A cancelled save calls neither callback.
            if (e is CancellationException) {
                println("角色发布被取消")
            } else {
                println("角色发布异常: ${e.message}")
                dispatcher.invoke(e.message ?: "角色发布异常")
            }
        }
*/
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun invokeSuspendBranch4() {
        val onSuccess = thirdCapture as CreateRoleCallbackDispatcher
        val onError = fourthCapture as CreateRoleCallbackDispatcher
        val stateHolder = firstCapture as CreateRoleViewModel
        val mutableState = stateHolder.mutableUiState as MutableStateFlow<CreateRoleUiState>
        val roleId = secondCapture as String

        try {
            // Loads a role and copies it into the editor state. A null detail reports an error and
            // leaves the state unchanged.
            val detail = stateHolder.repository.createRoleApi.getCharacterById(roleId)

            if (detail == null) {
                onError.invoke("获取角色详情失败")
                return
            }

            // Assigning the whole detail to the state stands nowhere (uiState is a read-only flow of
            // the form's own state); the setters and copy() calls below apply its fields.
            // stateHolder.uiState.value = detail
            stateHolder.setNickname(detail.name)
            stateHolder.setIntroduction(detail.description)
            stateHolder.setDescription(detail.description)
            stateHolder.setFullCharacterSetting(detail.setting)

            // Inverse of genderLabel. Any unrecognised label, including "未知", becomes 0, which
            // genderLabel turns back into "男".
            val genderValue = when (detail.sex) {
                "女" -> 10
                "其他" -> 20
                else -> 0
            }
            stateHolder.setGender(genderValue)
            stateHolder.setPermission(detail.isPublic)
            stateHolder.setSigned(detail.isSign)
            mutableState.value = mutableState.value.copy(
                openingLine = detail.openingRemarks
            )

            // An image is applied only when both id and path are non-blank. Background
            // music needs only an id and is stored with an empty URL.
            detail.headImg?.let { avatar ->
                if (!avatar.id.isNullOrBlank() && !avatar.path.isNullOrBlank()) {
                    stateHolder.setAvatarFile(CreateRoleFile(id = avatar.id, url = avatar.path, name = "头像"))
                }
            }
            detail.backgroundImg?.let { background ->
                if (!background.id.isNullOrBlank() && !background.path.isNullOrBlank()) {
                    stateHolder.setCroppedFile(CreateRoleFile(id = background.id, url = background.path, name = "背景图"))
                }
            }
            detail.backgroundMusic?.let { bgm ->
                if (!bgm.id.isNullOrBlank()) {
                    stateHolder.setBackgroundMusic(CreateRoleFile(id = bgm.id, url = "", name = "背景音乐"))
                }
            }

            detail.characterTone?.let { tone ->
                if (tone.toneSource != null) {
                    // A narrator voice and a display name are never both set. An unknown or null
                    // source, or a missing tone, clears both and leaves the voice source
                    // unchanged.
                    when (tone.toneSource) {
                        "音色广场" -> {
                            stateHolder.setNarratorVoice(NarratorVoice(tone.id ?: "", ""))
                            stateHolder.setDisplayName(null)
                            stateHolder.setVoiceSource("音色广场")
                        }
                        "我的音色" -> {
                            stateHolder.setNarratorVoice(NarratorVoice(tone.id ?: "", ""))
                            stateHolder.setDisplayName(null)
                            stateHolder.setVoiceSource("我的音色")
                        }
                        "捏声音" -> {
                            stateHolder.setDisplayName(tone.id ?: "")
                            stateHolder.setNarratorVoice(null)
                            stateHolder.setVoiceSource("捏声音")
                        }
                        else -> {
                            stateHolder.setNarratorVoice(null)
                            stateHolder.setDisplayName(null)
                        }
                    }
                } else {
                    stateHolder.setNarratorVoice(null)
                    stateHolder.setDisplayName(null)
                }
            } ?: run {
                stateHolder.setNarratorVoice(null)
                stateHolder.setDisplayName(null)
            }

            // A missing id becomes an empty string. A tag is custom only when isSystem is false.
            mutableState.value = mutableState.value.copy(
                tags = detail.tagList.map { tag ->
                    CreatePersonLabel(id = tag.id ?: "", name = tag.name, customBool = tag.isSystem == false)
                }
            )

            stateHolder.setCharacterTypes(detail.likePreferenceList.map { type -> CreateRoleLabel(id = type.id, name = "") })

            // Empty strings leave the current reference image, extra setting and detail text
            // untouched.
            if (detail.genImgUrl.isNotEmpty()) {
                stateHolder.setReferenceImage(ReferenceImageFile(id = "", url = detail.genImgUrl, name = "AI头像参考图"))
            }
            if (detail.genImgStyleId.isNotEmpty()) {
                stateHolder.setSelectedStyleId(detail.genImgStyleId)
            }
            // setDetailText stands nowhere (the form keeps no prompt of its own).
            // if (detail.genImgPrompt.isNotEmpty()) {
            //     stateHolder.setDetailText(detail.genImgPrompt)
            // }

            // Runs only after every field has been applied.
            onSuccess.invoke(detail)
        } catch (e: Exception) {
            // Cancellation is caught here too and reported through onError.
            println("获取角色详情异常: ${e.message}")
            onError.invoke(e.message ?: "获取角色详情异常")
        }
    }

    /**
     * fourthCapture is read only as a flag: any non-null value passes true.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun invokeSuspendBranch5() {
        throw UnsupportedOperationException("branch 5: nodes.TaskNode, runner.TaskRunner, options.TaskOptions, state.TaskState and state.TaskCallback stand nowhere")
/*
        val node = inputValue as TaskNode
        val runner = TaskRunner(
            node,
            (firstCapture as TaskState).config.value,
            0,
            node,
            secondCapture as TaskOptions,
            thirdCapture as TaskCallback,
            fourthCapture != null,
        )
        runner.run()
*/
    }

    private fun genderLabel(gender: Int?): String = when (gender) {
        0 -> "男"
        10 -> "女"
        20 -> "其他"
        else -> "未知"
    }

    /**
     * A null file gives empty strings rather than null fields.
     */
    private fun imageInfo(file: CreateRoleFile?): ImageInfo = ImageInfo(
        id = file?.id ?: "",
        path = file?.url ?: "",
    )
}
