/*
 * Renders one of two login steps inside an AnimatedContent. When targetType is true it shows a
 * verification-code input; when it is false it shows a mobile field with an auto-registration
 * hint. Both steps share inputValid, which LoginFieldValidator rewrites on every text change. On
 * the code step, a finished code goes through CheckCodeAndLogin and then navigates using
 * navController.
 */
package app.login.password

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.tracking.AppTheme
import app.ui.components.MobileTextField
import app.ui.components.VerificationCodeInput
import com.dalmeren.phantombox.screens.login.LoginViewModel

class VerificationCodeContent(val viewModel: LoginViewModel, val uiState: State<LoginUiState>, val navController: NavController, val inputValid: MutableState<Boolean>) {
    // 内容实现
    @Composable
    operator fun AnimatedContentScope.invoke(targetType: Boolean) {
        // 状态配置
        if (targetType) {
            // This runs on every composition of the code step, so a valid flag left over from the
            // mobile step does not carry over; only a four-character code sets it back to true.
            inputValid.value = false
            // Remembered per view model, so recompositions reuse the same validator; kind 0 stores
            // the code and checks its length.
            val function = remember(viewModel) { LoginFieldValidator(viewModel, inputValid, 0) }
            // This is rebuilt whenever viewModel, uiState or navController changes. A complete code
            // logs in, as the confirm button does.
            val function2 = remember(viewModel, uiState, navController) {
                { _: String -> viewModel.update(CheckCodeAndLogin) { resetUserIdAndNavigate(navController) } }
            }
            VerificationCodeInput(function, Modifier.padding(start = 32.dp, end = 32.dp, bottom = 17.dp), function2)
        } else {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Kind 1 stores the number through setMobile and marks it valid only when it
                // matches the mobile pattern.
                val function = remember(viewModel) { LoginFieldValidator(viewModel, inputValid, 1) }
                MobileTextField(Modifier.padding(horizontal = 24.dp), onValueChange = function)
                // The hint is drawn at 0.59 alpha so it reads as secondary text.
                Text(text = "未注册的手机号验证通过后将自动注册", fontSize = 12.sp, fontWeight = FontWeight(400), fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(), color = Color(0xFFAB9DC2), letterSpacing = 0.38.sp, lineHeight = 20.sp, modifier = Modifier.alpha(0.59f).padding(start = 33.dp, top = 10.dp))
            }
        }
    }
}
