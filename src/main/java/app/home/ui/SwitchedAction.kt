/*
 * Implements many screens' click handlers as one callable object: the integer kind picks a branch
 * in invoke, and four untyped slots carry the values that branch needs. Each branch casts the
 * slots to the types it expects, so callers must fill them in the order that kind reads. The
 * secondary constructors reorder their parameters into those slots. Many branches pass a result
 * back to the previous screen by writing to the previous back-stack entry's savedStateHandle and
 * then popping. Others launch coroutines, so invoke often returns before the work finishes.
 */
package app.home.ui

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import be.digitalia.compose.htmlconverter.HtmlStyle
import be.digitalia.compose.htmlconverter.htmlToAnnotatedString
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.navigation.WelraTroDestination
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.welraTro.ReferenceImageFile
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import com.dalmeren.phantombox.screens.my.AboutUsViewModel
import com.dalmeren.phantombox.screens.my.AccountSettingsUiState
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
import com.dalmeren.phantombox.screens.search.SearchItem
import com.dalmeren.phantombox.screens.search.SearchViewModel
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.NativeToast as Toast
import app.home.CommentUiState
import app.home.HomeUiState
import app.homedetail.SheetHideAction
import app.homedetail.hideSheet
import app.membership.WindowDialogs
import app.homesearch.ui.WantSearch
import app.selectvoice.ui.SelectVoiceUiState
import app.membership.AppPreferences
import app.tracking.Base64Cache
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.common.ScreenMetrics
import app.ui.components.CheckLoginAndNavigate
import network.TtsApiClient
import ui.backgroundmusic.BackgroundMusicUiState
import app.welratro.ui.WelraTroUiState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The four slots are typed Any? and are only cast inside invoke. A wrong type therefore fails with
 * ClassCastException when the action runs, not when it is built. Because the class implements ()
 * -> Unit, an instance can be passed wherever a no-argument callback is expected.
 */
