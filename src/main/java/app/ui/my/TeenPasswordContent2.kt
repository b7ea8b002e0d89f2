/*
 * Builds the teen-mode password screen: a background picture, a header image with a gradient
 * title, a prompt that depends on the step, and a code input. The prompt is chosen from
 * TeenPasswordUiState's step, isAsPassword and changePassword. Each typed change goes to the view
 * model through DispatchLambda, and the finished code goes through DispatchFunction1. The input
 * sits under key(state.step), so when the step changes, any state held inside
 * VerificationCodeInput is dropped and a fresh, empty input is built.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.StoryResources
import app.tracking.AppFonts.getAlibabaPuHuiTi
import app.cache.DispatchLambda
import app.ui.dispatch.DispatchFunction1
import app.ui.components.VerificationCodeInput
import com.dalmeren.phantombox.screens.my.TeenPasswordUiState
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel

class TeenPasswordContent2(
    private val viewModel: TeenPasswordViewModel,
    private val uiState: State<TeenPasswordUiState>
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        val state = uiState.value
        // Step 1 asks to set a password when isAsPassword is false and for the old password when
        // it is true. Any other step checks changePassword first, then isAsPassword. For example,
        // step 2 with changePassword false and isAsPassword true shows "请输入密码".
        val title = when (state.step) {
            1 -> if (!state.isAsPassword) "设置密码" else "请输入原密码"
            else -> if (state.changePassword) "请输入新密码" else if (!state.isAsPassword) "确认密码" else "请输入密码"
        }

        // The two paddings add up: first the caller's insets, then fixed margins of 12, 40, 12 and
        // 16dp.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(start = 12.dp, top = 40.dp, end = 12.dp, bottom = 16.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // The background picture is aligned to the bottom-right corner, then moved 80dp right
            // and 40dp up, so part of it falls past the box edge. It is drawn before the Column,
            // so the content paints on top of it.
            Image(
                painter = painterResource(StoryResources.teenModeBg1.value),
                contentDescription = null,
                modifier = Modifier.width(300.dp).align(Alignment.BottomEnd).offset(x = 80.dp, y = (-40).dp),
                contentScale = ContentScale.FillWidth
            )
            // 主要布局内容
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, top = 100.dp, end = 12.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(StoryResources.teenPasswordTop.value),
                    contentDescription = null,
                    modifier = Modifier.width(182.dp),
                    contentScale = ContentScale.FillWidth
                )
                // The -22dp offset lifts the title over the bottom of the header image without
                // changing the space it takes in the layout. The gradient brush blends from white
                // into the second color.
                Text(
                    text = "青少年模式",
                    modifier = Modifier.offset(y = (-22).dp),
                    fontSize = 24.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 24.sp,
                    style = androidx.compose.ui.text.TextStyle(
                        brush = androidx.compose.ui.graphics.Brush.linearGradient(
                            colors = listOf(
                                androidx.compose.ui.graphics.Color(0xFFFFFFFF),
                                androidx.compose.ui.graphics.Color(0xFFCC9DFF)
                            )
                        )
                    ),
                    fontFamily = getAlibabaPuHuiTi(),
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth().offset(y = (-8).dp),
                    contentAlignment = Alignment.Center
                ) {
                    // 中间的字体
                    Text(
                        text = title,
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = getAlibabaPuHuiTi(),
                        lineHeight = 16.sp,
                        modifier = Modifier.alpha(0.8f) // 设置80%透明度
                    )

                }
                Spacer(modifier = Modifier.height(24.dp))

                // 步骤变化时重建输入框
                key(state.step) {
                    // Both callbacks are remembered, so the same instances are reused across
                    // recompositions. Because they sit inside key(state.step), they are created
                    // again whenever the step changes.
                    VerificationCodeInput(
                        onCodeChange = remember(viewModel) { DispatchLambda(viewModel, 5) as (String) -> Unit },
                        modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 17.dp),
                        // The code goes to password or oldPassword in step 1 (by isAsPassword) and to
                        // confirmPassword in step 2 (DispatchFunction1 kind 15).
                        onCodeComplete = remember(uiState, viewModel) { DispatchFunction1(15, viewModel, uiState) as (String) -> Unit }
                    )
                }
            }
        }
    }
}
