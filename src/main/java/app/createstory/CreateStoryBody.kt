package app.createstory

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.DrawableResources
import app.selectrole.model.NavigationAction
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

/**
 * The story page's top bar: the title and a back button that flags the page below and returns
 * (NavigationAction 16, NavBackIconContent's create-story branch).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CreateStoryTopBar(navController: NavController) {
    CenterAlignedTopAppBar(
        title = {
            Text("创建故事", color = Color.White, fontFamily = AppFonts.getAlibabaPuHuiTi(), fontWeight = FontWeight.Bold, fontSize = 18.sp)
        },
        navigationIcon = {
            IconButton(onClick = remember(navController) { NavigationAction(navController, 16) }) {
                Image(painterResource(DrawableResources.backIcon()), "返回", Modifier.size(22.dp))
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
    )
}

/**
 * The story page's scrolling body, made of the page's own sections: the roles (a tap on "add"
 * opens the role square, whose pick comes back as selectedRoleJson), the chapters and the signing
 * switch. The chapters' steps are StoryStateUpdater's kinds and DispatchingLambda kind 15 (add a
 * chapter at the end, then scroll to it).
 */
@Composable
internal fun CreateStoryBody(
    scrollState: ScrollState,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    isPanelVisible: MutableState<Boolean>,
    viewModel: CreateStoryViewModel,
    navController: NavController,
    uiState: State<StoryDraftState>,
    scope: CoroutineScope,
    bottomSpacing: Dp,
    isSheetVisible: MutableState<Boolean>,
    bottomInset: Dp,
) {
    val roleEditing = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 56.dp).verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        RoleSelectionSection(
            roleList = uiState.value.roles,
            onRoleSelected = {},
            onDeleteRole = remember(viewModel) { StoryStateUpdater(viewModel, 0) },
            onAddRole = remember(navController) { NavigationAction(navController, 17) },
            selected = roleEditing.value,
            onRoleEditToggle = { roleEditing.value = !roleEditing.value },
        )
        StoryDescriptionSection(
            sectioneList = uiState.value.sections,
            onSectioneUpdate = { index, openingLine, _, content, successCondition, _, _ ->
                // TextChangeHandler's places: 2 opening line, 4 story content, 5 success condition.
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.let { draft ->
                    draft.copy(sections = draft.sections.mapIndexed { i, section ->
                        if (i != index) section else section.copy(
                            openingLine = openingLine ?: section.openingLine,
                            content = content ?: section.content,
                            successCondition = successCondition ?: section.successCondition,
                        )
                    })
                }
            },
            onToggleUnfold = { index, _ ->
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.let { draft ->
                    draft.copy(sections = draft.sections.mapIndexed { i, section ->
                        if (i == index) section.copy(unfoldBool = !section.unfoldBool) else section
                    })
                }
            },
            onToggleFunction = remember(viewModel) { StoryStateUpdater(viewModel, 2) },
            onAddSection = { offset ->
                viewModel.addSection(CreateStorySection(), uiState.value.sections.size)
                scope.launch { ScrollToOffsetAction(scrollState, offset).invoke(this) }
            },
            onInsertSection = { index, _, _ ->
                StoryStateUpdater(viewModel, 2)(index)
                viewModel.addSection(CreateStorySection(), index)
            },
            onDeleteSectionCallback = remember(viewModel) { StoryStateUpdater(viewModel, 3) },
            onSectionChange = null,
        )
        Column(Modifier.padding(horizontal = 16.dp)) {
            SignSharedStoryProfit(viewModel, navController)
        }
        Spacer(Modifier.height(bottomSpacing + bottomInset))
    }
}
