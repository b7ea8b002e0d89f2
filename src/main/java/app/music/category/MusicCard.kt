/*
 * Draws one music list row: a 42dp cover thumbnail, the track name with its tags, and a play or
 * pause button. The row keeps no selection or playback state of its own. isSelected and isPlaying
 * come from the caller and only decide the border, the overlay, the text colour and which button
 * icon shows. A tap on the row calls onClick and then onSelect. A tap on the button calls
 * onPlayToggle only when the item is already selected, and otherwise falls back to onClick.
 * Neither button path calls onSelect.
 */
package app.music.category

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
import app.imageload.AvatarImage
import app.resources.Res
import app.resources.pause_icon
import app.resources.play_icon
import app.resources.playing_icon
import app.tracking.AppFonts.getAlibabaPuHuiTi
import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile
import org.jetbrains.compose.resources.painterResource

/**
 * 音乐项卡片
 */
@Composable
fun MusicCard(
    musicFile: MusicFile,
    isSelected: Boolean,
    isPlaying: Boolean,
    onClick: () -> Unit,
    onPlayToggle: () -> Unit,
    onSelect: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Remembered so the same source survives recomposition. With indication = null the row shows
    // no ripple, so this source is only handed to clickable.
    val interactionSource = remember { MutableInteractionSource() }

    // The outer clickable runs onClick first and then onSelect when onSelect is not null. The play
    // and pause images have their own clickable, which consumes their taps, so tapping the button
    // does not reach this handler.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick(); onSelect?.invoke() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 16dp vertical padding sits inside the outer clickable, so the padded strip above and
        // below the content also counts as a row tap.
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 左侧图片区域 Box
            Box(
                modifier = Modifier
                    .width(42.dp)
                    .height(42.dp)
                    .background(Color(0xFF2C2B45), RoundedCornerShape(8.dp))
                    .then(
                        if (isSelected) {
                            // Offset.Infinite resolves to the bottom-right corner of the drawing
                            // area, so the gradient runs from the bottom-right to the top-left.
                            // The 0.2 purple stop therefore lies near the bottom-right and the
                            // 0.95 light stop near the top-left.
                            Modifier.border(
                                width = 1.dp,
                                brush = Brush.linearGradient(
                                    0.2f to Color(0xFF9F51FF),
                                    0.95f to Color(0xFFE6B9FF),
                                    start = Offset.Infinite,
                                    end = Offset.Zero
                                ),
                                shape = RoundedCornerShape(8.dp)
                            )
                        } else {
                            // The plain Modifier adds nothing, so an unselected cover keeps only
                            // its background and has no border.
                            Modifier
                        }
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // 音乐封面
                AvatarImage(
                    url = musicFile.coverUrl,
                    contentDescription = "音乐封面",
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp))
                        .then(
                            if (isSelected) Modifier.padding(1.dp) else Modifier
                        ),
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                )
                // The overlay appears when either flag is true. If the item is selected but not
                // playing, the cover is only dimmed to 50% black and shows no icon. The 1dp
                // padding keeps the overlay inside the border line.
                if (isSelected || isPlaying) {
                    // The overlay is drawn after AvatarImage inside the same Box, so it stacks on
                    // top of the cover.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(1.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.Black.copy(alpha = 0.5f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // For example, isSelected = false and isPlaying = true gives a dimmed
                        // cover with the playing icon but no gradient border.
                        if (isPlaying) {
                            Image(
                                painter = painterResource(Res.drawable.playing_icon),
                                contentDescription = "播放中",
                                modifier = Modifier.size(20.dp)
                            )
                        }
                    }
                }
            }
            // 文本内容区域 Column
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name stays on one line and is cut with an ellipsis. The column's weight(1f)
                // gives it whatever width the cover and the 32dp button leave over.
                Text(
                    text = musicFile.name,
                    style = androidx.compose.ui.text.TextStyle(
                        color = if (isSelected) Color(0xFFAB64FF) else Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = getAlibabaPuHuiTi(),
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // This 4dp gap is added even when the track has no tags, so the row height still
                // includes it.
                Spacer(Modifier.height(4.dp))
                // 标签展示 Row
                if (musicFile.tags.isNotEmpty()) {
                    // Tags are placed in a single Row spaced 4dp apart. A Row does not wrap, so a
                    // long tag list stays on one line.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each entry becomes its own pill, in list order. Duplicate tag names are
                        // each drawn separately.
                        musicFile.tags.forEach { tagName ->
                            Box(
                                modifier = Modifier
                                    .background(Color(0xFF2C2B45), RoundedCornerShape(6.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // This text sets no maxLines or overflow, unlike the name above.
                                Text(
                                    text = tagName,
                                    style = androidx.compose.ui.text.TextStyle(
                                        color = Color(0xFF8A9099),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = getAlibabaPuHuiTi(),
                                    ),
                                )
                            }
                        }
                    }
                }

            }
            // 播放按钮
            if (isPlaying) {
                // Pause is shown while playing. For example, if the item is playing but not
                // selected, a tap here calls onClick rather than onPlayToggle.
                Image(
                    painter = painterResource(Res.drawable.pause_icon),
                    contentDescription = "暂停",
                    modifier = Modifier.width(32.dp).height(32.dp).clickable(remember {
                        // Each branch calls remember at its own position in the composition, so
                        // the play and pause images each keep a separate interaction source.
                        MutableInteractionSource()
                    }, null, onClick = { if (isSelected) onPlayToggle() else onClick() })
                )
            } else {
                // Play is shown whenever isPlaying is false. It uses the same routing as the pause
                // button: onPlayToggle when selected, otherwise onClick.
                Image(
                    painter = painterResource(Res.drawable.play_icon),
                    contentDescription = "播放",
                    modifier = Modifier.width(32.dp).height(32.dp).clickable(remember {
                        // Unlike the row tap, this handler never calls onSelect. Any selection
                        // triggered by this button depends only on what onClick does.
                        MutableInteractionSource()
                    }, null, onClick = { if (isSelected) onPlayToggle() else onClick() })
                )
            }

        }
    }
}
