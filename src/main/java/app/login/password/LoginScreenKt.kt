/*
 * Builds the Compose login screen. LoginScreen obtains the LoginViewModel from Koin, collects its
 * state flow and publishes both the NavController and the view model through composition locals,
 * so the nested forms read them without parameters. The password form and the verification-code
 * form send update actions to the view model on each edit and tap, and they read their enabling
 * flags back from its state. Both login buttons hand the view model a callback that runs
 * resetUserIdAndNavigate, which updates tracked events whose user id is "-1" before leaving the
 * screen. TopContent draws the logo block, and every form dereferences LocalLoginViewModel with
 * !!, so it must be composed under LoginScreen's provider.
 */
@file:JvmName("LoginScreenKt")
package app.login.password

import app.navigation.LocalNavController
import app.resources.ImageResources
import app.tracking.AppFonts
import app.tracking.TrackManager
import app.ui.components.MobileTextField
import app.ui.components.NeonGlowCapsuleButton
import app.ui.components.PasswordTextField
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.navigation.AppNavigationDestinationNoParameter
import com.dalmeren.phantombox.navigation.ForgetPasswordDestination
import com.dalmeren.phantombox.screens.login.LoginViewModel
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel


/**
 * Defaults to null, so reading it outside LoginScreen's CompositionLocalProvider yields null, and
 * the !! in PasswordLogin, VerificationCodeLogin and TopContent would then throw.
 */
val LocalLoginViewModel = compositionLocalOf<LoginViewModel?> { null }

/**
 * 登录页面
 */
@Composable
fun LoginScreen(navController:NavController){

    // KMP 通用方式获取 ViewModel
    val viewModel: LoginViewModel = koinViewModel<LoginViewModel>()
    // The delegated collection recomposes LoginScreen on each emission, so MainContainer always
    // receives the newest snapshot.
    val state by viewModel.stateFlow.collectAsState()

    // Both locals are provided together, but the forms read LocalNavController.current through ?.
    // calls, so navigation is skipped if it is null.
    CompositionLocalProvider(LocalNavController provides navController,
        LocalLoginViewModel provides viewModel){
        MainContainer(state )
    }

}