class SwitchedAction(

    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
): () -> Unit {


    @Override
    override fun invoke() {
        // Kinds 0 to 19 have their own branches. Any other kind, including a negative one, runs
        // the final else branch (release success) and casts the slots the way that branch expects.
        when (this.kind) {
            // Paged comment loading gated by a countdown flag. The third slot holds the page
            // counter and is shared between clicks. The fourth slot is the flag, which this code
            // sets true and some other code must reset to false.
            0 -> {
                val onLoadMore = this.first as (String, Int) -> Unit
                val id = (this.second as CommentUiState).id
                var localPage: MutableIntState = this.third as MutableIntState
                val countdown: MutableState<Boolean> = this.fourth as MutableState<Boolean>
                // On the first click (page 0) the flag is armed, the page moves to 1, and page 1
                // is requested for this comment id. Example: page 0, flag false gives flag true
                // and onLoadMore(id, 1).
                if(localPage.intValue == 0){
                    countdown.value = true
                    localPage.intValue++
                    onLoadMore(id, localPage.intValue)
                } else{
                    // If the flag was cleared, this click only re-arms it and loads nothing.
                    // Example: page 1, flag false gives flag true with no request. The next click
                    // then requests page 2.
                    if(countdown.value == false){
                        //倒计时已经触发
                        countdown.value = true
                    }else{
                        localPage.intValue++
                        onLoadMore(id, localPage.intValue)
                    }
                }
                return Unit
            }
            // Toggles the tool area. setLoading receives the inverse of the current expandTools,
            // and collapse is turned off before the scroll animation starts.
            1 -> {
                var homeViewModel: HomeViewModel = this.first as HomeViewModel
                var homeMainState: HomeUiState = this.second as HomeUiState
                var coroutineScope: CoroutineScope = this.third as CoroutineScope
                var inputTextFieldState: ScrollState = this.fourth as ScrollState
                homeViewModel.setLoading(!(homeMainState.expandTools))
                homeViewModel.setCollapsed(false)
                // Runs the scroll animation with argument 1 in the caller's scope. The launch lets
                // invoke return before the animation ends.
                coroutineScope.launch { ScrollAnimationCoroutine(inputTextFieldState, 1)() }
                return Unit
            }
            // Send-message handler. It either shows a hint or starts a send, and only after a send
            // does it clear the inputs.
            2 -> {
                var homeViewModel: HomeViewModel = this.first as HomeViewModel
                var coroutineScope: CoroutineScope = this.second as CoroutineScope
                var inputTextFieldState: ScrollState = this.third as ScrollState
                var message: MutableState<TextFieldValue> = this.fourth as MutableState<TextFieldValue>
                // 1. **拦截空输入或重复提交**
                if (homeViewModel.uiState.message.isEmpty() && homeViewModel.uiState.messageImage.isEmpty()) {
                    // 显示提示信息给用户
                    Toast.show("请先输入内容", ToastDuration.SHORT, ToastGravity.CENTER)
                } else if (homeViewModel.uiState.isShowingAiReply) {
                    // 角色回复中，请稍后
                    Toast.show("角色回复中，请稍后", ToastDuration.SHORT, ToastGravity.CENTER)
                } else {
                    // 2. 非空输入，按是否带图片分别提交
                    if (homeViewModel.uiState.messageImage.isNotEmpty()) {
                        // The send runs in the view model's scope, so its lifetime follows the
                        // view model rather than the composable. Variant 1 is used when an image
                        // is attached, even if text is present as well. The composable's scope and
                        // scroll state are passed in for the lambda's own use.
                        homeViewModel.viewModelScope.launch { HomeActionLambda2(1, coroutineScope, homeViewModel, inputTextFieldState)() }
                    } else {
                        // Variant 2 handles the text-only case. It is reached only when
                        // messageImage is empty and message is not.
                        homeViewModel.viewModelScope.launch { HomeActionLambda2(2, coroutineScope, homeViewModel, inputTextFieldState)() }
                    }
                    // 3. **清空输入框**
                    homeViewModel.setSearchQuery("")
                    homeViewModel.setUserName("")
                    // This text field state belongs to the composable, not the view model. It must
                    // be reset separately, or the old text would stay visible after sending.
                    message.value = TextFieldValue("")
                }
                return Unit
            }
            3 -> {
                var coroutineScope: CoroutineScope = this.first as CoroutineScope
                var viewModel: HomeDetailViewModel = this.second as HomeDetailViewModel
                var audioStepBack: NavController = this.third as NavController
                var playItemData: MutableState<*> = this.fourth as MutableState<*>

                // The printed line is for logging only. The removal deletes the work, then leaves the
                // page (as the detail screen's own confirm does).
                println("确定删除")
                // Everything after deleteWork runs in this coroutine after deleteWork returns. The
                // id is therefore handed over only once the deletion call has finished.
                coroutineScope.launch {
                    viewModel.deleteWork()
                    // Reads the work id from the view model's current state. It must be written
                    // before popBackStack, because after the pop the target entry becomes the
                    // current entry and previousBackStackEntry no longer points to it.
                    audioStepBack.previousBackStackEntry?.savedStateHandle?.set("deleteWorkIdDetail", viewModel.stateFlow.value.workId)
                    audioStepBack.popBackStack()
                }
                return Unit
            }
            // Hides the top sheet in a coroutine. The close callback and comicUrl go to
            // SheetHideAction together, so the callback can be given the URL.
            4 -> {
                var coroutineScope: CoroutineScope = this.first as CoroutineScope
                var sheetState: SheetState = this.second  as SheetState
                var onCloseTopSheet: (String) -> Unit = this.third as (String) -> Unit
                var comicUrl: String = this.fourth as String
                // Launching lets the sheet's hide animation suspend without blocking the click.
                coroutineScope.launch { app.homedetail.SheetHideAction(sheetState, onCloseTopSheet, comicUrl)() }
                return Unit
            }
            // Copies a history entry into the search box. The keyboard is then dismissed and focus
            // is dropped, so the search field stops editing.
            5 -> {
                var viewModel: HomeSearchViewModel = this.first as HomeSearchViewModel
                var history: WantSearch = this.second as WantSearch
                // Cast to a nullable type. When no keyboard controller is available, hiding is
                // skipped, but focus is still cleared below.
                var keyboardController: SoftwareKeyboardController? = this.third as SoftwareKeyboardController?
                var focusManager: FocusManager = this.fourth as FocusManager
                // 将历史记录内容复制到输入框
                viewModel.updateSearchText(history.content)

                // 收起键盘并清除焦点
                keyboardController?.hide()
                // Clearing focus after hiding the keyboard stops the text field from asking for
                // the keyboard again.
                focusManager.clearFocus()
                return Unit
            }
            // Same flow as kind 5, except the text comes from the title in the second slot instead
            // of a history entry.
            6 -> {
                var viewModel: HomeSearchViewModel = this.first as HomeSearchViewModel
                var title: String = this.second as String
                var keyboardController: SoftwareKeyboardController? = this.third as SoftwareKeyboardController?
                var focusManager: FocusManager = this.fourth as FocusManager
                // 将标题复制到输入框
                viewModel.updateSearchText(title)

                // 收起键盘并清除焦点
                keyboardController?.hide()
                // The order of calls matches kind 5: the text is updated first, then the keyboard
                // is hidden, then focus is cleared.
                focusManager.clearFocus()
                return Unit
            }
            7 -> {
                var coroutineScope: CoroutineScope = this.first as CoroutineScope
                var sheetBottomState: SheetState = this.second as SheetState
                var onCloseComment: (Boolean) -> Unit = this.third as (Boolean) -> Unit
                var onCommentCount: MutableState<Int> = this.fourth as MutableState<Int>
                // The sheet-closing step that passes the comment count on stands nowhere in the tree.
                throw UnsupportedOperationException("SwitchedAction kind 7: MultiTaskCoroutine variant 4 (close the comment sheet with its count) stands nowhere")
                return Unit
            }
            // Handles the end of a drag on the comment sheet's content. The sheet is hidden only
            // when nested scrolling is off, so a drag that scrolls the inner list does not close
            // it.
            8 -> {
                var coroutineScope: CoroutineScope = this.first as CoroutineScope
                // The fourth slot is cast as a MutableState but stored as a read-only State,
                // because this branch only reads it.
                var enableNestedScroll: State<Boolean> = this.fourth as MutableState<Boolean>
                var sheetBottomState: SheetState = this.second as SheetState
                var onCloseComment: () -> Unit = this.third as () -> Unit
                println("内容区域拖拽结束")
                if (enableNestedScroll.value == false) {
                    // hideSheet is given the close callback, so closing the comment view is tied
                    // to hiding the sheet.
                    coroutineScope.launch { hideSheet(sheetBottomState, onCloseComment) }
                }
                return Unit
            }
            // About-us row click. The two checks are independent, so one click can both open an
            // agreement page and start the version step.
            9 -> {
                var agreementUrl: String? = this.first as String?
                var navController: NavController = this.second as NavController
                var tag: String? = this.third as String?
                var aboutUsViewModel: AboutUsViewModel = this.fourth as AboutUsViewModel
                // Rows without a URL (null) skip navigation.
                agreementUrl?.let {
                    navController.navigate(route = AgreementDestination(it))
                }
                if(tag == "当前版本"){
                    // Only the row tagged "当前版本" starts ScreenCoroutineBlock variant 4, in the
                    // about-us view model's scope.
                    aboutUsViewModel.viewModelScope.launch { ScreenCoroutineBlock(4, aboutUsViewModel).run() }
                }
                return Unit
            }
            // Account settings row click. The item text chooses between opening the phone-edit
            // sheet and the account-cancel confirmation.
            10 -> {
                var navController: NavController = this.first as NavController
                var item: String? = this.second as String?
                var viewModel: AccountSettingsViewModel = this.third as AccountSettingsViewModel
                var uiState: State<AccountSettingsUiState> = this.fourth as State<AccountSettingsUiState>
                if (item == "修改手机号") {
                    // copy keeps every other field and replaces only showBottomEditPhone.
                    // Assigning the new object lets observers of mutableUiState see the change.
                    val settingsState = viewModel.mutableUiState
                    settingsState.value = settingsState.value.copy(showBottomEditPhone = true)
                }
                if (item == "注销账号") {
                    // The dialog body is the HTML in contentTxt converted to an AnnotatedString.
                    // Confirming runs NavigationActionFunction with navController and 23.
                    WindowDialogs.showMyGlobalWindow(
                        title = "确认注销账号吗？",
                        message = htmlToAnnotatedString(uiState.value.contentTxt, false, HtmlStyle()),
                        540, 0,
                        confirmText = "确认删除",
                        onConfirm = NavigationActionFunction(navController, 23)
                    )
                }
                return Unit
            }
            // Returns the selected search items to an earlier screen as JSON. The screen to write
            // to depends on returnLocation.
            11 -> {
                var viewModel: SearchViewModel = this.first as SearchViewModel
                var audioStepBack: NavController = this.second as NavController
                var returnLocation: String? = this.third as String?
                var coroutineScope: CoroutineScope = this.fourth as CoroutineScope
                // Keeps the items whose id is in selectedIds, in the order they appear in items,
                // not the order they were selected. If nothing is selected, the result is an empty
                // list and encodes as [].
                val selectedSeriesList = viewModel.mutableState.value.items.filter { series ->
                    series.id in viewModel.mutableState.value.selectedIds
                }

                // A new Json instance is built on every click. The receiver must decode with a
                // SearchItem list serializer.
                val jsonFormat = kotlinx.serialization.json.Json {
                    ignoreUnknownKeys = true
                    isLenient = true
                }
                // 序列化每个题材对象
                val SearchItemListJson = jsonFormat.encodeToString(
                    kotlinx.serialization.builtins.ListSerializer(SearchItem.serializer()),
                    selectedSeriesList
                ) // 将选中的题材传递
                // 先回退当前选择题材界面
                audioStepBack.popBackStack()
                // 再返回上一个的配音/音乐界面，
                if (returnLocation == "SelectVoice" || returnLocation == "BackgroundMusic") {
                    // Example: for back stack X, Y, Search with returnLocation "SelectVoice", the
                    // first pop leaves Y current and this second pop leaves X current. With any
                    // other returnLocation, only Search is removed.
                    audioStepBack.popBackStack()
                }
                // 将 JSON 字符串传递过去
                coroutineScope.launch {
                    // After the pops, the current entry is the destination, and the key is
                    // returnLocation itself. If returnLocation is null, nothing is handed back,
                    // but the screen has still been popped.
                    if (returnLocation != null) audioStepBack.currentBackStackEntry?.savedStateHandle?.set(returnLocation, SearchItemListJson)
                }
                return Unit
            }
            // Confirms the chosen voice. If none is chosen, a hint is shown; otherwise the voice
            // goes to the previous screen under "selectVoice" and this screen is popped.
            12 -> {
                val viewModel: SelectVoiceViewModel = this.first as SelectVoiceViewModel
                val navController: NavController = this.second as NavController
                // This local shadows the file-level Toast alias, so the hint below goes through
                // the instance passed in the third slot.
                val Toast: NativeToast = this.third as NativeToast
                val uiState: State<SelectVoiceUiState> = this.fourth as State<SelectVoiceUiState>

                // An empty selected filter means no voice is chosen. That case shows a hint and
                // does not navigate.
                if (viewModel.getSelectedFilter() != "") {
                    viewModel.run {
                        navController.run {
                            // If the selected id is not in voiceFiles, firstOrNull returns null.
                            // The nullable serializer then encodes it as the JSON literal null.
                            val selectedVoiceFile: VoiceFile? =
                                uiState.value.voiceFiles.firstOrNull { it.id == viewModel.getSelectedFilter() }
                            val jsonFormat = Json {
                                ignoreUnknownKeys = true
                                isLenient = true
                            }
                            val selectVoiceFile: String = jsonFormat.encodeToString(
                                kotlinx.serialization.serializer<VoiceFile?>(),
                                selectedVoiceFile
                            )
                            // 获取上一个页面的SavedState并存储数据
                            this.previousBackStackEntry?.savedStateHandle?.set(
                                "selectVoice",
                                selectVoiceFile
                            )
                            // Popping comes after set, for the same reason as in kind 3: once
                            // popped, previousBackStackEntry would no longer be the screen that
                            // receives the voice.
                            this.popBackStack()
                        }
                    }
                } else {
                    Toast.show("请先选择一条音色", ToastDuration.SHORT, ToastGravity.CENTER)
                }
                return Unit
            }
            // Takes a photo. If the camera permission is missing, it requests the permission
            // instead.
            13 -> {
                val context: Context = this.first as Context
                val cameraLauncher: ActivityResultLauncher<Uri?> = this.second as ActivityResultLauncher<Uri?>
                val permissionLauncher: ActivityResultLauncher<String> = this.third as ActivityResultLauncher<String>
                val photoUri: MutableState<File?> = this.fourth as MutableState<File?>
                // The permission is checked on every click, so a grant made in system settings is
                // picked up without any extra state.
                val hasCameraPermission = (ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED)
                if (hasCameraPermission) {
                    try {
                        // 1. 创建临时文件
                        val photoFile =
                            ScreenMetrics.createImageFile(context).also {
                                // The file is stored before the camera opens, so whoever handles
                                // the camera result can find where the photo was written.
                                photoUri.value = it
                            }
                        // 2. 创建 FileProvider URI
                        val photoURI = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.fileprovider",
                            photoFile
                        )
                        // 3. 启动相机并保存结果
                        cameraLauncher.launch(photoURI)
                    } catch (e: Exception) {
                        // Any failure while creating the file, building the URI, or launching the
                        // camera lands here. photoUri is cleared so a stale file is not used
                        // later.
                        e.printStackTrace()
                        photoUri.value = null
                        // FileProvider.getUriForFile throws IllegalArgumentException when the
                        // "<package>.fileprovider" authority is not declared. That error also ends
                        // up at this hint.
                        Toast.show("无法打开相机", ToastDuration.SHORT, ToastGravity.CENTER)
                    }
                } else {
                    // 请求相机权限
                    permissionLauncher.launch(android.Manifest.permission.CAMERA)
                }
                // In the branch without permission, this click only requests the permission; the
                // camera is not opened.
                return Unit
            }
            // Runs the login check and its navigation in the caller's scope, with the preferences,
            // TTS client and nav controller passed through.
            14 -> {
                val coroutineScope: CoroutineScope = this.first as CoroutineScope
                val mAppPreferences: AppPreferences = this.second as AppPreferences
                val mTtsApiClient: TtsApiClient = this.third as TtsApiClient
                val audioStepBack: NavController = this.fourth as NavController
                coroutineScope.launch { CheckLoginAndNavigate(mAppPreferences, mTtsApiClient, audioStepBack) }
                return Unit
            }
            15 -> {
                // coil's AsyncImagePainter success step (minified internals: k2.d_2, U1.B_2, g2.n_2, g2.p_2);
                // the library's own AsyncImagePainter does this, nothing in the app builds this kind.
                throw UnsupportedOperationException("SwitchedAction kind 15: coil AsyncImagePainter internals, run by the library itself")
            }
            // Starts generation. The dialog flag is set before the launch, so the dialog shows at
            // once. generate receives the same state object and can therefore change it.
            16 -> {
                var coroutineScope: CoroutineScope = this.first as CoroutineScope
                var showGeneratingDialogState: MutableState<Boolean> = this.fourth as MutableState<Boolean>
                var viewModel: WelraTroViewModel = this.second as WelraTroViewModel
                var createRoleUiState: CreateRoleUiState = this.third as CreateRoleUiState
                showGeneratingDialogState.value = true
                // createRoleUiState is a snapshot value captured when this action was built, not a
                // State that is read again later.
                coroutineScope.launch { viewModel.generate(createRoleUiState, showGeneratingDialogState) }
                return Unit
            }
            // Starts simulated progress and hands the current choices to the previous screen.
            // Unlike kind 12, this branch does not pop.
            17 -> {
                var viewModel: WelraTroViewModel = this.first as WelraTroViewModel
                var audioStepBack: NavController = this.second as NavController
                var uiState: State<WelraTroUiState> = this.third as State<WelraTroUiState>
                var showGeneratingDialogState: MutableState<Boolean> = this.fourth as MutableState<Boolean>
                // If there is no previous entry, the let block does nothing, so nothing is cached
                // or handed over, but the dialog and progress still start.
                audioStepBack.let { navController ->
                    showGeneratingDialogState.value = true
                    viewModel.viewModelScope.launch { app.welratro.ui.SimulateProgressLambda(viewModel)() }
                    navController.previousBackStackEntry?.savedStateHandle?.let {
                        // The key is made unique per call from the current milliseconds.
                        val referenceImageJsonKey = "referenceImage_${System.currentTimeMillis()}"
                        val referenceImageJson =
                            Json.encodeToString(
                                kotlinx.serialization.serializer<ReferenceImageFile?>(),
                                uiState.value.referenceImage
                            )
                        // Only the key goes into savedStateHandle; the receiver must read the JSON
                        // back from Base64Cache.
                        Base64Cache.put(referenceImageJsonKey, referenceImageJson)
                        it["welraTro_referenceImage"] = referenceImageJsonKey
                        // 根据 selectedStyleIndex 获取对应的 styleId
                        val selectedStyleIndex = uiState.value.selectedStyleIndex
                        // The index comes from the passed uiState, while the style list comes from
                        // the view model's own state. Example: with styles [a, b], index 1 gives
                        // b.id; index 5 gives null from getOrNull, so a.id; a null index gives
                        // a.id; an empty list gives "".
                        val selectedStyleId = if (selectedStyleIndex != null) {
                            val styleItem = viewModel.uiState.value.aiStyleList.getOrNull(selectedStyleIndex)
                            styleItem?.id ?: viewModel.uiState.value.aiStyleList.firstOrNull()?.id ?: ""
                        } else {
                            viewModel.uiState.value.aiStyleList.firstOrNull()?.id ?: ""
                        }
                        it["welraTro_selectedStyleId"] = selectedStyleId
                        // The description is handed over as a plain string, not through the cache.
                        it["welraTro_description"] = uiState.value.description
                    }
                }
                return Unit
            }
            // Confirms the chosen background music. It mirrors kind 12, with query holding the
            // selected id and "selectMusic" as the key.
            18 -> {
                var viewModel: BackgroundMusicViewModel = this.first as BackgroundMusicViewModel
                var audioStepBack: NavController = this.second as NavController
                val Toast: NativeToast = this.third as NativeToast
                var uiState: State<BackgroundMusicUiState> = this.fourth as State<BackgroundMusicUiState>
                // An empty query means no music is chosen. That case shows a hint and does not
                // navigate.
                if (viewModel.query != "") {
                    viewModel.run {
                        audioStepBack.run {
                            // 获取上一个页面的SavedState并存储数据
                            val selectedVoiceFile: MusicFile? =
                                uiState.value.musicFiles.firstOrNull { it.id == viewModel.query }
                            val jsonFormat = Json {
                                ignoreUnknownKeys = true
                                isLenient = true
                            }
                            val selectedVoiceFile2Json = jsonFormat.encodeToString(
                                kotlinx.serialization.serializer<MusicFile?>(),
                                selectedVoiceFile
                            )
                            this.previousBackStackEntry?.savedStateHandle?.set(
                                "selectMusic", selectedVoiceFile2Json
                            )
                            // Popping comes after set, so the music reaches the screen beneath
                            // this one.
                            this.popBackStack()
                        }
                    }
                } else {
                    Toast.show("请先选择一条背景音乐", ToastDuration.SHORT, ToastGravity.CENTER)
                }
                return Unit
            }
            // Opens the generation screen for a role. The full form state and the reference image
            // are cached, and only their keys travel in the route.
            19 -> {
                var viewModel: CreateRoleViewModel = this.first as CreateRoleViewModel
                var audioStepBack: NavController = this.second as NavController
                var audioType: String = this.third as String
                var uiState: State<CreateRoleUiState> = this.fourth as State<CreateRoleUiState>

                // 设置正在创建状态
                viewModel.setSaving(true)

                // The serialized state of the whole form goes to Base64Cache under a timestamped
                // key.
                val createRoleJsonKey = "welraTro_${System.currentTimeMillis()}"
                val createRoleJson = Json.encodeToString(
                    CreateRoleUiState.serializer(),
                    uiState.value
                )
                Base64Cache.put(createRoleJsonKey, createRoleJson)

                // The time is read again here, so the two keys may carry different milliseconds.
                // Both keys are passed explicitly in the route, so the receiver does not need them
                // to match.
                val referenceImageJsonKey = "referenceImage_${System.currentTimeMillis()}"
                val referenceImageJson = Json.encodeToString(
                    kotlinx.serialization.serializer<ReferenceImageFile?>(),
                    uiState.value.referenceImage
                )
                Base64Cache.put(referenceImageJsonKey, referenceImageJson)

                // 传 selectedStyleId 和描述
                val selectedStyleId = uiState.value.selectedStyleId
                val description = uiState.value.description

                // Style id, description and audioType are passed directly in the route alongside
                // the two cache keys.
                audioStepBack.navigate(
                    route = WelraTroDestination(
                        audioType,
                        createRoleJsonKey,
                        referenceImageJsonKey,
                        selectedStyleId,  // 传 styleId
                        description  // 传描述
                    )
                )
                return Unit
            }
            else -> {
                // Handles a successful role release. The hint here uses the file-level Toast
                // alias, because no local variable shadows it in this branch.
                var audioType: String? = this.first as String?
                var audioStepBack: NavController = this.second as NavController
                var uiState: State<CreateRoleUiState> = this.third as State<CreateRoleUiState>
                // The dialog is closed before navigating, so it is not left showing on the screen
                // beneath.
                var showGeneratingDialogState: MutableState<Boolean> = this.fourth as MutableState<Boolean>
                // 显示原生toast
                Toast.show("角色发布成功", ToastDuration.SHORT, ToastGravity.CENTER)
                // 关闭正在生成对话框
                showGeneratingDialogState.value = false

                // 只有从编辑按钮进入的（audioType不是"create"）才设置 workId
                if (audioType != "create") {
                    // Any audioType other than "create", including null, hands back the role id.
                    // Example: a null audioType still sets createRole_release_workId.
                    audioStepBack.previousBackStackEntry?.savedStateHandle?.set(
                        "createRole_release_workId",
                        uiState.value.id
                    )
                }
                // 设置创建角色返回标志
                audioStepBack.run {
                    previousBackStackEntry?.savedStateHandle?.set("return_from_create", true)
                    previousBackStackEntry?.savedStateHandle?.set("return_to_home", true)
                    // Both return flags are written to the entry beneath before popping, while
                    // previousBackStackEntry still refers to it.
                    popBackStack()
                }
                return Unit
            }
        }
    }

    /**
     * Used for kind 13. It maps context, cameraLauncher, permissionLauncher and photoUri to the
     * first through fourth slots, matching the casts in that branch.
     */
    constructor(
        photoUri: MutableState<*>?,
        context: Context?,
        cameraLauncher: ActivityResultLauncher<*>?,
        permissionLauncher: ActivityResultLauncher<*>?,
    ) : this(13, context, cameraLauncher, permissionLauncher, photoUri)

    /**
     * Maps value to the first slot, navController to the second, uiState to the third and state to
     * the fourth. This fits kinds that read a NavController second and a MutableState fourth, such
     * as 17 and the else branch.
     */
    constructor(
        value: Any?,
        navController: NavController?,
        state: MutableState<*>?,
        uiState: State<*>?,
        kind: Int,
    ) : this(kind, value, navController, uiState, state)

    /**
     * Maps coroutineScope to the first slot, value to the second, otherValue to the third and
     * state to the fourth. This fits kinds that read a scope first and a MutableState fourth, such
     * as 8 and 16.
     */
    constructor(
        coroutineScope: CoroutineScope?,
        state: MutableState<*>?,
        value: Any?,
        otherValue: Any?,
        kind: Int,
    ) : this(kind, coroutineScope, value, otherValue, state)
}
