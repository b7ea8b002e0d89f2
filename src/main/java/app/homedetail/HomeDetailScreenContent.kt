/*
 * Builds the scrollable detail screen for one work of type "角色" or "故事". The screen has a spacer
 * and gradient header with the name and ID, an author card with a follow button and three
 * counters, the type-specific detail body, and the dialogs and sheets drawn over it. Every value
 * comes from the constructor: the caller owns the ui state, scroll state, colour, coroutine scopes
 * and the four visibility flags, and this class only reads them or flips the flags from callbacks.
 * invoke delegates to renderContent, so an instance can be passed as a composable PaddingValues
 * content lambda. A sticky tab row is drawn over the scroll column only while the view model's
 * selectedFlow is true, and the detail body reports offsets back through updateTabOffset.
 */
package app.homedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import app.imageload.AvatarImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.components.NavControllerHolder
import org.jetbrains.compose.resources.painterResource
import app.resources.ImageResources2
import app.resources.AppResources
import com.dalmeren.phantombox.navigation.AuthorDetailDestination
import app.tracking.AppFonts

/**
 * Holds no state of its own: every constructor value is owned by the caller and read during
 * composition, so a change to any State or MutableState field recomposes the content. density and
 * screenHeight are plain values and change only when a new instance is built. launchScope is
 * handed to the menu handler, and asyncScope runs the delete. Implementing the composable function
 * type lets the instance stand wherever content of type (PaddingValues) -> Unit is expected.
 */
