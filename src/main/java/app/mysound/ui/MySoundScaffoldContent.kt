/*
 * Builds the scaffold body as a callable composable: it takes the scaffold's inner padding, fills
 * it with a scrolling list driven by the view model's UI state, and pins a divider and a button
 * row beneath it. The list items get the current state snapshot together with the list state,
 * scope, role name and navigation controller. The buttons read the current screen and selected
 * voice id from the same view model and send taps either to NavigationAction or to confirmMySound.
 */
package app.mysound.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.collectAsState
import app.ixdarix.NavigationAction
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the composable function type lets an instance be called like a lambda, as
 * MySoundScreenContent does with its Scaffold padding; the constructor arguments are simply held
 * until that call.
 */
class MySoundScaffoldContent(
    private val listState: LazyListState,
    private val selectedItem: MutableState<MutableList<String>>,
    private val dialogState: MutableState<Boolean>,
    private val pageState: State<String>,
    private val navController: NavController,
    private val viewModel: MySoundViewModel,
    private val toast: NativeToast,
    private val roleName: String,
    private val scope: CoroutineScope,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(it: PaddingValues) {
        // Collecting uiState here subscribes this composition to it, so each new emission
        // recomposes the body and the list receives the latest value.
        val uiState = viewModel.uiState.collectAsState()
        // The scaffold padding is applied before the IME inset, so the button row rises above the
        // on-screen keyboard instead of being covered by it.
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .padding(it)
                .imePadding(),
        ) {
            // Weight 1f gives this column all the height left after the divider, spacer and button
            // row are measured, which keeps them pinned at the bottom.
            Column(
                modifier =
                Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp, vertical = 0.dp),
            ) {
                // listState comes from the caller, so the scroll position lives outside this
                // object rather than being created here.
                LazyColumn(
                    modifier =
                    Modifier
                        .weight(1f)
                        .zIndex(1f)
                        .animateContentSize(animationSpec = tween(300)), // 平滑过渡
                    state = listState,
                    content = {
                        mySoundListItems(uiState.value, viewModel, scope, listState, roleName, navController)
                    },
                )
            }

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5.dp, // 分隔线粗细
                color = Color(0xFF343352),
            )
            Spacer(modifier = Modifier.height(6.dp))

            // 底部按钮区域
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Only on the "CreateRoleScreen" screen does the row gain a fixed 127dp button and
                // a 10dp gap, and the confirm button's weight takes whatever width remains. On a
                // 360dp-wide screen the row has 328dp after its 16dp side padding, so confirm is
                // 191dp wide here and 328dp otherwise.
                if (viewModel.currentScreen.value == "CreateRoleScreen") {
                    // A tap builds a NavigationAction from the controller, the role name and 2,
                    // then invokes it at once.
                    Box(
                        modifier =
                        Modifier
                            .width(127.dp)
                            .height(46.dp)
                            .zIndex(2f)
                            .background(
                                color = Color(0x1AA963FF),
                                shape = RoundedCornerShape(12.dp),
                            )
                            .clickable { NavigationAction(navController, roleName, 2).invoke() },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label fills the box width so that TextAlign.Center centres it
                        // horizontally, while the box's contentAlignment handles vertical
                        // centring.
                        Text(
                            text = "\u8fd4\u56de\u97f3\u8272\u5e7f\u573a",
                            modifier = Modifier.fillMaxWidth(),
                            style =
                            TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppFonts.alibabaPuHuiTi,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                }
                // Alpha drops to 0.5 whenever getSelectedVoiceId() returns a blank string. The
                // clickable is attached in both cases, so taps still reach confirmMySound, which
                // also receives the toast.
                Box(
                    modifier =
                    Modifier
                        .weight(1f)
                        .height(46.dp)
                        .zIndex(2f)
                        .alpha(if (viewModel.getSelectedVoiceId().isBlank()) 0.5f else 1f)
                        .background(
                            brush =
                            Brush.horizontalGradient(
                                colors =
                                listOf(
                                    Color(0xFFD07CFF), // 渐变色1
                                    Color(0xFFA963FF), // 渐变色2
                                ),
                            ),
                            shape = RoundedCornerShape(12.dp),
                        )
                        .clickable {
                            // The selection is read at tap time.
                            confirmMySound(viewModel, navController, toast)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "\u786e \u8ba4",
                        modifier = Modifier.fillMaxWidth(),
                        style =
                        TextStyle(
                            color = Color.White, // 按钮文字颜色
                            fontSize = 16.sp, // 字体大小
                            fontWeight = FontWeight.W400,
                            fontFamily = AppFonts.alibabaPuHuiTi,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
            }
        }
    }
}
