/*
 * Builds the settings page. SettingScreen lays out a gradient backdrop, a top bar, a bottom bar
 * with a version label and a logout button, and the body content, all driven by one
 * SettingViewModel's uiState. SettingList feeds SettingItem rows whose right-hand text is derived
 * from that state. Tapping a row hands its destination and state to ActionLambda2. The logout
 * bottom sheet is composed only while the state asks for it, and the sheet's buttons report back
 * through intents.
 */
package app.ui.my

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.common.ScreenMetrics
import app.home.ui.ActionLambda2
import app.resources.AppResources
import app.tracking.AppFonts
import com.dalmeren.phantombox.navigation.AboutUsDestination
import com.dalmeren.phantombox.navigation.AccountSettingsDestination
import com.dalmeren.phantombox.navigation.NorvenoDestination
import com.dalmeren.phantombox.navigation.BlackListDestination
import com.dalmeren.phantombox.navigation.FeedbackDestination
import com.dalmeren.phantombox.navigation.TeenModeDestination
import com.dalmeren.phantombox.screens.my.SettingViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

val sheetVisible = mutableStateOf(false)

/**
 * Thin wrapper that puts BottomSheetContent inside a dark ModalBottomSheet. A swipe or outside tap
 * reaches the caller only through onDismiss, so the caller must clear its own visibility flag
 * there, or the sheet is composed again on the next recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingBottomSheet(
    viewModel: SettingViewModel,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxWidth(),
        containerColor = Color(0xFF191826)
    ) {
        BottomSheetContent(onDismiss, viewModel, onConfirm)
    }

}
/**
 * One settings row, with the bold title on the left and the description plus an arrow or spacer on
 * the right. The SettingViewModel is resolved from Koin here rather than passed in. Its State
 * object, not a snapshot value, goes to ActionLambda2 together with the clipboard manager, so the
 * tap handler receives the live state holder.
 */
@Composable
fun SettingItem(title:String,description:String,navController: NavController,scheme: Any?=null){
    val viewModel = koinViewModel<SettingViewModel>()
    val settingState = viewModel.uiState.collectAsState()
    val settingDTO by settingState
    val clipboardManager = LocalClipboardManager.current
    // height(56) comes before padding(bottom = 12) and background, so the rounded card is 44dp
    // tall and the remaining 12dp is the gap between stacked rows.
    Row(Modifier
        .fillMaxWidth()
        .height(56.dp)
        .padding(bottom = 12.dp)
        .background(Color(0xFF212033), RoundedCornerShape(12.dp))
        .padding(
            start = 10.dp, top = 6.dp, end = 10.dp, bottom = 6.dp)
        , horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
        Text(title, modifier = Modifier.padding(start = 12.dp), fontSize = 14.sp, fontFamily = AppFonts.getAlibabaPuHuiTi(), color = Color.White, fontWeight = FontWeight.Bold)
        // Only this inner Row is clickable. The Row measures the title first, then gives this
        // child the remaining width through fillMaxWidth, so a tap on the title text itself does
        // nothing.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { ActionLambda2(scheme, title, description, navController, settingState, clipboardManager, 2)() },
            horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically){
            Text(description, modifier = Modifier.padding(end = 4.dp), fontSize = 14.sp, color = Color(0xFF757B89))
            // The condition reduces to title == "实名认证" && description != "". In SettingList that
            // description is non-empty only when realNameInfo.state is "已通过" (it becomes "已认证"),
            // so a verified user sees a blank 24dp spacer instead of the arrow. Every other row
            // always shows the arrow.
            if(title=="实名认证"&&(title!="实名认证"||description!="")){
                Spacer(Modifier.size(24.dp))
            }else{
                Image(
                    painter = painterResource(AppResources.DrawableResources.rightArrow()),
                    modifier = Modifier.size(24.dp),
                    contentDescription = title,
                )
            }
        }

    }

}
/**
 * Fixed, ordered list of settings rows. Each description is recomputed from uiState on every
 * recomposition. For example, isTeenagerMode = true gives "已开启", and appVersion "1.2" gives
 * "版本1.2". The auto-play and customer-service rows pass no scheme, so they reach ActionLambda2
 * with a null scheme.
 */
