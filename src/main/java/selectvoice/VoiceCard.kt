/*
 * Draws one voice entry as a tappable row: a 42dp avatar tile, the voice name with optional tag
 * chips, and a play or pause button. The caller owns all state. isSelected and isPlaying only
 * change what is drawn, and taps are passed back through onClick, onSelect and onPlayToggle. A tap
 * on the row calls onClick and then onSelect. A tap on the button first calls onClick if the card
 * is not yet selected, and then calls onPlayToggle. Neither tap shows a ripple.
 */
package selectvoice

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalmeren.phantombox.components.VoiceFile
import app.tracking.AppFonts
import app.imageload.AvatarImage
import org.jetbrains.compose.resources.painterResource
import app.resources.ImageResources2

/**
 * When onSelect is null, a row tap runs only onClick. Nothing else about the card changes, because
 * the card holds no state of its own.
 */
@Composable
fun VoiceCard(
    voiceFile: VoiceFile,
    isSelected: Boolean,
    isPlaying: Boolean,
    onClick: () -> Unit,
    onPlayToggle: () -> Unit,
    onSelect: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // This source is remembered so the row's clickable keeps one instance across recompositions.
    // Because indication is null, nothing visual is drawn from it.
    val scrollInteractionSource = remember { MutableInteractionSource() }
    // The lambda is keyed on both callbacks, so it is rebuilt only when one of them changes.
    // Otherwise a new lambda would reach clickable on every recomposition.
    val rowClick = remember(onClick, onSelect) {
        {
            // onClick always runs before onSelect.
            onClick()
            onSelect?.invoke()
            // The trailing Unit makes the lambda's type () -> Unit. Without it, the last
            // expression would be the Unit? from the safe call, and that would not match
            // clickable's onClick.
            Unit
        }
    }
    // clickable comes after fillMaxWidth, so the whole row width, including the inner row's
    // padding, responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(interactionSource = scrollInteractionSource, indication = null, onClick = rowClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 16dp vertical padding sits inside the clickable area, so it enlarges the tap target
        // rather than adding space between cards.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the card is selected, a 1dp gradient border is added. The infinite start offset
            // resolves to the tile's own size, so the gradient runs from the bottom-right corner
            // to the top-left. The first colour is solid up to 20%, and the second is solid from
            // 95%.
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .background(Color(0xFF2C2B45), RoundedCornerShape(8.dp))
                    .then(
                        if (isSelected)
                            Modifier.border(
                                width = 1.dp,
                                brush = Brush.linearGradient(
                                    colorStops = arrayOf(
                                        0.2f to Color(0xFF9F51FF),
                                        0.95f to Color(0xFFE6B9FF)
                                    ),
                                    start = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                                    end = Offset(0f, 0f)
                                ),
                                shape = RoundedCornerShape(8.dp)
                            )
                        else Modifier
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // When selected, the image is inset by 1dp so it does not paint over the gradient
                // border.
                AvatarImage(
                    url = voiceFile.avatarUrl,
                    contentDescription = "音色头像",
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp))
                        .then(if (isSelected) Modifier.padding(1.dp) else Modifier),
                    contentScale = ContentScale.Crop
                )
                // A 50% black overlay dims the avatar whenever the card is selected or playing. If
                // the card is selected but not playing, the overlay has no icon. The padding comes
                // before the clip, so the overlay stays inside the 1dp border.
                if (isSelected||isPlaying) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(1.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.Black.copy(alpha = 0.5f)),
                        contentAlignment = Alignment.Center
                    ) {
                        if (isPlaying) {
                            Image(
                                painter = painterResource(ImageResources2.playingIcon()),
                                contentDescription = "播放中",
                                modifier = Modifier.size(20.dp)
                            )
                        }
                    }
                }
            }
            // weight(1f) gives this column only the width left after the 42dp tile and the 32dp
            // button. A long name therefore ellipsizes instead of pushing the button out of the
            // row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name is limited to one line and is drawn purple when selected, white
                // otherwise.
                Text(
                    text = voiceFile.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (isSelected) Color(0xFFAB64FF) else Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // When the list is empty, only the 4dp spacer remains under the name. Tags are
                // placed in a single row, 4dp apart, with no wrapping.
                if (voiceFile.tags.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        voiceFile.tags.forEach { tag ->
                            Box(
                                modifier = Modifier
                                    .background(Color(0xFF2C2B45), RoundedCornerShape(6.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    text = tag,
                                    style = TextStyle(
                                        color = Color(0xFF8A9099),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Each branch calls remember itself, so the play and pause states hold separate slots.
            // Switching between them creates a fresh interaction source.
            if (isPlaying) {
                val innerInteractionSource1 = remember { MutableInteractionSource() }
                // The lambda is keyed on isSelected so it reads the current flag. Example: the
                // card is unselected and paused, and the user taps the icon. onClick runs, then
                // onPlayToggle. Unlike a row tap, onSelect is not called.
                val pauseOnClick = remember(isSelected, onPlayToggle, onClick) {
                    {
                        if (!isSelected) onClick()
                        onPlayToggle()
                    }
                }
                Image(
                    painter = painterResource(ImageResources2.pauseIcon.value),
                    contentDescription = "暂停",
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp)
                        .clickable(interactionSource = innerInteractionSource1, indication = null, onClick = pauseOnClick)
                )
            } else {
                val innerInteractionSource1 = remember { MutableInteractionSource() }
                // This is the same select-then-toggle order as the pause branch. Only the icon and
                // its description differ.
                val playOnClick = remember(isSelected, onPlayToggle, onClick) {
                    {
                        if (!isSelected) onClick()
                        onPlayToggle()
                    }
                }
                Image(
                    painter = painterResource(ImageResources2.playIcon.value),
                    contentDescription = "播放",
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp)
                        .clickable(interactionSource = innerInteractionSource1, indication = null, onClick = playOnClick)
                )
            }
        }
    }
}
