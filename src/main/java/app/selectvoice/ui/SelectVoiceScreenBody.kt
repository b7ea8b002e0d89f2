/*
 * Draws the voice selection screen: a gradient backdrop behind a transparent Scaffold with
 * SelectVoiceTopBar, a scrolling list filled by getSelectVoiceItem, a divider, and a gradient save
 * button. The list and the button share the same viewModel and voiceState. A tap on the button
 * hands the current voiceState.value to viewModel.selectingVoice, together with the navController
 * and toast.
 */
package app.selectvoice.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import com.dalmeren.phantombox.utils.NativeToast
import app.tracking.AppFonts

/**
 * The flow string is only forwarded to getSelectVoiceItem. voiceState is read through .value
 * inside the click lambda, so the button sends the state as it is at the moment of the tap, not as
 * it was when the screen was composed.
 */
@Composable
fun SelectVoiceScreenBody(
    navController: NavController,
    viewModel: SelectVoiceViewModel,
    voiceState: State<SelectVoiceUiState>,
    toast: NativeToast,
    flow: String
) {
    // With endY set to Float.POSITIVE_INFINITY, the gradient spans the Box's full height, so the
    // stops act as fractions of that height. On a 1000 px tall screen the blend runs from about
    // 0.5 px to 291.5 px, and the second color fills everything below.
    Box(
        modifier = Modifier.fillMaxSize().background(
            brush = Brush.verticalGradient(
                colorStops = arrayOf(
                    0.0005f to Color(0xFF0C0B11),
                    0.2915f to Color(0xFF191826)
                ),
                startY = 0f,
                endY = Float.POSITIVE_INFINITY
            )
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The transparent containerColor lets the Box gradient show through. ip is the inset for
        // the top bar and is applied before imePadding, so the content starts below the bar and
        // the column shrinks when the keyboard opens.
        Scaffold(
            topBar = {
                SelectVoiceTopBar(navController)
            },
            containerColor = Color.Transparent
        )
        { ip ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(ip)
                    .imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //region contents
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Remembered here so the scroll position survives recomposition of this
                    // column.
                    val listState = rememberLazyListState()

                    // weight(1f) here and on the enclosing Column gives the list all the height
                    // left after the divider, the 6 dp spacer and the 46 dp button. Those stay
                    // pinned at the bottom while the list scrolls.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .zIndex(1f),
                        state = listState,
                    ) { getSelectVoiceItem(navController, flow, viewModel, voiceState) }
                }
                //endregion

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = Color(0xFF343352)
                )
                // The button's horizontal padding comes before background and clickable, so both
                // the gradient and the touch area are inset 16 dp from each side.
                Spacer(modifier = Modifier.height(6.dp))

                //region save button
                Box(
                    modifier = Modifier.fillMaxWidth().height(46.dp)
                        .alpha(if (viewModel.getSelectedFilter() != "") 1f else 0.5f)
                        .zIndex(2f)
                        .padding(horizontal = 16.dp)
                        .background(
                            shape = RoundedCornerShape(12.dp),
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFD07CFF),
                                    Color(0xFFA963FF)
                                )
                            )
                        )
                        .clickable(
                            onClick = {
                                viewModel.selectingVoice(voiceState.value, navController, toast)
                            }
                        )
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.Center
                ) {
                    // contentAlignment centres the label in the 46 dp button. The whole Box is
                    // drawn at half opacity while viewModel.getSelectedFilter() returns an empty
                    // string.
                    Text(
                        text = "确 认",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                        )
                    )
                }
                //endregion
            }
        }
    }
}
