/*
 * Builds the role-selection screen from three composables. SelectRoleScreen gets a
 * SelectRoleViewModel from Koin, collects its state, calls initData once, and passes the state,
 * focus and keyboard handles to SelectRoleScreenContent2 inside composition locals. RoleCard draws
 * one role row from a SelectRoleData and the shared SelectRoleUiState: an animated check mark, an
 * avatar, the name, a sex icon, tags, and a detail button that shows only under one filter.
 * SelectRoleTextField looks like a search box but takes no typing; a tap navigates to
 * SearchRoleDestination.
 */
@file:JvmName("SelectRoleScreenKt")
package app.selectrole.ui

import app.imageload.AvatarImage
import app.resources.AppResources
import app.tracking.AppTheme
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.SearchRoleDestination
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

// Lets nested composables of the screen reach its NavController and view model.
val LocalSelectRoleViewModel = compositionLocalOf<SelectRoleViewModel?> { null }

@Composable
fun RoleCard(
    roleData: SelectRoleData,
    uiState: SelectRoleUiState,
    onClick: () -> Unit,
    onDetailClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole row is one tap target with no ripple (indication = null). The interaction source
    // is remembered so the same instance is kept across recompositions.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A role counts as selected when any entry in selectedRoleList has the same id, so
        // matching is by id, not by object identity. The list is scanned once per card on each
        // recomposition.
        val isSelected = uiState.selectedRoleList.any { it.id == roleData.id }

        // The slide direction depends on the new state. On select, the check mark slides in from
        // the left (offset -width, e.g. -24dp for the 24dp icon) while the empty box slides out to
        // the right. On deselect the directions are reversed.
        AnimatedContent(
            targetState = isSelected,
            transitionSpec = {
                if (targetState) {
                    (slideInHorizontally { w -> -w }).togetherWith(slideOutHorizontally { w -> w })
                } else {
                    (slideInHorizontally { w -> w }).togetherWith(slideOutHorizontally { w -> -w })
                }
            },
            label = "选择图标动画"
        ) { selected ->
            if (selected) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "选中",
                    tint = Color.White,
                    modifier = Modifier.size(24.dp)
                )
            } else {
                // This 24dp translucent circle (a 12dp radius on a 24dp box) matches the check
                // mark's size, so the row layout does not shift during the animation.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        AvatarImage(
            url = roleData.avatar,
            contentDescription = "角色头像",
            modifier = Modifier
                .size(42.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(10.dp))

        // weight(1f) gives this column all width left after the fixed-size indicator, avatar and
        // optional 84dp button. A long name is therefore ellipsized instead of pushing the button
        // off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The name is limited to one line and cut with an ellipsis, so card height depends
                // only on the tags below.
                Text(
                    text = roleData.name,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(modifier = Modifier.width(4.dp))

                // The icon is chosen by exact string match on sex: "男" gives maleIcon, "女" gives
                // femaleIcon, and any other value (including empty) gives defaultSexIcon.
                Image(
                    painter = painterResource(
                        if (roleData.sex == "男") {
                            AppResources.SearchResources.maleIcon
                        } else if (roleData.sex == "女") {
                            AppResources.SearchResources.femaleIcon
                        } else {
                            AppResources.SearchResources.defaultSexIcon
                        }
                    ),
                    contentDescription = "男图标",
                    modifier = Modifier.size(16.dp)
                )

                Spacer(modifier = Modifier.width(4.dp))
            }

            // The FlowRow is skipped when there are no tags, so a tagless card has no empty row
            // under the name.
            if (roleData.tags.isNotEmpty()) {
                // Tags wrap onto further lines as needed, with 4dp gaps both between tags and
                // between lines.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The tag items come from Content() of a RoleTagsLambda built from this
                    // roleData. They are emitted inside the FlowRow, which lays them out.
                    with(RoleTagsLambda(roleData)) { Content() }
                }
            }
        }

        // The detail button appears only when filterCondition equals "角色广场" exactly. Under any
        // other filter the row ends with the name column.
        if (uiState.filterCondition == "角色广场") {
            // A fixed 84×30dp pill with a two-color gradient. It has its own clickable wired to
            // onDetailClick, separate from the row's onClick.
            Row(
                modifier = Modifier
                    .width(84.dp)
                    .height(30.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF7842DA),
                                Color(0xFF933CE6)
                            )
                        ),
                        shape = RoundedCornerShape(30.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDetailClick
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(
                        AppResources.DrawableResources.detailIcon
                    ),
                    contentDescription = "角色详情图标",
                    modifier = Modifier
                        .width(14.dp)
                        .height(19.dp)
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = "角色详情",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                    )
                )
            }
        }
    }
}

/**
 * Entry point for the route. It owns the view model and keyboard/focus handles, and everything
 * visible is drawn by SelectRoleScreenContent2.
 */
@Composable
fun SelectRoleScreen(
    navController: NavController
) {
    // koinViewModel resolves the instance through the current ViewModelStoreOwner, so
    // recomposition returns the same view model rather than a new one.
    val viewModel: SelectRoleViewModel = koinViewModel()
    // The State object itself is passed down, not its value. Reads of uiState.value happen inside
    // the content, which recomposes when the view model's flow emits.
    val uiState = viewModel.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    
    // Scrolling the list dismisses the keyboard.
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    }
    
    // Keyed on Unit, this runs once when the screen enters composition and not on recompositions.
    // It runs after the first composition, so the first frame shows whatever state the view model
    // already holds.
    LaunchedEffect(Unit) {
        viewModel.initData(navController)
    }

    // Nested composables can read the NavController and view model from these locals without
    // passing them as parameters. They are also passed explicitly to SelectRoleScreenContent2.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalSelectRoleViewModel provides viewModel
    ) {
        SelectRoleScreenContent2(uiState, focusManager, keyboardController, navController, viewModel)
    }
}

/**
 * Renders a read-only search trigger. Tapping anywhere on it opens the separate search destination
 * through navController, where the actual query entry happens.
 */
@Composable
fun SelectRoleTextField(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    navController: NavController
) {
    
    // The border and background share a 20dp radius on a 36dp-high box, which gives a pill shape.
    // The start padding is 11dp against 6dp on the other sides, to inset the search icon.
    Box(
        modifier = modifier
            .border(1.dp, Color(0xFF2B2F38), RoundedCornerShape(20.dp))
            .height(36.dp)
            .background(Color(0xFF22262F), RoundedCornerShape(20.dp))
            .padding(start = 11.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { navController.navigate(SearchRoleDestination) }
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(AppResources.DrawableResources.searchIcon),
                contentDescription = "搜索图标",
                modifier = Modifier.size(16.dp)
            )

            Spacer(modifier = Modifier.width(5.dp))

            // This is fixed hint text shown in place of an input value. It is ellipsized to one
            // line so the box keeps its 36dp height.
            Text(
                text = "搜索要关联的虚拟人",
                style = TextStyle(
                    color = Color(0xFF7A7A84),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
