/*
 * Builds the content of one lazy-list item with two sections, each headed by the same icon and a
 * bold white title. The first section reads the selected voices, speed, pitch and preview flag
 * from uiState and shows either the voice control panel or a centered hint when nothing is
 * selected. The panel's callbacks forward each edit to the view model. The second section shows
 * three category tabs whose selection comes from viewModel.selectedTab and is changed through
 * selectTab. Because uiState.value is read during composition, a change to that state recomposes
 * this content.
 */
package app.ixdarix

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.sectionIcon
import app.tracking.AppFonts.appFontFamily
import app.selectvoice.ui.GenderFilterChip as VoiceCategoryTab
import app.ui.components.voiceControlPanel
import kotlin.math.roundToInt
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixUiState
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import org.jetbrains.compose.resources.painterResource

/**
 * Nothing from the LazyItemScope receiver is used in the body, so the receiver only means this
 * function can be called from lazy list item content.
 */
@Composable
fun LazyItemScope.IxdaRixItemContent(
    uiState: State<IxdaRixUiState>,
    viewModel: IxdaRixViewModel
) {
    Spacer(Modifier.height(10.dp))
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both section headers use the same sectionIcon painter at 24 by 24 dp. The second
            // argument is the content description read by accessibility services.
            Image(
                painterResource(sectionIcon),
                "\u667a\u80fd\u4f53\u8bed\u97f3\u56fe\u6807",
                Modifier.width(24.dp).height(24.dp)
            )
            Spacer(Modifier.width(4.dp))
            Text(
                "\u667a\u80fd\u4f53\u8bed\u97f3",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = appFontFamily()
                )
            )
        }
        Spacer(Modifier.height(10.dp))
        // Size changes are only animated while voices are selected
        Column(
            Modifier
                .fillMaxWidth()
                .clipToBounds()
                .animateContentSize(tween(if (!uiState.value.selectedVoices.isEmpty()) 300 else 0))
                .background(Color(0xFF212033), RoundedCornerShape(12.dp))
        ) {
            // This uses the same emptiness test as the animation spec above. For example, adding
            // the first voice grows the box over 300 ms, while removing the last one returns it to
            // the hint's size at once. The pitch callback gets a fractional value that is rounded
            // before setPitch, so 2.6 becomes 3, but speed is passed on unchanged.
            if (!uiState.value.selectedVoices.isEmpty()) {
                // Weights, speed, pitch and the preview of the selected voices.
                voiceControlPanel(
                    uiState.value.selectedVoices,
                    uiState.value.speed,
                    uiState.value.pitch,
                    { voice, weight -> viewModel.setVoiceWeight(voice, weight) },
                    { voice -> viewModel.toggleSelectedVoice(voice) },
                    { speed -> viewModel.setSpeed(speed) },
                    { pitch -> viewModel.setPitch(pitch.roundToInt()) },
                    { viewModel.togglePreview() },
                    uiState.value.previewBool,
                )
            } else {
                // Shown whenever selectedVoices is empty. The 30 dp top and bottom padding is what
                // gives the empty box its height.
                Text(
                    "\u4ece\u4e0b\u65b9\u9009\u62e9\u6700\u591a4\u4e2a\u97f3\u8272",
                    Modifier.fillMaxWidth().padding(top = 30.dp, bottom = 30.dp),
                    style = TextStyle(
                        color = Color(0xFF8A9099),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = appFontFamily(),
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
    Spacer(Modifier.height(24.dp))
    // The library section repeats the first section's header layout, then leaves a 16 dp gap
    // before the tab row.
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(sectionIcon),
                "\u57fa\u7840\u97f3\u8272\u5e93\u56fe\u6807",
                Modifier.width(24.dp).height(24.dp)
            )
            Spacer(Modifier.width(4.dp))
            Text(
                "\u57fa\u7840\u97f3\u8272\u5e93",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = appFontFamily()
                )
            )
        }
        Spacer(Modifier.height(16.dp))
        Row {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Tabs are identified only by their position in this list. The label at index 1 is
                // selected when viewModel.selectedTab.value equals 1, and tapping it calls
                // selectTab(1). Reordering the list changes which label each stored index points
                // to.
                listOf("\u63a8\u8350", "\u7537\u58f0", "\u5973\u58f0").forEachIndexed { index, label ->
                    VoiceCategoryTab(
                        label,
                        viewModel.selectedTab.value == index,
                        { viewModel.selectTab(index) }
                    )
                }
            }
        }
    }
    Spacer(Modifier.height(10.dp))
}
