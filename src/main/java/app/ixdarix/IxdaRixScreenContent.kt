/*
 * Builds a screen with a dark vertical gradient behind a transparent Scaffold, a scrolling list in
 * the middle and a fixed bottom bar holding one or two buttons. The caller owns all state:
 * listState, uiState, inputText and showPhantomConfirmState are hoisted in. This composable only
 * reads uiState and viewModel.currentScreen to decide layout and passes the rest on. The list
 * items come from MakingTypeSelectionContent().dispatch, and the complete button hands its inputs
 * to completeCharacterConfig.
 */
package app.ixdarix

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixUiState
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.CoroutineScope

/**
 * Parameters are forwarded to different places. listState drives the LazyColumn, and inputText
 * goes only to dispatch. route is shared by NavigationAction and completeCharacterConfig. scope
 * and showPhantomConfirmState go only to completeCharacterConfig.
 */
@Composable
fun IxdaRixScreenContent(
    navController: NavController,
    listState: LazyListState,
    uiState: State<IxdaRixUiState>,
    viewModel: IxdaRixViewModel,
    inputText: State<String>,
    toast: NativeToast,
    route: String,
    scope: CoroutineScope,
    showPhantomConfirmState: MutableState<Boolean>
) {

    // With endY at infinity the gradient spans the whole box height. Colors blend between the two
    // stops, and everything below the second stop is the second color. For example, on an
    // 800px-tall box the blend finishes near 233px (0.2915 × 800), and the lower part is solid.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0005f to Color(0xFF0C0B11),
                        0.2915f to Color(0xFF191826)
                    ),
                    startY = 0f,
                    endY = Float.POSITIVE_INFINITY
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The transparent container lets the Box gradient show through. innerPadding reserves room
        // for the top bar, and the inner Column applies it before imePadding, so an open keyboard
        // shrinks the content and lifts the bottom bar above it.
        Scaffold(
            topBar = { IxdaRixTopBarContent(navController) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives this column all height left after the divider, spacer and
                // button row, which keeps those pinned at the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The LazyColumn sits at zIndex 1f, below the buttons at 2f. Because listState
                    // comes from the caller, the scroll position is held outside this composable.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .zIndex(1f),
                        state = listState
                    ) {
                        // A new MakingTypeSelectionContent is created on each recomposition. It
                        // receives this LazyListScope as listScope so it can emit items into this
                        // list. uiState and inputText are passed as State objects rather than
                        // values, so they are read wherever dispatch uses them.
                        MakingTypeSelectionContent().dispatch(
                            listScope = this,
                            uiState = uiState,
                            viewModel = viewModel,
                            inputText = inputText,
                            toast = toast
                        )
                    }
                }

                // --- Bottom Bar ---
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = Color(0xFF343352)
                )
                
                // There is a 6dp gap between the divider and the buttons. No spacer follows the
                // row, so the buttons sit on the padded bottom edge.
                Spacer(modifier = Modifier.height(6.dp))

                // When the return button is absent, the complete button's weight(1f) fills the
                // whole row. Its alpha drops to 0.5 while uiState has no selected voices. Reading
                // uiState.value here recomposes the row when the selection changes.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Show return button only in CreateRoleScreen
                    if (viewModel.currentScreen.value == "CreateRoleScreen") {
                        // This shows only when currentScreen equals "CreateRoleScreen". Clicking
                        // replaces this screen with the voice square.
                        Box(
                            modifier = Modifier
                                .width(127.dp)
                                .height(46.dp)
                                .zIndex(2f)
                                .background(Color(0x1AA963FF), RoundedCornerShape(12.dp))
                                .clickable { NavigationAction(navController, route, 2)() },
                            contentAlignment = Alignment.Center
                        ) {
                            // fillMaxWidth inside the fixed 127dp box, together with
                            // TextAlign.Center, centers the label. It uses the same style as the
                            // complete label.
                            Text(
                                text = "返回音色广场",
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                    textAlign = TextAlign.Center
                                ),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }

                        // This 10dp gap is added only along with the return button, so the
                        // complete button starts at the row's left edge when that button is
                        // absent.
                        Spacer(modifier = Modifier.width(10.dp))
                    }

                    // Complete button logic
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                            .zIndex(2f)
                            .alpha(if(uiState.value.selectedVoices.isEmpty()) 0.5f else 1f)
                            .background(
                                Brush.horizontalGradient(
                                    colors = listOf(Color(0xFFD07CFF), Color(0xFFA963FF))
                                ),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clickable { completeCharacterConfig(viewModel, route, navController, scope = scope, toast = toast, showPhantomConfirmState = showPhantomConfirmState, latestProfileState = uiState) },
                        contentAlignment = Alignment.Center
                    ) {
                        // The alpha is set on the parent Box, so the label dims with its
                        // background. The clickable has no enabled condition, so taps still reach
                        // completeCharacterConfig while the button is dimmed. That function
                        // receives uiState as latestProfileState.
                        Text(
                            text = "完成了",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}