@Composable
fun SettingList(navController: NavController){
    val viewModel = koinViewModel<SettingViewModel>()
    val settingDTO by viewModel.uiState.collectAsState()
    Column (
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        SettingItem("黑名单","",navController, BlackListDestination)
        SettingItem("青少年模式",if(!settingDTO.isTeenagerMode) "已关闭" else "已开启",navController,TeenModeDestination)
        SettingItem("自动播放对话语音",if(!settingDTO.isAutoPlay) "已关闭" else "已开启",navController)
        SettingItem("实名认证",if(settingDTO.realNameInfo.state!="已通过") "" else "已认证",navController,NorvenoDestination)
        SettingItem("账号设置","",navController, AccountSettingsDestination)
        SettingItem("意见反馈","",navController, FeedbackDestination)
        SettingItem("关于崽在","版本${settingDTO.appVersion}",navController, AboutUsDestination)
        SettingItem("联系客服","",navController)
}}
/**
 * Settings screen entry point. It dispatches its start-up intents, picks the back behaviour from
 * teenager mode, and hosts the logout sheet and the body inside a transparent Scaffold so that the
 * Box gradient shows through.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingScreen(navController: NavController) {
   val viewModel = koinViewModel<SettingViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    // Both effects have constant keys, so each runs once when the screen enters composition and is
    // not restarted by recomposition. They run as separate coroutines.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(SettingIntent.UpdateTabIndex(2))
    }
    LaunchedEffect(true) {
        viewModel.handleIntent(SettingIntent.GetCacheSize)
    }
    // With teenager mode on, system back pops the back stack. Otherwise it uses navigateUp. The
    // top-bar back icon below always pops, whatever the mode.
    if(uiState.isTeenagerMode) {
        ScreenMetrics.BackHandler(false) { navController.popBackStack() }
    }else{
        ScreenMetrics.BackHandler(false) { navController.navigateUp() }
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFF0C0B11),
                    Color(0xFF191826)
                )
            )
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // containerColor is transparent so the gradient Box behind the Scaffold is visible through
        // the top bar, the body and the bottom bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = {
                // 顶部标题栏
                TopAppBar(
                    title = {
                        Text(text = "设置", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center, fontFamily = AppFonts.getAlibabaPuHuiTi(), fontWeight = FontWeight.Bold, fontSize = 18.sp)
                    },
                    modifier = Modifier,
                    navigationIcon = {
                        Image(
                            painter = painterResource(AppResources.DrawableResources.backIcon()),
                            modifier = Modifier.size(24.dp).padding(start = 12.dp).clickable { navController.popBackStack() },
                            contentDescription = "返回",
                            contentScale = ContentScale.Fit
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        titleContentColor = Color.White
                    )
                )
            },
            bottomBar = {
                Row(modifier = Modifier.padding(20.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    // Displays the current uiState.appVersion as a label and gets half the row
                    // width from weight(1f).
                    Button(
                        onClick = {},
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 10.dp),
                        shape = RoundedCornerShape(999.dp)
                    ) {
                        Text("最新版本V${uiState.appVersion} ", color = Color.Black, fontSize = 14.sp)
                    }
                    // Logout goes through onAction with LogoutToggled, while the sheet's own
                    // callbacks use handleIntent. Both act on the same viewModel instance.
                    Button(
                        onClick = {
                                  viewModel.onAction(SettingAction.LogoutToggled)},
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp),
                        shape = RoundedCornerShape(999.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                    ) {
                        Text("退出登录", color = Color.Black, fontSize = 14.sp,)
                    }
                }

            },
        ) { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding)) {
                    // The sheet exists only while showLogoutDialog is true. Dismissing it sends
                    // UpdateLogoutDialogState(false), and confirming sends SettingIntent.Logout,
                    // with both going through handleIntent.
                    if(uiState.showLogoutDialog){
                        SettingBottomSheet(viewModel, {
                            viewModel.handleIntent(SettingIntent.UpdateLogoutDialogState(false))
                        },{viewModel.handleIntent(SettingIntent.Logout)})
                    }
                // 内容区 - 设置项列表
                SettingScreenBodyContent(viewModel, navController, innerPadding)
            }

        }
    }

}