/** The login page: logo on top, then the password or the code form, as loginType says. */
@Composable
private fun MainContainer(state: LoginUiState) {
    // Wraps the parameter in a State that is refreshed on every recomposition, so anything holding
    // uiState reads the newest state rather than the one it captured.
    val uiState = rememberUpdatedState(state)
    Column(
        modifier = Modifier.fillMaxSize().background(Brush.linearGradient(listOf(Color(0xFF0C0B11), Color(0xFF191826)))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Constructs a LoginScreenContent from the state holder and 0, then calls its invoke
        // inside this Column's scope.
        with(LoginScreenContent(uiState, 0)) { invoke() }
    }
}

/**
 * Blocks the calling thread until TrackManager.updateAllEvents returns and only then navigates, so
 * navigation never starts before that update call has finished.
 */
fun resetUserIdAndNavigate(navController: NavController) {
    println("更新所有埋点事件中的空userID字段")
    runBlocking {
        // The predicate is true only for a userId equal to "-1", and any other id is left
        // unselected.
        TrackManager.updateAllEvents { userId ->
            userId == "-1"
        }
    }
    // The options block is empty and sets no popUpTo, so the current entry stays on the back stack
    // beneath the new destination.
    navController.navigate(AppNavigationDestinationNoParameter) {
    }
}

/** The capsule buttons of the login forms: full width and 53 dp tall, as on the other password forms. */
private fun CapsuleButtonModifier(modifier: Modifier) = modifier.height(53.dp).fillMaxWidth()

//密码登录
@Composable
internal fun PasswordLogin(){

    val navController = LocalNavController.current
    // Throws if this form is composed outside LoginScreen, because the local then holds null.
    val viewModel = LocalLoginViewModel.current!!
    val state by viewModel.stateFlow.collectAsState()
    Column(
        modifier = Modifier.padding(top = 30.dp).fillMaxWidth(),
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each edit is pushed to the view model as UpdateMobile, and no value from state is passed
        // in here.
        MobileTextField(
            modifier = Modifier.padding(horizontal = 24.dp)
        ) { mobile ->
            viewModel.update(UpdateMobile(mobile))
        }
        // The string given as value is forwarded unchanged to PasswordTextField, and each change
        // dispatches UpdatePassword.
        PasswordTextField(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp),
            value = "请输入您的密码"
        ) { password ->
            viewModel.update(UpdatePassword(password))
        }

        //密码登录按钮
        val enabled = state.enabledPasswordLogin
        // Enabled only while the view model's state reports enabledPasswordLogin. A click sends
        // CheckPasswordAndLogino with a callback that calls resetUserIdAndNavigate when a
        // NavController is present.
        NeonGlowCapsuleButton(
            text = "确认登录",
            modifier = CapsuleButtonModifier(
                Modifier.padding(start = 20.dp, end = 20.dp, top = 26.dp)
            ),
            enabled = enabled,
            onClick = {
                viewModel.update(CheckPasswordAndLogino) { navController?.let { resetUserIdAndNavigate(it) } }
            }
        )

        //忘记密码

        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
            contentAlignment = Alignment.Center
        ){
            // Tapping pushes ForgetPasswordDestination, and the label is drawn at 0.8 alpha.
            Text(
                text = "忘记密码",
                modifier = Modifier.clickable(

                    onClick = {
                        navController?.navigate(ForgetPasswordDestination)
                    }
                ).alpha(0.8f),
                style = TextStyle(
                    color = Color(0xffab9dc2),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    letterSpacing = 0.38.sp,
                    lineHeight = 20.sp
                )
            )
        }


    }
}

