/*
 * Shows a background music picker and sends the user's choices back to BackgroundMusicViewModel,
 * which comes from Koin. The view model's state flow is collected once: its delegated value drives
 * rendering, and its raw State holder goes to the confirm action. A gradient Box wraps a
 * transparent Scaffold. Inside it, a column stacks the category selector, a weighted scrolling
 * list of music cards, a divider and the confirm button. Category taps, row taps and play toggles
 * all call back into the view model.
 */
@file:JvmName("BackgroundMusicScreenKt")
package ui.backgroundmusic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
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
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.utils.Platform
import com.dalmeren.phantombox.utils.rememberNativeToast
import app.tracking.AppFonts
import app.music.category.MusicCard
import app.music.category.MusicCategorySelector
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * Has no usable default, so any read outside a provider throws "ViewModel not provided".
 * BackgroundMusicScreen supplies it below.
 */
val LocalBackgroundMusicViewModel = compositionLocalOf<BackgroundMusicViewModel> { error("ViewModel not provided") }

@Composable
fun BackgroundMusicScreen(navController: NavController) {
    val viewModel: BackgroundMusicViewModel = koinViewModel()
    // The raw State object is kept so the confirm click can read the latest value when it fires,
    // not a value captured at composition time.
    val stateHolder = viewModel.state.collectAsState()
    // Reading through this delegate during composition makes the screen recompose whenever the
    // view model emits a new state.
    val state by stateHolder
    val nativeToast = rememberNativeToast()
    // 仅在 iOS 上注册一次键盘监听
    if (Platform.isIOS()) nativeToast.registerKeyboardObserverOnce()

    // Lets descendants read the nav controller and this screen's view model without taking them as
    // parameters.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalBackgroundMusicViewModel provides viewModel
    ) {
        // The stops are fractions of the box height, and endY is infinite so the gradient spans
        // the whole box. The top 29% blends between the two colors, and everything below that
        // stays the second color.
        Box(
            modifier = Modifier
             .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0.0005f to Color(0xFF0C0B11),
                        0.2915f to Color(0xFF191826),
                        startY = 0f,
                        endY = Float.POSITIVE_INFINITY,
                )
            )
            ,contentAlignment = Alignment.TopStart
        ) {
        // The Scaffold is transparent so the Box gradient shows through. Its paddingValues, which
        // include the top bar, go to the column so the content starts below the bar.
        Scaffold(
            topBar = { BackgroundMusicTopBar(navController).invoke(currentComposer, 0) },
            containerColor = Color.Transparent
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,       // ✅ 从顶部开始排布
                horizontalAlignment = Alignment.Start        // ✅ 左对齐
            ) {
                // 1. 分类选择器
                MusicCategorySelector(
                    categories = state.categories.map { it.name },
                    selectedIndex = viewModel.page.value,
                    onCategorySelected = viewModel::onCategorySelected
                )

                // The list below takes the remaining height through weight(1f), which keeps the
                // divider and button at the bottom while the list scrolls.
                Spacer(modifier = Modifier.height(20.dp))

                // 2. 音乐列表
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1f)
                ) {
                    // No key is given, so rows are tracked by position. A row counts as selected
                    // when its id equals viewModel.query. onClick and onPlayToggle share the same
                    // captures and differ only in the trailing 0 or 1.
                    items(state.musicFiles) { musicFile ->
                        MusicCard(
                            musicFile = musicFile,
                            isSelected = viewModel.query == musicFile.id,
                            isPlaying = musicFile.isPlaying,
                            onClick = MusicItemClickAction(viewModel, musicFile, 0),
                            onPlayToggle = MusicItemClickAction(viewModel, musicFile, 1),
                            onSelect = null
                        )
                        // This 12dp gap follows every card, the last one included, so the list
                        // ends with trailing space.
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }

                // 确认按钮
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp, // 细线厚度
                    color = Color(0xFF343352)
                )
                // Separates the divider from the confirm button.
                Spacer(modifier = Modifier.height(6.dp))

                // Modifier order matters: padding comes before background, so the gradient and the
                // click area are inset 16dp. The button shows at half opacity while the query is
                // empty.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .alpha(if (viewModel.query!="") 1f else 0.5f)
                        .zIndex(2f)
                        .padding(horizontal = 16.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFD07CFF),
                                    Color(0xFFA963FF)
                                )
                            ),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clickable {
                            // onSwitchedAction is SwitchedAction case 18 (the same four captures, the
                            // state as its holder); the trailing () runs it, reading the list at click time.
                            app.home.ui.SwitchedAction(18, viewModel, navController, nativeToast, stateHolder)()
                        }
                        .align(Alignment.CenterHorizontally) // 居中对齐
                        ,
                        contentAlignment = Alignment.Center,
                ) {
                    // The button label, in white 16sp text set in the font from AppFonts.
                    Text(
                        text = "确 认",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = AppFonts.getAlibabaPuHuiTi ()
                        )
                    )
                }
            }
        }
        }
    }
}
