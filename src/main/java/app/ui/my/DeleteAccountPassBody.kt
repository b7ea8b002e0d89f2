/*
 * Draws the SMS-verification step of account deletion, which a screen's scaffold calls with its
 * inner padding. The class holds the view model and a State of the UI state. invoke reads the
 * phone number and the resend countdown from that state and sends each change in the code input to
 * the view model's onIntent. The layout puts a decorative image at the bottom end of a padded Box,
 * under a scrollable, centered Column holding an icon, a gradient title, a prompt, the phone line,
 * the code input and the resend label.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.VerificationCodeInput as InputCode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.resources.AppResources
import app.tracking.AppTheme
import com.dalmeren.phantombox.screens.my.DeleteAccountPassUiState
import com.dalmeren.phantombox.screens.my.DeleteAccountPassViewModel
import kotlin.jvm.functions.Function3
import org.jetbrains.compose.resources.painterResource

/**
 * Keeps no state of its own: everything shown is read from uiState at call time, so the same
 * instance can be invoked on every recomposition.
 */
class DeleteAccountPassBody(
    val viewModel: DeleteAccountPassViewModel,
    val uiState: State<DeleteAccountPassUiState>,
) {
    /**
     * Callers normally pass only innerPadding. In that case composer defaults to the current
     * composer and changed defaults to 0.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues, composer: Composer = currentComposer, changed: Int = 0) {
        // Skips only when changed masked with 0x11 is exactly 0x10 and the composer allows
        // skipping. With the default changed of 0, the mask gives 0, not 0x10, so the body is
        // emitted on every call.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
                // This start call is paired with the end call at the bottom, which sits under the
                // same isTraceInProgress check.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1783226357,
                        changed,
                        -1,
                        "com.dalmeren.phantombox.screens.my.DeleteAccountPassScreen.<anonymous>.<anonymous> (DeleteAccountPassScreen.kt:163)"
                    )
                }

                // This padding stacks with the Column's own padding. Inside the scaffold's inner
                // padding, content ends up 12+12 = 24dp from each side and 40+100 = 140dp from the top.
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(start = 12.dp, top = 40.dp, end = 12.dp, bottom = 16.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // back bg
                    Image(
                        painter = painterResource(AppResources.StoryResources.teenModeBg1.value),
                        contentDescription = null,
                        modifier = Modifier
                            .width(300.dp)
                            .align(Alignment.BottomEnd)
                            .offset(x = 80.dp, y = (-40).dp),
                        contentScale = ContentScale.FillWidth,
                    )
                    // The padding comes before verticalScroll, so it stays fixed and only the
                    // content inside scrolls once it is taller than the space left.
                    Column (
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 12.dp, top = 100.dp, end = 12.dp, bottom = 16.dp)
                            .verticalScroll(rememberScrollState())
                        ,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 顶部图标
                        Image(
                            painter = painterResource(AppResources.StoryResources.topIcon),
                            contentDescription = null,
                            modifier = Modifier.width(182.dp),
                            contentScale = ContentScale.FillWidth,
                        )

                        // The negative y offset pulls the title up over the icon's lower edge. An
                        // offset moves only the drawing, not the measured size, so the Column
                        // still reserves the full gap below the icon.
                        Text(
                            text = "注销账号",
                            fontWeight = FontWeight(700),
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                            fontSize = 24.sp,
                            modifier = Modifier
                                .offset(y = (-22).dp),
                            style = TextStyle(
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color.White,
                                        Color(0xFFCC9DFF)
                                    )
                                )
                            )
                        )

                        // textAlign centers the wrapped lines, while the Column's alignment only
                        // centers the block as a whole.
                        Text(
                            text = "若要继续，你需要完成短信验证。请输入我们通过短信发送的验证码",
                            fontSize = 14.sp,
                            color = Color.White,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .offset(y = (-18).dp)
                                .alpha(0.8f)
                        )

                        // Reading uiState.value during composition subscribes this body to the
                        // state, so a new phone number redraws the line.
                        Text(
                            text = "验证码已发送至 ${uiState.value.userInfo.phone}",
                            fontSize = 12.sp,
                            color = Color.White,
                            fontWeight = FontWeight(400),
                            modifier = Modifier
                                .offset(y = (-18).dp)
                                .alpha(0.5f)
                        )

                        Spacer(Modifier.height(24.dp))

                        // Each change in the code input goes straight to viewModel::onIntent as a
                        // bound reference, so this body keeps no code text. The 17dp bottom
                        // padding adds to the 16dp spacer below it.
                        InputCode(
                            onCodeChange = viewModel::onIntent,
                            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 17.dp)
                        ) { }

                        // After this spacer, the resend label shows the countdown while
                        // secondTimes is above 0: for example, 30 appends 30s. At 0 or below it
                        // shows the plain label.
                        Spacer(Modifier.height(16.dp))

                        // 重发
                        Text(
                            text = if (uiState.value.secondTimes > 0) "重新发送 ${uiState.value.secondTimes}s" else "重新发送",
                            fontSize = 12.sp,
                            color = Color(0x80FFFFFF),
                            fontWeight = FontWeight(400),
                            modifier = Modifier.offset(y = (-18).dp)
                        )
                    }
                }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
        }
    }
}
