/*
 * Builds the role-selection screen as a composable that the caller invokes with the scaffold's
 * inner padding. Every read of `uiState.value` subscribes the composition to the shared `State`,
 * so the search field, tab highlight, list and confirm bar all redraw from one source. User input
 * flows out through `viewModel`, either by writing `mutableState` directly or through loader
 * actions, and through `navController` via action objects. The upper column takes all spare height
 * for the search field, banner, tab row and list card, while a divider and the confirm bar stay
 * pinned below it.
 */
package app.selectrole.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.ui.my.MyNavigationAction
import app.ui.my.NavActionHandler
import app.resources.ImageResources
import app.resources.RoleDrawables
import app.search.ui.QueryUpdater
import app.tracking.AppFonts
import app.ui.components.PullToRefreshList
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel
import org.jetbrains.compose.resources.painterResource

/**
 * Content of the select-role screen: search field, create-role banner, role tabs,
 * role list and the confirm button.
 */
class SelectRoleScreenContent(
    private val uiState: State<SelectRoleUiState>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController,
    private val viewModel: SelectRoleViewModel,
) {
    /**
     * Declared as `operator fun invoke`, so an instance is called like a function, as
     * `content(innerPadding)`; only the top inset goes on the outer column, and the bottom inset
     * is turned into a spacer at the end.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val topPadding = innerPadding.calculateTopPadding()
        val spacerH = 10.dp
        val titleIconSize = 106.dp
        val titleToSearchH = 31.dp
        val searchToTabsH = 23.dp
        val titleIconContent = "添加角色图标"
        val tabContentDesc = 16.sp

        Column(
            modifier = Modifier.fillMaxSize().padding(top = topPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // `weight(1f)` gives this column whatever height is left after the divider, confirm
            // bar and spacers, so the bar stays on screen and the list shrinks instead.
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(spacerH))
                val queryState = uiState.value.selectRoleQuery
                // Keyed on `viewModel`, so one `QueryUpdater` instance is reused across
                // recompositions and replaced only when the view model changes.
                val onUpdateQueryAction = remember(viewModel) { QueryUpdater(2, viewModel) }
                SelectRoleTextField(
                    searchQuery = queryState,
                    onSearchQueryChange = onUpdateQueryAction,
                    modifier = Modifier.fillMaxWidth(),
                    navController = navController,
                )
                Spacer(Modifier.height(titleToSearchH))
                // The Box stacks its children at the top-start corner, so the icon is drawn over
                // the banner rather than beside it.
                Box(modifier = Modifier) {
                    // `indication = null` removes the ripple, and the remembered interaction
                    // source and click handler survive recomposition; a new handler is built only
                    // when `navController` changes.
                    Image(
                        painter = painterResource(RoleDrawables.createRoleImage.value),
                        contentDescription = "创建新角色",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = remember(navController) { NavActionHandler(navController, 29) }
                            )
                    )
                    Image(
                        painter = painterResource(RoleDrawables.addRoleIcon.value),
                        contentDescription = titleIconContent,
                        modifier = Modifier.size(titleIconSize)
                    )
                }
                Spacer(Modifier.height(searchToTabsH))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // A tab counts as selected only when `filterCondition` equals its label string
                    // exactly; if the state holds any other text, no tab is highlighted.
                    val tabLabels = listOf("角色广场", "我创建的角色")
                    tabLabels.forEach { label ->

                        val isSelected = uiState.value.filterCondition == label

                        // `animateFloatAsState` is called inside the loop, so each label keeps its
                        // own animation state by position; this holds because the label list is
                        // fixed in length and order.
                        val textAlpha = if (isSelected) 1.0f else 0.8f
                        val animatedAlpha by animateFloatAsState(
                            targetValue = textAlpha,
                            animationSpec = tween(durationMillis = 200),
                            label = "alpha"
                        )
                        // The weight is animated as a float and truncated with `toInt`. For
                        // example, halfway from 400 to 700 gives 550, so `FontWeight(550)` is
                        // used, which stays inside the range `FontWeight` accepts.
                        val textWeight = if (isSelected) 700f else 400f
                        val animatedWeight by animateFloatAsState(
                            targetValue = textWeight,
                            animationSpec = tween(durationMillis = 200),
                            label = "fontWeight"
                        )
                        val selectRoleIconSize = 24.dp
                        // The click first copies the state with the new `filterCondition`, keeping
                        // every other field, and only then starts `LoadRolesCoroutine`. A loader
                        // that reads the filter therefore sees the new tab. Clicking the tab that
                        // is already selected still rewrites the state and reloads.
                        Row(
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = remember(viewModel, label) { { viewModel.mutableState.value = viewModel.mutableState.value.copy(filterCondition = label); LoadRolesCoroutine(viewModel, 1)() } }
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Only the selected tab shows the 24dp icon, so the selected row is
                            // that much wider and its neighbour shifts along.
                            if (isSelected) {
                                Image(
                                    painter = painterResource(ImageResources.selectedTabIcon()),
                                    contentDescription = label,
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier.size(selectRoleIconSize)
                                )
                            }
                            Text(
                                text = label,
                                modifier = Modifier.alpha(animatedAlpha),
                                style = TextStyle(
                                    color = Color.White, fontSize = tabContentDesc,
                                    fontWeight = FontWeight(animatedWeight.toInt()),
                                    fontFamily = AppFonts.alibabaPuHuiTi,
                                )
                            )
                        }
                    }
                }
                Spacer(Modifier.height(16.dp))
                // `fillMaxSize` here fills only the height the weighted parent column has left
                // after the spacers above.
                Column(
                    modifier = Modifier.fillMaxSize().background(Color(0xFF212033), RoundedCornerShape(16.dp))
                        .padding(start = 13.dp, end = 13.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The list length comes from `characterSquareList`, and a size of zero shows
                    // `EmptyRolePlaceholder` instead. Refresh and load-more share
                    // `LoadRolesAction` and differ only in the number passed. Each action is
                    // remembered per `viewModel`.
                    PullToRefreshList(
                        isRefreshing = uiState.value.isRefreshing,
                        hasMoreData = uiState.value.hasMore,
                        enableLoadMore = true,
                        onRefresh = remember(viewModel) { LoadRolesAction(viewModel, 0) },
                        onLoadMore = remember(viewModel) { LoadRolesAction(viewModel, 1) },
                        itemCount = uiState.value.characterSquareList.size,
                        emptyContent = { EmptyRolePlaceholder.Content() },
                        content = remember(uiState, viewModel, navController) {
                            SelectRoleListContent(uiState, viewModel, navController)
                        },
                        keyboardController = keyboardController,
                        focusManager = focusManager,
                    )
                }
            }
            Spacer(Modifier.height(16.dp))

            // The bottom inset is read here to size the trailing spacer below the confirm bar.
            val bottomPadding = innerPadding.calculateBottomPadding()
            val dividerThickness = 0.5.dp
            val dividerColor = Color(0xFF343352)
            val tabsHeight = 6.dp
            val tabsHeighth = 46.dp

            val sendButtonDisabledAlpha = 0.5f
            val sendButtonEnabledAlpha = 1.0f
            val tabsStartColor = Color(0xFFD07CFF)
            val tabsEndColor = Color(0xFFA963FF)
            val tabsShape = RoundedCornerShape(12.dp)
            val tabsBorderColor = Color.White
            val tabsFontSize = 16.sp
            val tabsFontFamily = AppFonts.alibabaPuHuiTi
            val tabsFontWeight = FontWeight.W400
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(), thickness = dividerThickness, color = dividerColor
            )
            Spacer(Modifier.height(tabsHeight))
            // Modifier order matters: padding comes before background, so the gradient is inset
            // 16dp on each side, and `alpha` also dims the label. The bar drops to 0.5 alpha when
            // `selectedRoleList` is empty. This only changes how it looks, because the click
            // handler is attached either way. `zIndex(2f)` draws the bar above its column
            // siblings.
            Box(
                modifier = Modifier.fillMaxWidth().height(tabsHeighth).zIndex(2f)
                    .padding(horizontal = 16.dp)
                    .alpha(if (uiState.value.selectedRoleList.isEmpty()) sendButtonDisabledAlpha else sendButtonEnabledAlpha)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                tabsStartColor,
                                tabsEndColor
                            )
                        ), shape = tabsShape

                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(uiState, navController) {
                            // The action receives the `State` holder instead of a snapshot, so it
                            // can read the selection as it is at click time even though the
                            // handler is remembered.
                            MyNavigationAction(2, uiState, navController)
                        }
                    )
                    .align(Alignment.CenterHorizontally), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "确 认",
                    style = TextStyle(
                        color = tabsBorderColor,
                        fontSize = tabsFontSize,
                        fontFamily = tabsFontFamily,
                        fontWeight = tabsFontWeight
                    )
                )
            }
            // Guarantees some space under the bar: an inset of 0dp gives a 20dp spacer, and an
            // inset of 34dp gives exactly 34dp. The two conditions never hold at once, so exactly
            // one spacer is added.
            if (bottomPadding <= 0.dp) {
                Spacer(Modifier.height(20.dp))
            }
            if (bottomPadding > 0.dp) {
                Spacer(Modifier.height(bottomPadding))
            }
        }
    }
}
