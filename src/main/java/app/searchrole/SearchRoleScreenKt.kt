/*
 * Builds the pieces of a role search screen with Compose: a row card for one role, the screen
 * entry point and a rounded search field. SearchRoleScreen gets its view model from Koin and
 * collects its state. It publishes the nav controller and view model to descendants through
 * composition locals, then hands the state, focus and keyboard handles to SearchRoleScreenBody.
 * The search field is controlled: the caller owns the text and receives edits, clears and the
 * keyboard's search action through callbacks.
 */
@file:JvmName("SearchRoleScreenKt")
package app.searchrole

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.imageload.AvatarImage
import app.resources.ImageResources
import app.resources.ImageResources2
import app.resources.StoryResources
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.searchRole.SearchRoleViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * Defaults to null, so any reader outside the provider in SearchRoleScreen gets null and must
 * handle it.
 */
val LocalSearchRoleViewModel: ProvidableCompositionLocal<SearchRoleViewModel?> =
    compositionLocalOf { null }

@Composable
fun RoleCard(data: SearchRoleData, uiState: SearchRoleUiState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Remembered so the same source survives recomposition; with indication set to null below,
    // taps on the card show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on onClick, so the wrapper lambda keeps its identity until the caller passes a
    // different callback.
    val onClickCallback = remember(onClick) { { onClick() } }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 12.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClickCallback
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The avatar is cropped to fill a 42dp square and then clipped to a circle.
        AvatarImage(
            data.avatar,
            "角色头像",
            Modifier.size(42.dp).clip(CircleShape),
            ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Weight 1f gives this column all the row width left after the avatar and its 10dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val textStyle = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                fontFamily = AppFonts.getAlibabaPuHuiTi()
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The name is kept to one line and ends in an ellipsis when too long, so the sex
                // icon stays beside it.
                Text(
                    data.name,
                    style = textStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The icon is chosen by exact string match: "男" gives the male icon, "女" the
                // female icon, and any other value, including an empty string, gives the other-sex
                // icon.
                Image(
                    painter = painterResource(
                        if (data.sex == "男") {
                            ImageResources.maleIcon()
                        } else if (data.sex == "女") {
                            ImageResources.femaleIcon()
                        } else {
                            StoryResources.otherSexIcon()
                        }
                    ),
                    contentDescription = "男图标",
                    modifier = Modifier.size(16.dp)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // With no tags the FlowRow is skipped entirely, though the 4dp spacer above still
            // takes its height.
            if (data.tags.isNotEmpty()) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // RoleTagsContent(data) returns a lambda, which is applied here to the FlowRow
                    // scope so the tags are laid out and wrapped by this FlowRow with 4dp gaps.
                    RoleTagsContent(data)(this)
                }
            }
        }
    }
}

@Composable
fun SearchRoleScreen(navController: NavController) {
    // The view model comes from Koin and lives as long as the current view model store owner, not
    // just this composition.
    val viewModel: SearchRoleViewModel = koinViewModel()
    // uiState is the State holder itself, not its value, so the body reads the current value
    // whenever it recomposes.
    val uiState = viewModel.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val lazyListState = rememberLazyListState()
    // Hide the keyboard and drop focus while the list is being scrolled
    LaunchedEffect(lazyListState.isScrollInProgress) {
        if (lazyListState.isScrollInProgress) {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    }
    // Descendants can read the nav controller and view model from these locals instead of having
    // them passed down as parameters.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalSearchRoleViewModel provides viewModel
    ) {
        // SearchRoleScreenBody returns a composable lambda, and the trailing call invokes it
        // inside the provider scope so the locals above are visible to it.
        SearchRoleScreenBody(uiState, focusManager, keyboardController, navController, viewModel)()
    }
}

@Composable
fun SearchRoleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: () -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager?,
    modifier: Modifier = Modifier
) {
    // The same shape is given to both the border and the background so their rounded corners
    // match.
    val shape = RoundedCornerShape(20.dp)
    val borderColor = Color(0xFF2B2F38)
    val backgroundColor = Color(0xFF22262F)

    // Order matters: the border and background are drawn over the full 36dp height, and the
    // padding that follows only insets the content, 11dp at the start and 6dp on the other sides.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
            .border(1.dp, borderColor, shape)
            .height(36.dp)
            .background(backgroundColor, shape)
            .padding(11.dp, 6.dp, 6.dp, 6.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(ImageResources2.searchIcon),
                contentDescription = "搜索图标",
                modifier = Modifier.size(16.dp)
            )
            val spacingPx = 5f
            // 5f.dp is 5 dp; this one value is used for the gap after the search icon and the gap
            // before the clear icon.
            val spacing = spacingPx.dp
            Spacer(modifier = Modifier.width(spacing))
            val textStyle = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFonts.getAlibabaPuHuiTi()
            )
            // Both stops are white, so the cursor is drawn solid white whatever the gradient's
            // start and end points are.
            val cursorBrush = Brush.linearGradient(
                listOf(Color.White, Color.White),
                start = Offset(0f, Float.POSITIVE_INFINITY),
                end = Offset(0f, 0f)
            )
            val keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            )
            // When the keyboard's search key is pressed, the keyboard is hidden and focus cleared
            // first, then onSearch runs; either handle may be null, and is then skipped.
            val keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                    focusManager?.clearFocus()
                    onSearch()
                }
            )
            // The field only shows value and reports edits through onValueChange; if the caller
            // does not store the new text, the typed text does not appear.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                cursorBrush = cursorBrush,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The hint is drawn only while value is empty, in the same box under the
                        // inner field.
                        if (value.isEmpty()) {
                            Text("搜索要关联的虚拟人")
                        }
                        innerTextField()
                    }
                }
            )
            // The clear button, with its leading spacer, appears only while the field holds at
            // least one character.
            if (value.length > 0) {
                Spacer(modifier = Modifier.width(spacing))
                // Clearing sends an empty string through onValueChange, so the caller's state
                // empties the field and the hint returns.
                val onClearClick = remember(onValueChange) {
                    { onValueChange("") }
                }
                val clearIcon = ImageResources2.clearIcon()
                // Because it is remembered inside the if branch, this source is dropped when the
                // field becomes empty and a new one is made when text comes back.
                val clearInteractionSource = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(clearIcon),
                    contentDescription = "搜索删除",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = clearInteractionSource,
                            indication = null,
                            onClick = onClearClick
                        )
                )
            }
        }
    }
}
