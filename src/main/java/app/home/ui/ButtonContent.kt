/*
 * Draws one tappable chip per interest preference in a flow row and colours each chip by whether
 * its id appears in the selected list. A tap hands the preference to the view model's toggle. The
 * background and text colours are read from uiState on each recomposition, so a change in the
 * selected list animates both colours to their new targets over the same 300 ms tween.
 */
package app.home.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import app.common.ScreenMetrics
import app.tracking.AppTheme
import com.dalmeren.phantombox.screens.home.HomeViewModel

/**
 * The density converts the screen width, which is in pixels, to dp for each chip's minimum width.
 */
class ButtonContent(private val viewModel: HomeViewModel, private val density: Density) {
    @Composable
    operator fun FlowRowScope.invoke() {
        // Selection is matched by preferenceId, not by object identity, so a selected entry that
        // is a separate instance with the same id still counts as selected. If two entries in
        // interestPreferences share an id, both chips appear selected together.
        viewModel.uiState.interestPreferences.forEach { preference ->
            val backgroundColor by animateColorAsState(
                targetValue = if (viewModel.uiState.interestPreferenceList.any { it.preferenceId == preference.preferenceId }) Color(0xFFAB64FF) else Color(
                    0xFF212033
                ), animationSpec = tween(
                    durationMillis = 300, easing = FastOutSlowInEasing
                ), label = "preference_background_color_animation"
            )

            // The text is white when selected and grey otherwise, and it uses the same tween as
            // the background so both colours change in step.
            val textColor by animateColorAsState(
                targetValue = when {
                    viewModel.uiState.interestPreferenceList.any { it.preferenceId == preference.preferenceId } -> Color(
                        0xFFFFFFFF
                    )

                    else -> Color(0xFF797B7C)
                }, animationSpec = tween(
                    durationMillis = 300, easing = FastOutSlowInEasing
                ), label = "preference_text_color_animation"
            )
            // Worked example: a 1080 px wide screen at density 3 is 360 dp wide, and 360 − 44 − 30
            // − 6 = 280 dp, so each chip is at least about 93.3 dp wide. Only a minimum is set, so
            // a chip with a long name can grow wider.
            Box(
                modifier = Modifier
                    // three chips per row: screen width minus margins and gaps
                    .widthIn(min = with(density) { ScreenMetrics.screenWidth().toDp() - 44.dp - 30.dp - 6.dp } / 3)
                    .height(40.dp)
                    .background(backgroundColor, RoundedCornerShape(20.dp))
                    .padding(horizontal = 20.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // The indication is null, so a tap shows no ripple, and the colour
                        // animation is the only visible feedback. Each chip remembers its own
                        // interaction source.
                        viewModel.toggleInterestPreference(preference)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The text is one line with no wrapping, and it is cut off with an ellipsis only
                // when the row gives the chip less width than the text needs.
                Text(
                    text = preference.preferenceName, style = TextStyle(
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
            }
        }
    }
}
