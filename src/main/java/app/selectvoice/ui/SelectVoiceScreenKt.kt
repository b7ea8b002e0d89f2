/*
 * Builds the voice-selection screen. SelectVoiceScreen gets a SelectVoiceViewModel from Koin,
 * collects its voice list flow and starts loading for the given caseId. It then exposes the
 * NavController and view model through composition locals and hands everything to
 * SelectVoiceScreenBody. GenderFilterChip is a pill-shaped toggle whose fill, border colour,
 * border width and text colour all animate over 300 ms when selected flips.
 */
@file:JvmName("SelectVoiceScreenKt")
package app.selectvoice.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import com.dalmeren.phantombox.utils.Platform
import com.dalmeren.phantombox.utils.rememberNativeToast
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

// ============================================================
// Composition Locals
// ============================================================

/** 全域 NavController，任意子 Composable 可 LocalNavController.current 取得 */
/** ViewModel，任意子 Composable 可 LocalSelectVoiceViewModel.current 取得 */
val LocalSelectVoiceViewModel = compositionLocalOf<SelectVoiceViewModel?> { null }

// ============================================================
// 性别筛选胶囊按钮
// ============================================================
@Composable
fun GenderFilterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Selected uses a translucent purple fill with 0x33 alpha, unselected a dark opaque fill, and
    // the switch animates rather than jumping.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) Color(0x33AB64FF) else Color(0xFF2C2B45),
        animationSpec = tween(durationMillis = 300),
    )
    // The border fades to transparent when unselected, so only the selected chip shows an outline.
    val borderColor by animateColorAsState(
        targetValue = if (selected) Color(0xFF9F51FF) else Color.Transparent,
        animationSpec = tween(durationMillis = 300),
    )
    val textColor by animateColorAsState(
        targetValue = Color(if (selected) 0xFFF8F2FF else 0xFF8A9099),
        animationSpec = tween(durationMillis = 300),
    )
    // This value is used as the border width: 1.dp when selected and 0.dp otherwise, so the
    // outline grows in together with its colour.
    val topBarElevation by animateDpAsState(
        targetValue = if (selected) 1.dp else 0.dp,
        animationSpec = tween(durationMillis = 300),
    )

    // Border and background share the 16.dp shape so outline and fill line up. Because clickable
    // comes before padding, the whole 26.dp-high chip takes taps, and indication = null suppresses
    // the press ripple.
    Box(
        modifier = modifier
            .height(26.dp)
            .border(width = topBarElevation, color = borderColor, shape = RoundedCornerShape(16.dp))
            .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() },
            )
            .padding(horizontal = 10.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFonts.getAlibabaPuHuiTi(),
            ),
        )
    }
}

// ============================================================
// 主 Composable
// ============================================================
@Composable
fun SelectVoiceScreen(
    navController: NavController,
    roleId: String,
    caseId: String?,
) {
    // koinViewModel scopes the instance to the current ViewModelStoreOwner, so it survives
    // recomposition.
    val viewModel: SelectVoiceViewModel = koinViewModel()
    // The State object is passed down unwrapped, so the body reads the latest list when it needs
    // it.
    val uiState = viewModel.voiceListFlow.collectAsState()

    // Keyed on caseId, so loading runs on first composition and again only when caseId changes. A
    // change to roleId alone does not reload.
    LaunchedEffect(caseId) {
        viewModel.loadVoices(caseId)
    }

    // Scroll state (not read here)
    val scrollState = rememberScrollState()

    // NativeToast initialization
    val nativeToast = rememberNativeToast()
    // This runs only on iOS and is called during composition, so it repeats on each recomposition
    // of this function.
    if (Platform.isIOS()) {
        nativeToast.registerKeyboardObserverOnce()
    }

    // 提供 CompositionLocal
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalSelectVoiceViewModel provides viewModel,
    ) {
        // Both locals are in scope inside the body, yet the NavController and view model are also
        // passed to it explicitly.
        SelectVoiceScreenBody(navController, viewModel, uiState, nativeToast, roleId)
    }
}
