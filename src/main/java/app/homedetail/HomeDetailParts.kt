package app.homedetail

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.launch

/*
 * The named parts HomeDetailScreenContent and HomeDetailContent lay out: the top bar, the follow
 * button, the role and story sections with their tab rows, and the four overlays, each hosting
 * the sheet or dialog body of this folder.
 */

/** Tab labels of a role (RoleModuleContent: about, settings, chat mode) and of a story. */
private val roleTabs = listOf("关于角色", "我的设定", "对话模式")
private val storyTabs = listOf("关于故事", "我的设定", "对话模式")

@Composable
fun FollowButton(isFollowed: Boolean, onClick: () -> Unit) {
    Box(
        Modifier.background(if (isFollowed) Color(0x33FFFFFF) else Color(0xFFFF4F8B), RoundedCornerShape(14.dp))
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        Text(if (isFollowed) "已关注" else "关注", color = Color.White, fontSize = 12.sp)
    }
}

/** Tab row over the selected index of the view model; clicks go through HomeDetailClickAction. */
@Composable
private fun DetailTabRow(labels: List<String>, viewModel: HomeDetailViewModel, modifier: Modifier) {
    val selected by viewModel.selectedIndexFlow.collectAsState()
    // HomeDetailClickAction maps action 1 to tab 0, 4 to tab 1 and 2 to tab 2.
    val actions = listOf(1, 4, 2)
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(20.dp)) {
        labels.forEachIndexed { i, label -> tabItem(label, i == selected, HomeDetailClickAction(viewModel, actions[i])) }
    }
}

/** One tab of the detail's tab rows (TextActionLambda variant 0 names it). */
@Composable
fun tabItem(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(text, color = if (selected) Color.White else Color(0x80FFFFFF), fontSize = 15.sp, modifier = Modifier.clickable(onClick = onClick))
}

@Composable
fun StickyRoleTabRow(uiState: HomeDetailUiState, viewModel: HomeDetailViewModel, modifier: Modifier) =
    DetailTabRow(roleTabs, viewModel, modifier)

@Composable
fun StickyStoryTabRow(uiState: HomeDetailUiState, viewModel: HomeDetailViewModel, modifier: Modifier) =
    DetailTabRow(storyTabs, viewModel, modifier)

@Composable
fun RoleDetailContent(
    uiState: HomeDetailUiState, viewModel: HomeDetailViewModel, backgroundColor: Color,
    navController: NavController, onTabOffset: (Float) -> Unit
) = DetailSections(roleTabs, uiState, viewModel, backgroundColor, navController, onTabOffset)

@Composable
fun StoryDetailContent(
    uiState: HomeDetailUiState, viewModel: HomeDetailViewModel, backgroundColor: Color,
    navController: NavController, onTabOffset: (Float) -> Unit
) = DetailSections(storyTabs, uiState, viewModel, backgroundColor, navController, onTabOffset)

/**
 * The tab row (reporting its offset, from which the view model decides whether the sticky copy
 * shows) and the selected section through RoleModuleContent: about, my settings, chat mode; a
 * story's about section is AboutStory.
 */
@Composable
private fun DetailSections(
    labels: List<String>, uiState: HomeDetailUiState, viewModel: HomeDetailViewModel,
    backgroundColor: Color, navController: NavController, onTabOffset: (Float) -> Unit
) {
    val selected by viewModel.selectedIndexFlow.collectAsState()
    Column(Modifier.fillMaxWidth().background(backgroundColor).padding(top = 16.dp)) {
        DetailTabRow(labels, viewModel, Modifier.fillMaxWidth().onGloballyPositioned { onTabOffset(it.positionInRoot().y) })
        AnimatedContent(targetState = selected, label = "detailSection") { section ->
            if (section == 0 && labels === storyTabs) uiState.AboutStory(viewModel, navController)
            else RoleModuleContent(uiState, viewModel, navController, uiState.workId.toLongOrNull() ?: 0L)(section)
        }
    }
}

@Composable
private fun SectionLine(text: String, onClick: (() -> Unit)? = null) {
    Text(text, color = Color.White, fontSize = 13.sp,
        modifier = Modifier.padding(top = 10.dp).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier))
}

/** About: the introduction, the stories it plays in, its plots, and the links to more of them. */
@Composable
fun HomeDetailUiState.aboutRole(viewModel: HomeDetailViewModel, navController: NavController) {
    Column {
        SectionLine(roleIntroduction)
        participatedStories.forEach { SectionLine("参演故事：$it") }
        dialogPlots.forEach { SectionLine("对话剧情：${it.name} ｜ ${it.dialogCount}条对话") }
        Text("更多剧情", color = Color(0x99FFFFFF), fontSize = 12.sp,
            modifier = Modifier.padding(top = 10.dp).clickable(onClick = NavigateMorePlots(navController, this@aboutRole, 0)))
        Text("更多故事", color = Color(0x99FFFFFF), fontSize = 12.sp,
            modifier = Modifier.padding(top = 10.dp).clickable(onClick = NavigateMorePlots(navController, this@aboutRole, 1)))
    }
}