class HomeDetailScreenContent(
    val itemId: Int,
    val viewModel: HomeDetailViewModel,
    val entryKey: String,
    val navController: NavController,
    val selectedItemState: State<HomeDetailUiState>,
    val launchScope: CoroutineScope,
    val asyncScope: CoroutineScope,
    val nestedScrollConnection: ScrollEdgeConnection,
    val scrollState: ScrollState,
    val backgroundColorState: MutableState<Color>,
    val screenHeight: Float,
    val aigcTag: String?,
    val bottomBarHeightState: MutableState<Dp>,
    val actionHandler: NavControllerHolder,
    val density: Density,
    val dialogVisibleState: MutableState<Boolean>,
    val sheetVisibleState: MutableState<Boolean>,
    val permissionSheetVisibleState: MutableState<Boolean>,
    val deleteDialogVisibleState: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    /**
     * Builds the whole tree in one pass: the outer Column holds the scroll area, and the four
     * overlays are emitted after it, so they sit outside the scrolling content. Reading
     * selectedItemState.value at the top subscribes this scope, so any new HomeDetailUiState
     * recomposes the whole screen.
     */
    @Composable
    private fun renderContent(innerPadding: PaddingValues) {
        // 直接使用传入的 selectedItemState
        val uiState = selectedItemState.value

        // Keyed on itemId, so the loader runs once when the screen enters composition. It runs
        // again, with the previous run cancelled, only if a different itemId is passed;
        // recompositions with the same id do not repeat it.
        LaunchedEffect(itemId) {
            // A new UserIdLoader is built for each launch and is given only the view model.
            UserIdLoader(viewModel).run()
        }

        // 渲染主层级
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this Box all height left under the top padding. The nested scroll
            // connection is attached to this parent, so it sees the scroll deltas of the inner
            // verticalScroll.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .nestedScroll(nestedScrollConnection),
            ) {
                // The sticky tab row exists only while selectedFlow holds true, and collectAsState
                // recomposes this Box on each emission.
                if (viewModel.selectedFlow.collectAsState().value) {
                    // Only "角色" and "故事" get a row; any other workType shows none even when the
                    // flag is true.
                    when (uiState.workType) {
                        "角色" -> {
                            // Declared before the scroll column but given zIndex 2f, so it draws
                            // over the scrolling content instead of under it. It is filled with
                            // the same colour as the content area, so it covers what scrolls
                            // beneath, and TopCenter pins it to the top of the Box.
                            StickyRoleTabRow(
                                uiState,
                                viewModel,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(backgroundColorState.value)
                                    .padding(start = 16.dp, end = 16.dp, bottom = 18.dp)
                                    .align(Alignment.TopCenter)
                                    .zIndex(2f)
                            )
                        }

                        "故事" -> {
                            // Same placement and styling as the role row, so a different workType
                            // swaps the row without moving it.
                            StickyStoryTabRow(
                                uiState,
                                viewModel,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(backgroundColorState.value)
                                    .padding(start = 16.dp, end = 16.dp, bottom = 18.dp)
                                    .align(Alignment.TopCenter)
                                    .zIndex(2f)
                            )
                        }

                        else -> {}
                    }
                }

                // Uses the caller's scrollState, so the offset survives recomposition and stays
                // readable outside. Everything from the top spacer to the bottom spacer scrolls as
                // one block.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 162dp gap at the top of the scroll content is also subtracted in the
                    // minimum-height formula below, so the two values must change together.
                    Spacer(modifier = Modifier.height(162.dp))

                    // The Box is as tall as the larger of the 204dp gradient and the text column.
                    // The text column is aligned to the bottom, so the name and ID sit on the
                    // opaque end of the gradient.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // 渐变层放在滚动层最底层
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(204.dp)
                                .background(
                                    Brush.verticalGradient(
                                        colors = listOf(Color.Transparent, backgroundColorState.value)
                                    )
                                )
                        )

                        // The 16dp horizontal padding matches the content column below, so the
                        // header text lines up with the author card.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // AI生成内容显示（仅当有标签时）
                            if (aigcTag?.contains("-aigc") == true) {
                                // Shown only when aigcTag is non-null and contains "-aigc".
                                // Comparing with true turns a null tag into false rather than a
                                // nullable Boolean.
                                Text(
                                    text = "内容由AI生成",
                                    modifier = Modifier
                                        .height(22.dp)
                                        .alpha(0.3f),
                                    style = TextStyle(
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                        lineHeight = 22.sp
                                    )
                                )
                                // This 2dp gap is inside the same if, so without the label no
                                // extra space is added.
                                Spacer(modifier = Modifier.height(2.dp))
                            }

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // workType picks the 24dp icon. Any other value leaves only the
                                // 1dp spacer before the name.
                                when (uiState.workType) {
                                    "角色" -> Image(
                                        painter = painterResource(ImageResources2.roleAvatarIcon()),
                                        contentDescription = "角色头像",
                                        modifier = Modifier.size(24.dp)
                                    )
                                    "故事" -> Image(
                                        painter = painterResource(AppResources.HomeDetailDrawables.dialogueStoryIcon.value),
                                        contentDescription = "故事头像",
                                        modifier = Modifier.size(24.dp)
                                    )
                                    else -> {}
                                }
                                Spacer(modifier = Modifier.width(1.dp))

                                // roleName is shown for both work types, in 18sp W900 white.
                                Text(
                                    text = uiState.roleName,
                                    style = TextStyle(
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.W900,
                                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                    )
                                )
                            }

                            // The 5dp gap separates the name row from the ID line.
                            Spacer(modifier = Modifier.height(5.dp))

                            // Built by string concatenation, so workId appears through its
                            // toString; for example, workId 1024 gives 作品ID：1024.
                            Text(
                                text = "作品ID：" + uiState.workId,
                                style = TextStyle(
                                    color = Color(0xFFFFFFFF),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                )
                            )

                            // This closing 13dp gap sits inside the bottom-aligned column, so it
                            // counts toward the header height.
                            Spacer(modifier = Modifier.height(13.dp))
                        }
                    }

                    // A solid block in the background colour holding the author card, the detail
                    // body and the bottom spacer. Example: screenHeight 800 and a 56dp bottom bar
                    // give (800 - 56).dp - 162.dp = 582dp. screenHeight is used as a dp number,
                    // and reading bottomBarHeightState.value here recomposes the block when the
                    // bar height changes.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            // 内容区至少填满屏幕高度减去底栏高度和顶部留白
                            .defaultMinSize(
                                minHeight = (screenHeight - bottomBarHeightState.value.value).dp - 162.dp
                            )
                            .background(backgroundColorState.value)
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The 7dp gap separates the gradient header from the author card.
                        Spacer(modifier = Modifier.height(7.dp))

                        // The whole author card is one tap target with no ripple, because
                        // indication is null. The interaction source is remembered, so the same
                        // instance is kept across recompositions.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    Color(0x33000000),
                                    RoundedCornerShape(12.dp)
                                )
                                .padding(start = 13.dp, top = 12.dp, end = 13.dp, bottom = 11.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Reads selectedItemState.value when tapped rather than the
                                    // uiState captured at composition, so navigation uses the
                                    // latest authorId. It goes through
                                    // actionHandler.navController, not the navController field.
                                    actionHandler.navController.navigate(AuthorDetailDestination(0, selectedItemState.value.authorId))
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // SpaceBetween pushes the follow button, when present, to the end of
                            // the row.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) lets the avatar and text take only the width left
                                // after the follow button.
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The same avatarPlaceholder painter is passed for both
                                    // placeholder and error, so loading and a failed load look
                                    // alike.
                                    AvatarImage(
                                        uiState.authorImage,
                                        "作者头像",
                                        Modifier
                                            .size(36.dp)
                                            .clip(CircleShape),
                                        placeholder = painterResource(resource = ImageResources2.avatarPlaceholder()),
                                        error = painterResource(resource = ImageResources2.avatarPlaceholder())
                                    )
                                    // The 6dp gap sits between the 36dp circular avatar and the
                                    // name column.
                                    Spacer(modifier = Modifier.width(6.dp))
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // The author name in 14sp bold sits above the 11sp
                                        // introduction, with a 2dp gap between them.
                                        Text(
                                            text = uiState.authorName,
                                            style = TextStyle(
                                                color = Color(0xFFFFFFFF),
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.W700,
                                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                                            )
                                        )
                                        Spacer(modifier = Modifier.height(2.dp))
                                        Text(
                                            text = uiState.authorIntroduction,
                                            style = TextStyle(
                                                color = Color(0xFFFFFFFF),
                                                fontSize = 11.sp,
                                                fontWeight = FontWeight.W400,
                                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                                            )
                                        )
                                    }
                                }

                                // 自己的作品不显示关注按钮
                                if (viewModel.getDescriptionFlow().value != uiState.authorId) {
                                    // The button's look comes from isFollowAuthor in the composed
                                    // uiState. The click builds a ToggleAction from the State
                                    // itself, so the toggle works on the current value rather than
                                    // this snapshot.
                                    FollowButton(uiState.isFollowAuthor) {
                                        ToggleAction(viewModel, selectedItemState, 2).invoke()
                                    }
                                }
                            }

                            // The 8dp gap separates the author row from the counters.
                            Spacer(modifier = Modifier.height(8.dp))

                            // Three equal-weight 40dp cells spaced 8dp apart. Each count is shown
                            // through toString with no formatting, so 12345 appears as 12345.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // The follow-count cell shows its number over the label 关注.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(40.dp)
                                        .background(
                                            Color(0x0DFFFFFF),
                                            RoundedCornerShape(4.dp)
                                        ),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = uiState.followCount.toString(),
                                        style = TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.W900,
                                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                                        )
                                    )
                                    Text(
                                        text = "关注",
                                        style = TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.W400,
                                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                                        )
                                    )
                                }

                                // The fan-count cell uses the same layout, with the label 粉丝.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(40.dp)
                                        .background(
                                            Color(0x0DFFFFFF),
                                            RoundedCornerShape(4.dp)
                                        ),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = uiState.fanCount.toString(),
                                        style = TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.W900,
                                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                                        )
                                    )
                                    Text(
                                        text = "粉丝",
                                        style = TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.W400,
                                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                                        )
                                    )
                                }

                                // The like-count cell uses the same layout, with the label 获赞.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(40.dp)
                                        .background(
                                            Color(0x0DFFFFFF),
                                            RoundedCornerShape(4.dp)
                                        ),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = uiState.likeCount.toString(),
                                        style = TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.W900,
                                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                                        )
                                    )
                                    Text(
                                        text = "获赞",
                                        style = TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.W400,
                                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                                        )
                                    )
                                }
                            }
                        }

                        // The detail body is chosen by workType; any other value leaves only the
                        // author card. Each offset the body reports is forwarded unchanged to
                        // updateTabOffset together with the current density and innerPadding.
                        when (uiState.workType) {
                            "角色" -> RoleDetailContent(
                                uiState,
                                viewModel,
                                backgroundColorState.value,
                                navController
                            ) { offset ->
                                viewModel.updateTabOffset(offset, density, innerPadding)
                            }
                            "故事" -> StoryDetailContent(
                                uiState,
                                viewModel,
                                backgroundColorState.value,
                                navController
                            ) { offset ->
                                viewModel.updateTabOffset(offset, density, innerPadding)
                            }
                            else -> {}
                        }

                        // The bottom inset is applied here inside the scroll content, not on the
                        // outer Column. Content can therefore extend under that inset while its
                        // end can still be scrolled clear of it. Example: a bottom padding of 34dp
                        // gives a 34dp spacer, and 0dp falls back to 10dp.
                        Spacer(
                            modifier = Modifier.height(
                                if (innerPadding.calculateBottomPadding() > 0.dp) {
                                    innerPadding.calculateBottomPadding()
                                } else {
                                    10.dp
                                }
                            )
                        )
                    }
                }
            }
        }

        // The overlays follow the main Column, so they are composed outside the scroll area
        // whatever the scroll position. Each is driven by a caller-owned flag, and its dismiss
        // callback only sets that flag to false.
        if (dialogVisibleState.value) {
            // Gets the current selectedItemState.value. Each chosen action builds a new
            // MenuActionHandler holding all four visibility states and launchScope, so one menu
            // choice can open the action sheet, the permission sheet or the delete dialog.
            MoreActionDialog(
                backgroundColorState.value,
                viewModel,
                entryKey,
                selectedItemState.value,
                { action ->
                    MenuActionHandler(
                        navController,
                        viewModel,
                        sheetVisibleState,
                        permissionSheetVisibleState,
                        deleteDialogVisibleState,
                        selectedItemState,
                        launchScope,
                        dialogVisibleState
                    )(action)
                },
                { dialogVisibleState.value = false }
            )
        }

        if (sheetVisibleState.value) {
            // The first callback sets visibility to whatever the sheet passes; the second always
            // hides it.
            ActionSheet(
                backgroundColorState.value,
                { visible -> sheetVisibleState.value = visible },
                { sheetVisibleState.value = false }
            )
        }

        if (permissionSheetVisibleState.value) {
            PermissionSheet(
                backgroundColorState.value,
                { reason, detail ->
                    viewModel.submitFeedback(reason, detail)
                    // The sheet is hidden only after submitFeedback returns, so if that call
                    // throws, the sheet stays open.
                    permissionSheetVisibleState.value = false
                },
                { permissionSheetVisibleState.value = false }
            )
        }

        if (deleteDialogVisibleState.value) {
            ConfirmDialog(
                {
                    // Runs the delete on asyncScope in a fixed order: deleteWork first, then the
                    // key written to the previous back-stack entry, then the pop. That order means
                    // the previous screen finds the key when it shows again. workId is read from
                    // stateFlow after deleteWork; with no previous entry, the ?. calls skip the
                    // write but the pop still runs.
                    asyncScope.launch {
                        viewModel.deleteWork()
                        // My works (MyScreenNavEffect) drop the deleted work by this key.
                        navController.previousBackStackEntry?.savedStateHandle?.set("deleteWorkIdDetail", viewModel.stateFlow.value.workId)
                        navController.popBackStack()
                    }
                    // Runs as soon as launch returns, so the dialog closes at once without waiting
                    // for the delete or the navigation.
                    deleteDialogVisibleState.value = false
                },
                { deleteDialogVisibleState.value = false }
            )
        }
    }

    /**
     * Satisfies the function type, so calling the instance with padding renders the screen.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        renderContent(innerPadding)
    }

}
