/*
 * Renders a list screen of the user's saved sounds. MySoundScreen gets the view model from Koin,
 * collects its uiState, reloads the sounds whenever roleName changes, and hands the list state,
 * selection holder, dialog flag, toast and coroutine scope to MySoundScreenContent. It provides
 * the nav controller and view model through composition locals so descendants can read them.
 * MySoundCard draws one sound row: a play or playing icon, the name tinted when selected, and a
 * month-day date.
 */
@file:JvmName("MySoundScreenKt")
package app.mysound.ui

import app.home.ui.UploadResultCollector
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.AppResources
import app.tracking.AppTheme
import com.dalmeren.phantombox.screens.mySound.MySoundState
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.utils.Platform
import com.dalmeren.phantombox.utils.rememberNativeToast
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * Defaults to null, so any composable reading it outside MySoundScreen's provider gets null and
 * must handle that case.
 */
val LocalMySoundViewModel = compositionLocalOf<MySoundViewModel?> { null }

/**
 * 单个声音卡片
 */
@Composable
fun MySoundCard(
    state: MySoundState,
    viewModel: MySoundViewModel,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onEdit: () -> Unit,
    onRename: () -> Unit,
    onPlay: () -> Unit,
    modifier: Modifier
) {
    // The whole row is the tap target, and indication = null suppresses the ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // The caller's selection callback runs first, then the view model is told which
                // sound id was tapped.
                onSelect()
                viewModel.updateFunctionFlags(state.id)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment =  Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.CenterVertically
        ) {
            // 图标 - 播放状态下显示播放中图标，默认情况下显示播放按钮
            Box(
                modifier = Modifier
                    .width(42.dp).height(42.dp)
                    .background(Color(0xFF2C2B45), RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // This inner clickable handles taps on the icon itself, so the outer row
                        // handler and its updateFunctionFlags call do not run for them. The
                        // callback selects the card only if it is not already selected, then
                        // always calls onPlay.
                        if (!isSelected) {
                            onSelect()
                        }
                        onPlay()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier.fillMaxSize()
                        .clip(RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // The state's isPlaying flag picks one of two 20dp images, centred in the 42dp
                    // rounded box.
                    if (state.isPlaying) {
                        Image(
                            painter = painterResource(AppResources.ImageResources.getasajfaoidas()),
                            contentDescription = "播放中",
                            modifier = Modifier.size(20.dp),
                        )
                    } else {
                        Image(
                            painter = painterResource(AppResources.ImageResources.getasdzxxzx()),
                            contentDescription = "播放",
                            modifier = Modifier.size(20.dp),
                        )
                    }
                }
            }

            // 标题和日期
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A long name is cut to one line with an ellipsis, and the selected card shows it
                // in purple instead of white.
                Text(
                    text = state.name,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        color = if (isSelected) Color(0xFFAB64FF) else Color.White,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(4.dp))

                // 时间信息
                val time = Instant.fromEpochMilliseconds(state.date)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                // No zero padding is added, so 5 March gives "3-5" and 25 December gives "12-25".
                // The epoch milliseconds are converted in the device's current time zone, so the
                // same sound can show a different day in another zone.
                val str = "${time.monthNumber}-${time.dayOfMonth}"
                Text(
                    text = str,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        color = Color(0xFF8A9099),
                    )
                )
            }
        }
    }
}


@Composable
fun MySoundScreen(
    navController: NavController,
    roleId: String,
    roleName: String?
) {

    // Koin returns the instance held by the current ViewModelStoreOwner, so recomposition reuses
    // the same view model.
    val viewModel: MySoundViewModel = koinViewModel()

    // Each new uiState emission recomposes this screen.
    val uiState by viewModel.uiState.collectAsState()

    val selectedVoiceId = viewModel.getSelectedVoiceId()

    // Keyed on the selected id and the sounds list, so the lookup runs again when either changes.
    // It yields null when the list is empty or no sound matches.
    val state = remember(selectedVoiceId, uiState.mySounds) {
        uiState.mySounds.firstOrNull { it.id == viewModel.getSelectedVoiceId() }
    }

    // 初始化数据并监听 roleName 变化
    LaunchedEffect(roleName) {
        // The effect restarts whenever roleName changes, cancelling the previous run, so loading
        // and the collector run again in that order. A null roleName is passed through unchanged.
        viewModel.loadMySounds(roleName)
        // Opened with the role's current voice (from the create page): that voice is selected and
        // the page offers 返回音色广场 (UploadResultCollector kind 8).
        UploadResultCollector(8, roleName, viewModel).invoke()
    }

    val density = LocalDensity.current

    // 切换语音弹窗状态
    val showSwitchVoiceDialog = remember { mutableStateOf(false) }

    // Only assigning a new list to value triggers recomposition; adding to or removing from the
    // held MutableList does not.
    val selectedItem = remember { mutableStateOf(mutableListOf<String>()) }

    // LazyColumn 的状态和滚动协程作用域
    val listState = rememberLazyListState()
    // Coroutines launched from this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val toast = rememberNativeToast()
    // iOS-only：在根节点（MySound）安装键盘高度观察者一次
    if (Platform.isIOS()) {
        toast.registerKeyboardObserverOnce()
    }
    // Descendants can read LocalNavController and LocalMySoundViewModel instead of receiving these
    // objects as parameters.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalMySoundViewModel provides viewModel
    ) {
        // MySoundScreenContent returns a value that the trailing () invokes at once, inside the
        // providers above.
        MySoundScreenContent(
            listState, selectedItem, showSwitchVoiceDialog, viewModel.currentScreen, navController, viewModel, toast, roleId, scope,
        )()
    }

}