//验证码登录
@Composable
internal fun VerificationCodeLogin(){

    val navController = LocalNavController.current
    val viewModel = LocalLoginViewModel.current!!
    val state by viewModel.stateFlow.collectAsState()

    // A local flag that is false on first composition and kept across recompositions.
    // VerificationCodeContent receives it, and before a code is sent it gates the button.
    val enabled = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.padding(top = 30.dp).fillMaxWidth(),
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda renders the content for its own target value, so each pane keeps its mode;
        // only a change of codeSent triggers the transition.
        AnimatedContent(
            targetState = state.sent
        ) { sent ->
            with(VerificationCodeContent(viewModel, rememberUpdatedState(state), navController, enabled)) { invoke(sent) }
        }

        // 登录按钮
        // 逻辑：如果 State 是 true ("确认登录")，false 则 ("获取短信验证码")
        val loginBtnText = if (state.sent) "确认登录" else "获取短信验证码"
        // For example, with sent and agreed both true, a code of "123" gives false and "1234"
        // gives true. Before sending, the button needs agreement plus enabled.value.
        val loginBtnEnabled = if (state.sent){
            state.code.length==4 && state.agreedBool
        }else{
            state.agreedBool && enabled.value
        }

        // Dispatches CheckCodeAndLogin in both modes, so only the label and the enabling rule
        // differ between them.
        NeonGlowCapsuleButton(
            text = loginBtnText,
            modifier = CapsuleButtonModifier(
                Modifier.padding(start = 20.dp, end = 20.dp, top = 26.dp),
            ),
            enabled = loginBtnEnabled,
            onClick = {
                viewModel.update(CheckCodeAndLogin) { navController?.let { resetUserIdAndNavigate(it) } }
            }
        )

        // --- 底部协议勾选 ---
        Spacer(modifier = Modifier.weight(1f))
        // The weighted Spacer above takes the Column's leftover height, which pushes this
        // agreement row toward the bottom.
        Row(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the checked or unchecked image from agreedBool and toggles it on tap. The null
            // indication with its own interaction source draws no ripple.
            Image(
                painter = painterResource(if (state.agreedBool) ImageResources.checkboxChecked.value else ImageResources.checkboxUnchecked.value),
                contentDescription = "",
                modifier = Modifier.width(12.dp).height(12.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { viewModel.update(UpdateAgreed(!state.agreedBool)) }
            )
            Spacer(modifier = Modifier.width(6.dp))

            // Only the two bracketed titles carry string annotations. The lead-in text and the "、"
            // between them carry none, so taps there fall through to toggling agreement in
            // onClick.
            val agreementText = buildAnnotatedString {
                withStyle(style = SpanStyle(color = Color(0x33FFFFFF), fontSize = 10.sp))
                {
                    append("我已阅读并同意")
                }
                // The item "服务协议" is what onClick passes to AgreementDestination.
                pushStringAnnotation("user_agreement", "服务协议")
                withStyle(style = SpanStyle(color = Color(0x33FFFFFF), fontSize = 10.sp, textDecoration =  TextDecoration.Underline))
                {
                    append("《服务协议》")
                }
                // Closes the annotation so the following "、" is not tagged.
                pop()
                withStyle(style = SpanStyle(color = Color(0x33FFFFFF), fontSize = 10.sp, textDecoration =  TextDecoration.Underline))
                {
                    append("、")
                }
                // The item "隐私政策" is what onClick passes to AgreementDestination for this title.
                pushStringAnnotation("privacy_policy", "隐私政策")
                withStyle(style = SpanStyle(color = Color(0x33FFFFFF), fontSize = 10.sp, textDecoration =  TextDecoration.Underline))
                {
                    append("《隐私政策》")
                }
                // Closes the second annotation before the builder ends.
                pop()
            }
            ClickableText(
                text = agreementText,
                style = TextStyle(
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    letterSpacing = 0.38.sp
                ),
                onClick = { offset ->
                    // offset 是点击位置的坐标，我们可以根据坐标找到对应的 Annotation
                    val annotation = agreementText.getStringAnnotations(start = offset, end = offset).firstOrNull()
                    if (annotation != null) {
                        // annotation.item is the second argument given to pushStringAnnotation, so
                        // each title opens AgreementDestination with its own name.
                        navController?.navigate(AgreementDestination(annotation.item))
                    } else {
                        // A tap outside both titles flips the agreement flag, exactly as the
                        // checkbox does.
                        viewModel.update(UpdateAgreed(!state.agreedBool))
                    }
                },
            )
        }

        // The bottom inset of the system bars, which is zero when no navigation bar takes space.
        val horizontalBarHeight = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()

        if (horizontalBarHeight != 0.dp){
            // For example, a 24 dp inset gives a 49 dp spacer, keeping the agreement row 25 dp
            // clear of the bar.
            Spacer(modifier = Modifier.height(25.dp + horizontalBarHeight))
        }else{
            // With a zero inset the gap is the bare 25 dp.
            Spacer(modifier = Modifier.height(25.dp))
        }

    }
}

/**
 * 顶部内容区
 */
@Composable
internal fun TopContent(){

    val viewModel = LocalLoginViewModel.current!!
    val state by viewModel.stateFlow.collectAsState()
    // The first Box has no children, so it adds only its 63 dp top padding. The logo Box adds 94
    // dp more, which places the logo 157 dp below this Column's top.
    Column(
        modifier =  Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //欢迎使用语
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 63.dp),
            contentAlignment = Alignment.TopStart
        ){

        }

        //app logo
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 94.dp),
            contentAlignment = Alignment.TopStart
        ){
            // A fixed 156 by 130 dp image with an empty contentDescription.
            Image(
                painter = painterResource(ImageResources.loginLogo.value),
                contentDescription = "",  // 如有需要，给个描述方便无障碍功能
                modifier = Modifier.width( 156.dp ).height(130.dp)
            )
        }

    }

}
