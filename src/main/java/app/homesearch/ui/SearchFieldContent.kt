/*
 * Draws the search bar as a translucent rounded row holding a search icon, a 6 dp gap and a
 * single-line text field that takes the remaining width. The field shows
 * queryState.value.searchText and sends every edit straight to viewModel.setSearchText, so the
 * view model owns the text and the field only reflects it. Pressing the IME Search key hides the
 * keyboard, clears focus and then calls viewModel.submitSearch. Focus changes go to a
 * FocusChangeListener built from scope and focusState. SearchPlaceholderDecorator draws the
 * field's decoration from the same queryState.
 */
package app.homesearch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import app.resources.AppResources
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.painterResource

/**
 * Keeps the screen's dependencies as fields so invoke can run as a plain composable call.
 * queryState is only read, for the text and the decoration, while focusState is passed on only to
 * the focus listener.
 */
class SearchFieldContent(
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val viewModel: HomeSearchViewModel,
    private val queryState: State<HomeSearchUiState>,
    private val focusState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The height is 36 dp but the corner radius is 20 dp, so Compose scales the corners down
        // to fit and the background becomes a pill with fully round ends. The 10 dp horizontal
        // padding keeps the icon and text away from those ends.
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White.copy(0.08f), RoundedCornerShape(20.dp))
                .height(36.dp)
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(AppResources.ImageResources.searchIcon.value),
                contentDescription = "搜索图标",
                modifier = Modifier.size(16.dp)
            )
            Spacer(
                modifier = Modifier.width(6.dp)
            )
            BasicTextField(
                value = queryState.value.searchText,
                onValueChange = remember(viewModel) {
                    viewModel::setSearchText
                },
                enabled = true,
                readOnly = false,
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = app.tracking.AppFonts.getAlibabaPuHuiTi()
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = remember(viewModel, keyboardController, focusManager) {
                        // The keyboard is hidden and focus dropped before submitSearch runs, the
                        // same three steps in the same order as the Search title button uses.
                        val search: KeyboardActionScope.() -> Unit = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            viewModel.submitSearch()
                        }
                        search
                    }
                ),
                singleLine = true,
                cursorBrush = Brush.linearGradient(
                    listOf(Color.White, Color.White),
                    Offset(0f, Float.POSITIVE_INFINITY),
                    Offset(0f, 0f)
                ),
                decorationBox = { SearchPlaceholderDecorator(queryState)(it) },
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged(remember(scope) {
                        // Because this is keyed on scope alone, one listener instance is kept
                        // across recompositions while the scope stays the same. Kind 0 is passed
                        // through to FocusChangeListener unchanged.
                        FocusChangeListener(
                            scope,
                            focusState,
                            0
                        )
                    }),
                interactionSource = null
            )
        }
    }
}