/** A story's about section: its introduction and plots, and the link to more plots. */
@Composable
fun HomeDetailUiState.AboutStory(viewModel: HomeDetailViewModel, navController: NavController) {
    Column {
        SectionLine(roleIntroduction)
        dialogPlots.forEach { SectionLine("对话剧情：${it.name} ｜ ${it.dialogCount}条对话") }
        Text("更多剧情", color = Color(0x99FFFFFF), fontSize = 12.sp,
            modifier = Modifier.padding(top = 10.dp).clickable(onClick = NavigateMorePlots(navController, this@AboutStory, 0)))
    }
}

/**
 * My settings for this work: call name and setting open InputDialogContent, gender opens
 * GenderSelectionSheet; each saves through StringCallback (BodyContent's field 0, 1, 2), which
 * closes its dialog once the server accepts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeDetailUiState.ControlSettings(viewModel: HomeDetailViewModel, characterId: Long) {
    val scope = rememberCoroutineScope()
    val nameDialog = remember(characterId) { mutableStateOf(false) }
    val genderSheet = remember(characterId) { mutableStateOf(false) }
    val settingDialog = remember(characterId) { mutableStateOf(false) }
    Column {
        SectionLine("称呼：$callName") { nameDialog.value = true }
        SectionLine("性别：$gender") { genderSheet.value = true }
        SectionLine("设定：$mySupplementSetting") { settingDialog.value = true }
    }
    inputDialog(nameDialog.value, { nameDialog.value = false }, StringCallback(scope, viewModel, NativeToast, nameDialog, 0),
        "称呼", "请输入称呼", 20, callName, 0)
    inputDialog(settingDialog.value, { settingDialog.value = false }, StringCallback(scope, viewModel, NativeToast, settingDialog, 2),
        "设定", "请输入设定", 500, mySupplementSetting, 0)
    if (genderSheet.value) {
        val sheetState = rememberModalBottomSheetState()
        ModalBottomSheet(onDismissRequest = { genderSheet.value = false }, sheetState = sheetState, containerColor = Color(0xFF1F1F1F)) {
            with(GenderSelectionSheet(scope, sheetState, { genderSheet.value = false },
                StringCallback(scope, viewModel, NativeToast, genderSheet, 1))) { Content() }
        }
    }
}

/** A settings field's edit dialog (ParamLambda names it): InputDialogContent in a Dialog while visible. */
@Composable
fun inputDialog(
    visible: Boolean, onClose: () -> Unit, onSubmit: (String) -> Unit, title: String, label: String,
    maxLength: Int, initial: String, keyboardType: Int, isEnabled: Boolean = true
) {
    if (!visible) return
    val text = remember { mutableStateOf(initial) }
    Dialog(onDismissRequest = onClose) {
        InputDialogContent(
            remember { mutableStateOf<FocusManager?>(null) }, remember { mutableStateOf<SoftwareKeyboardController?>(null) },
            onClose, label, maxLength, keyboardType, isEnabled, onSubmit, title, text
        )()
    }
}

/** The chat modes; picking one saves it (ScreenActionCoroutine kind 1). */
@Composable
fun HomeDetailUiState.ChatMode(viewModel: HomeDetailViewModel, navController: NavController) {
    val scope = rememberCoroutineScope()
    Column {
        dialogModeList.forEach { mode ->
            SectionLine((if (mode.id == dialogModeId) "✓ " else "") + mode.name + "：" + mode.introduction) {
                scope.launch { app.home.ui.ScreenActionCoroutine(1, viewModel, mode, NativeToast, navController).run() }
            }
        }
    }
}

/** The more-functions sheet (MoreFunSheetContent): report, block, and the owner's entries. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreActionDialog(
    backgroundColor: Color, viewModel: HomeDetailViewModel, userId: String, uiState: HomeDetailUiState,
    onAction: (String) -> Unit, onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = backgroundColor) {
        with(MoreFunSheetContent(viewModel, uiState, userId, sheetState, scope, onDismiss, onAction)) { Content() }
    }
}

/** The share sheet (ShareSheetContent); picking a target closes it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionSheet(backgroundColor: Color, onVisibleChange: (Boolean) -> Unit, onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = backgroundColor) {
        with(ShareSheetContent(scope, sheetState, onDismiss) { onVisibleChange(false) }) { invoke() }
    }
}

/** The permission sheet (PermissionSheetContent): the picked label and its permission value. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionSheet(backgroundColor: Color, onItemClick: (String, Int) -> Unit, onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = backgroundColor) {
        PermissionSheetContent(scope, sheetState, onDismiss, onItemClick)
    }
}

/** The delete confirmation (DeleteDialogContent). */
@Composable
fun ConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) { DeleteDialogContent(onDismiss, onConfirm)() }
}
