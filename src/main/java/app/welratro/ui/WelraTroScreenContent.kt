/*
 * Builds the avatar-generation screen body as a composable that takes scaffold padding. It lays
 * out a scrollable column of reference image, style and description sections, then a divider and a
 * gradient generate button. Below that sits an image-picking bottom sheet, composed while
 * overlayVisible is true. Every state holder comes from the caller, so the screen reads and writes
 * shared states rather than owning any. The keyboard flag drives both the bottom padding and
 * whether touches on the content are intercepted. The button's action receives overlayVisible as
 * its submitted flag, and that same holder gates the sheet.
 */
package app.welratro.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui.my.StateSetterAction
import app.home.ui.GraphicsOffsetModifier
import app.homesearch.ui.FocusGestureHandler
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import kotlinx.coroutines.CoroutineScope
import app.tracking.AppTheme

class WelraTroScreenContent(
    private val scrollState: ScrollState,
    private val roleState: MutableState<CreateRoleUiState?>,
    private val keyboardVisible: MutableState<Boolean>,
    private val overlayVisible: MutableState<Boolean>,
    private val pickerState: MutableState<Boolean>,
    private val selectedState: MutableState<Int?>,
    private val tempState: MutableState<Boolean>,
    private val avatarUiState: State<WelraTroUiState>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController,
    private val viewModel: WelraTroViewModel,
    private val toast: NativeToast,
    private val ossManager: OssManager,
    private val scope: CoroutineScope,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // While the keyboard is shown, the bottom padding drops to 4 dp because imePadding then
        // supplies the space below. Otherwise the scaffold's bottom inset is used.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = if (keyboardVisible.value) 4.dp else innerPadding.calculateBottomPadding()
                )
                .imePadding()
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this scroll area all the height left after the divider, the 4 dp
            // spacer and the 46 dp button, which keeps the button pinned at the bottom of the
            // screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .let { base ->
                        // While the keyboard is open, touches on the content dismiss it
                        if (keyboardVisible.value) {
                            // The handler is remembered per focusManager and keyboardController
                            // pair, so recompositions reuse one instance instead of building a new
                            // one each time.
                            val handler = remember(focusManager, keyboardController) {
                                FocusGestureHandler(focusManager, keyboardController, 6)
                            }
                            // The Unit key means the pointer-input block is not restarted by
                            // recomposition while the keyboard stays open; when the keyboard
                            // closes, the modifier is dropped entirely.
                            base.pointerInput(Unit, handler)
                        } else {
                            base
                        }
                    }
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WelraTroReferenceImage(avatarUiState.value, viewModel)
                Spacer(modifier = Modifier.height(29.dp))
                WelraTroStyle(avatarUiState.value, viewModel)
                Spacer(modifier = Modifier.height(20.dp))
                // StateUpdateCallback is remembered once around keyboardVisible, so the
                // description section gets the same callback object on every recomposition.
                WelraTroDescription(roleState.value, avatarUiState.value, viewModel, keyboardVisible.value, remember {
                    StateUpdateCallback(keyboardVisible, 2)
                })
                Spacer(modifier = Modifier.weight(1f))
                // A fixed 20 dp gap ends the scroll content so the last section does not sit
                // against the divider.
                Spacer(modifier = Modifier.height(20.dp))
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5.dp,
                color = Color(0xFF343352)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Modifier order matters here. Padding comes before background, so the gradient is
            // inset 16 dp on each side. Alpha comes before background, so the gradient and the
            // text dim together to 0.5 while the description is empty. The clickable stays
            // attached either way, so taps still reach the action with an empty description.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .padding(horizontal = 16.dp)
                    .alpha(if (avatarUiState.value.description.isEmpty()) .5f else 1f)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFD07CFF),
                                Color(0xFFA963FF),
                            )
                        ),
                        shape = RoundedCornerShape(12.dp),
                    )
                    .clickable(onClick = remember(
                        avatarUiState,
                        keyboardController,
                        focusManager,
                        scope,
                        viewModel,
                        ossManager,
                        navController,
                        toast,
                    ) {
                        // Hands roleState in as busy and overlayVisible as submitted. The action
                        // is rebuilt only when one of the remember keys above changes.
                        SubmitDescriptionAction(
                            keyboardController = keyboardController,
                            focusManager = focusManager,
                            scope = scope,
                            toast = toast,
                            uiState = avatarUiState,
                            viewModel = viewModel,
                            busy = roleState,
                            store = ossManager,
                            navController = navController,
                            submitted = overlayVisible,
                        )
                    })
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "立即生成",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                    ),
                )
            }
        }
        // The sheet is composed only while overlayVisible is true. Its dismiss callback is a
        // StateSetterAction bound to that same holder, cast to () -> Unit to fit the sheet's
        // parameter.
        if (overlayVisible.value) {
            SelectImageBottomSheet(
                avatarUiState.value,
                roleState.value,
                viewModel,
                remember {
                    StateSetterAction(overlayVisible, 20) as () -> Unit
                },
                remember {
                    // The three holders are cast to MutableState<Any?> so a single
                    // GraphicsOffsetModifier can take them together. Because this remember sits
                    // inside the if, it is rebuilt each time the sheet re-enters composition after
                    // being hidden.
                    GraphicsOffsetModifier(pickerState as MutableState<Any?>, selectedState as MutableState<Any?>, tempState as MutableState<Any?>, 3)
                },
                toast
            )
        }
    }
}
