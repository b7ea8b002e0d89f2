/*
 * Builds a voice settings panel in Compose: a section for the chosen voices, a speed slider, a
 * pitch slider and a preview row. voiceControlPanel stacks these sections in one column and passes
 * every value and callback straight through. No state is kept here, so the caller owns speed,
 * pitch, weights and the preview flag, and must feed changed values back before a slider moves.
 * Speed and pitch both use gradientSlider, which puts a transparent Material3 Slider over a
 * gradient bar and draws its own thumb and tick dots. With more than one voice entry, each voice
 * gets a voiceWeightItem with a 0 to 100 slider; with a single entry, only the name and an
 * optional delete icon are shown.
 */
@file:JvmName("SelectedVoicesWeightControlKt")
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.components.VoiceFile
import app.tracking.AppFonts.appFontFamily
import org.jetbrains.compose.resources.painterResource
import app.resources.ImageResources
import app.resources.删除图标
import app.resources.试听中图标
import app.resources.试听图标
import kotlin.math.roundToInt

/**
 * Here `steps` counts every tick position, both ends included, while Material's Slider counts only
 * the stops between the ends, so `steps - 2` is passed on. For example, steps = 13 over -12..12
 * gives 11 inner stops and 12 gaps, so the value snaps to even numbers from -12 to 12. The
 * callback gets the raw Float, and any rounding is left to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun gradientSlider(
  value: Float,
  onValueChange: (Float) -> Unit,
  valueRange: ClosedFloatingPointRange<Float>,
  steps: Int,
  modifier: Modifier = Modifier,
): Unit {
  // A 27dp pill is the dark background, and the gradient bar is inset 11dp on each side. Compose
  // resolves an infinite gradient start to the box's far corner, so the gradient runs from the
  // darker purple at the bottom right to the lighter one at the top left.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(27.dp)
      .background(color = Color(0xFF2E2D47), shape = RoundedCornerShape(20.dp))
  ) {
    // Gradient bar behind the transparent slider track
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(11.dp)
        .padding(horizontal = 11.dp)
        .background(
          brush = Brush.linearGradient(
            0f to Color(0xFF9F51FF),
            1f to Color(0xFFE6B9FF),
            start = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
            end = Offset(0f, 0f),
          ),
          shape = RoundedCornerShape(11.dp),
        )
        .align(Alignment.Center)
    ) {}
    // The 3dp inset keeps the round thumb inside the pill at both ends of the range.
    Box(modifier = Modifier.fillMaxSize().padding(horizontal = 3.dp)) {
      // Index of the last dot. With integer division, the center dot is exact only for an odd
      // count: 13 gives 12 and 6, and 11 gives 10 and 5.
      val maxStep = steps - 1
      val centerStep = maxStep / 2
      // All three slider colors are transparent, so only the custom thumb and track below are
      // visible over the gradient bar.
      Slider(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth().height(27.dp),
        steps = steps - 2,
        valueRange = valueRange,
        colors = SliderDefaults.colors(
          thumbColor = Color.Transparent,
          activeTrackColor = Color.Transparent,
          inactiveTrackColor = Color.Transparent,
        ),
        thumb = {
          // A round thumb as high as the slider: filling the slot's width too left the slider no track to move
          // along, so every press and drag gave the range's start.
          Box(
            modifier = Modifier
              .fillMaxHeight()
              .aspectRatio(1f)
              .drawBehind {
                drawCircle(
                  color = Color(0xFFD9D9D9),
                  radius = (size.width / 2) * 0.8f,
                  style = Stroke(0.5.dp.toPx()),
                )
              }
              .background(color = Color(0xFF171717), shape = CircleShape)
              .padding(2.dp)
              .background(color = Color(0xFFFFFFFF), shape = CircleShape)
          )
        },
        track = {
          // Tick dots; the first, center and last ones are highlighted
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // There is one dot per position. SpaceBetween pins the first and last dots to the
            // track ends, so each dot lines up with a value the slider can snap to.
            for (index in 0 until steps) {
              Box(
                modifier = Modifier
                  .size(6.dp)
                  .background(
                    color = if (index == 0 || index == centerStep || index == maxStep) Color(0xFF0EBC18) else Color(0xFFEED5FF),
                    shape = CircleShape,
                  )
              )
            }
          }
        },
      )
    }
  }
}

/**
 * Pitch arrives as an Int but goes out as the slider's Float through onPitchChange. With 13
 * positions over -12..12, the values are even numbers and 0 is the highlighted center dot.
 */
@Composable
public fun pitchControl(
  modifier: Modifier = Modifier,
  pitch: Int,
  onPitchChange: (Float) -> Unit,
): Unit {
  // The divider is emitted outside the Column, into the caller's layout. In voiceControlPanel's
  // Column it lands above this section.
  HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp, color = Color(0xFF343352))
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 12.5.dp, end = 12.5.dp)
  ) {
    Spacer(modifier = Modifier.height(16.dp))
    Text(
      "语调",
      style = TextStyle(
        fontFamily = appFontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        color = Color(0xFFFFFFFF),
      )
    )
    Spacer(modifier = Modifier.height(8.dp))
    // 13 tick positions, so each stop is 2 pitch units apart.
    gradientSlider(value = pitch.toFloat(), onValueChange = { onPitchChange(it) }, valueRange = -12f..12f, steps = 13)
    Spacer(modifier = Modifier.width(4.dp))
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 9.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
    ) {
      // Labels under the slider; the middle one is highlighted
      listOf("低沉", "适中", "清亮").forEachIndexed { index, text ->
        Text(
          text = text,
          style = TextStyle(
            fontSize = 12.sp,
            fontFamily = appFontFamily(),
            fontWeight = FontWeight.W400,
            color = if (index == 1) Color(0xFFFFFFFF) else Color(0xFF8A9099)
          )
        )
      }
    }
    Spacer(modifier = Modifier.height(16.dp))
  }
}

/**
 * The whole 54dp row is the click target. The click always calls onPreview, whatever isPreviewing
 * is, so starting or stopping a preview is up to the caller; the flag only picks the icon, label
 * and color.
 */
@Composable
public fun previewControl(
  modifier: Modifier = Modifier,
  onPreview: () -> Unit,
  isPreviewing: Boolean,
): Unit {
  HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp, color = Color(0xFF343352))
  // Passing a null indication turns off the ripple, and the remembered interaction source keeps
  // the same instance across recompositions.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .height(54.dp)
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { onPreview() },
      ),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The previewing state uses a purple label with normal weight; the idle state below uses white
    // and W500.
    if (isPreviewing) {
      Image(
        painter = painterResource(ImageResources.试听中图标),
        contentDescription = "试听中图标",
        modifier = Modifier.width(16.dp).height(16.dp)
      )
      Spacer(Modifier.width(4.dp))
      Text(
        text = "试听中",
        style = TextStyle(
          color = Color(0xFFAB64FF),
          fontSize = 14.sp,
          fontWeight = FontWeight(400),
          fontFamily = appFontFamily()
        )
      )
    } else {
      Image(
        painter = painterResource(ImageResources.试听图标),
        contentDescription = "试听图标",
        modifier = Modifier.width(16.dp).height(16.dp)
      )
      Spacer(Modifier.width(4.dp))
      Text(
        text = "点击试听",
        style = TextStyle(
          color = Color(0xFFFFFFFF),
          fontSize = 14.sp,
          fontWeight = FontWeight.W500,
          fontFamily = appFontFamily()
        )
      )
    }
  }
}

/**
 * Nothing is drawn for an empty list. Entries whose voiceFile is null are skipped in both
 * branches, but the size check counts them. For example, two entries with one null file still take
 * the slider layout for the remaining voice.
 */
@Composable
public fun selectedVoicesWeightControl(
  selectedVoices: List<SelectedVoice>,
  onWeightChange: (VoiceFile, Int) -> Unit,
  onDelete: ((SelectedVoice) -> Unit)?,
  modifier: Modifier = Modifier,
): Unit {
  if (selectedVoices.isNotEmpty()) {
    Column(
      modifier = Modifier.fillMaxWidth().padding(start = 14.dp, top = 16.dp, end = 12.dp, bottom = 14.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      // Each voice's weight change is reported together with its VoiceFile, so the caller can tell
      // which voice moved.
      if (selectedVoices.size > 1) {
        // Several voices: one weight slider per voice
        selectedVoices.forEach { selectedVoice ->
          selectedVoice.voiceFile?.let { voice ->
            voiceWeightItem(
              file = voice,
              weight = selectedVoice.weight,
              onWeightChange = { newWeight ->
                onWeightChange(voice, newWeight)
              },
              onDelete = if (onDelete != null) {
                { onDelete(selectedVoice) }
              } else {
                // Passing null to voiceWeightItem hides its delete icon, the same as a null
                // onDelete here.
                null
              }
            )
          }
        }
      } else {
        // A single voice: only its name and the delete button
        selectedVoices.forEach { selectedVoice ->
          selectedVoice.voiceFile?.let { voice ->
            Column(modifier = Modifier.fillMaxWidth()) {
              Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
              ) {
                Text(
                  text = voice.name,
                  style = TextStyle(
                    fontFamily = appFontFamily(),
                    fontWeight = FontWeight.W500,
                    fontSize = 14.sp,
                    color = Color(0xFFFFFFFF)
                  ),
                  modifier = Modifier.padding(start = 3.dp)
                )

                // The delete icon appears only when a delete callback is given. It passes the
                // whole SelectedVoice back, not just its file.
                if (onDelete != null) {
                  Image(
                    painter = painterResource(ImageResources.删除图标),
                    contentDescription = "删除",
                    modifier = Modifier
                      .size(18.dp)
                      .clickable { onDelete(selectedVoice) }
                  )
                }
              }
            }
          }
        }
      }
    }
  }
}

/**
 * There are 11 positions over 0.5..2.0, so there are 10 gaps of 0.15 each. The highlighted center
 * dot (index 5) therefore sits at 1.25, not at 1.0.
 */
@Composable
public fun speedControl(
  speed: Float,
  onSpeedChange: (Float) -> Unit,
  modifier: Modifier = Modifier,
): Unit {
  HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp, color = Color(0xFF343352))
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 12.5.dp, end = 12.5.dp)
  ) {
    Spacer(modifier = Modifier.height(16.dp))
    Text(
      "语速",
      style = TextStyle(
        fontFamily = appFontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        color = Color(0xFFFFFFFF),
      )
    )
    Spacer(modifier = Modifier.height(8.dp))
    // The raw slider Float goes to the caller unchanged; only Material's snapping limits it to the
    // 0.15 stops.
    gradientSlider(value = speed, onValueChange = { onSpeedChange(it) }, valueRange = 0.5f..2.0f, steps = 11)
    Spacer(modifier = Modifier.width(4.dp))
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 9.dp),
      verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween
    ) {
      // Labels under the slider; the middle one is highlighted
      listOf("慢速", "适中", "快速").forEachIndexed { index, text ->
        Text(
          text = text,
          style = TextStyle(
            fontSize = 12.sp,
            fontFamily = appFontFamily(),
            fontWeight = FontWeight.W400,
            color = if (index == 1) Color(0xFFFFFFFF) else Color(0xFF8A9099)
          )
        )
      }
    }
    Spacer(modifier = Modifier.height(16.dp))
  }
}

/**
 * The sections always appear in this order: voices (when there are any), speed, pitch, preview.
 * The caller's modifier is not passed to the children.
 */
@Composable
public fun voiceControlPanel(
  selectedVoices: List<SelectedVoice>,
  speed: Float,
  pitch: Int,
  onWeightChange: (VoiceFile, Int) -> Unit,
  onDelete: ((SelectedVoice) -> Unit)?,
  onSpeedChange: (Float) -> Unit,
  onPitchChange: (Float) -> Unit,
  onPreview: () -> Unit,
  isPreviewing: Boolean,
  modifier: Modifier = Modifier,
): Unit {
  Column {
    // selectedVoicesWeightControl also checks for an empty list itself, so this outer check only
    // skips the call.
    if (selectedVoices.isNotEmpty()) {
      selectedVoicesWeightControl(
        selectedVoices = selectedVoices,
        onWeightChange = onWeightChange,
        onDelete = onDelete,
      )
    }
    speedControl(
      speed = speed,
      onSpeedChange = onSpeedChange
    )
    pitchControl(
      pitch = pitch,
      onPitchChange = onPitchChange
    )
    previewControl(
      onPreview = onPreview,
      isPreviewing = isPreviewing
    )
  }
}

/**
 * Weight runs from 0 to 100 with 99 inner stops, which gives 101 positions, one for each whole
 * percent. The Float is rounded before it is reported. The percent label shows the weight
 * parameter, not the slider's live value, so it changes only when the caller passes the new weight
 * back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun voiceWeightItem(
  file: VoiceFile,
  weight: Int,
  onWeightChange: (Int) -> Unit,
  onDelete: (() -> Unit)?,
  modifier: Modifier = Modifier,
): Unit {
  Column(modifier = Modifier.fillMaxWidth()) {
    Text(
      text = file.name,
      style = TextStyle(
        fontFamily = appFontFamily(),
        fontWeight = FontWeight.W500,
        fontSize = 14.sp,
        color = Color(0xFFFFFFFF)
      ),
      modifier = Modifier.padding(start = 3.dp)
    )
    Spacer(modifier = Modifier.width(4.dp))

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.Top
    ) {
      // The slider's colors are transparent here too, so the Canvas track and the 12dp black dot
      // are all that is drawn.
      Slider(
        modifier = Modifier
          .offset(y = 5.dp)
          .weight(1f)
          .height(12.dp),
        value = weight.toFloat(),
        onValueChange = { onWeightChange(it.roundToInt()) },
        valueRange = 0f..100f,
        colors = SliderDefaults.colors(
          thumbColor = Color.Transparent,
          activeTrackColor = Color.Transparent,
          inactiveTrackColor = Color.Transparent,
        ),
        steps = 99,
        thumb = {
          Box(
            modifier = Modifier
              .size(12.dp)
              .background(Color.Black, shape = CircleShape)
          )
        },
        track = { sliderState ->
          Canvas(
            modifier = Modifier
              .fillMaxWidth()
              .height(8.dp)
          ) {
            // Canvas height in pixels, the 8dp set on its modifier.
            val trackHeight = size.height
            // The active width is value divided by endInclusive, which holds only because the
            // range starts at 0. For example, a weight of 25 on a 300px track gives a 75px active
            // part.
            val activeWidth = size.width * (sliderState.value / sliderState.valueRange.endInclusive)
            // Inactive part
            drawRect(
              color = Color(0xFF333333),
              topLeft = Offset(activeWidth, 0f),
              size = Size(size.width - activeWidth, trackHeight)
            )
            // Active part
            drawRect(
              color = Color(0xFFB0E7FF),
              topLeft = Offset(0f, 0f),
              size = Size(activeWidth, trackHeight)
            )
            // Divider between the two parts
            drawLine(
              color = Color.Black,
              start = Offset(activeWidth, 0f),
              end = Offset(activeWidth, trackHeight),
              strokeWidth = 2f
            )

            // Short white marks over the active part
            val lineSpacing = 6f
            // The marks are 4px tall and centered vertically in the track.
            val lineHeight = 4f
            var currentX = 0f
            var index = 0
            // Marks stop at least one spacing short of the active edge, so none reaches the
            // divider line. The step alternates between 4px and 7px, giving marks at 0, 4, 11, 15,
            // 22 and so on. With an active width of 20px, the loop runs while x < 14, so marks are
            // drawn at 0, 4 and 11.
            while (currentX < activeWidth - lineSpacing) {
              drawRect(
                color = Color.White,
                topLeft = Offset(currentX, (trackHeight - lineHeight) / 2),
                size = Size(1f, lineHeight)
              )
              // An even index adds lineSpacing - 2 (4px) and an odd index adds lineSpacing + 1
              // (7px), which pairs the marks up.
              currentX += if (index % 2 == 0) lineSpacing - 2 else lineSpacing + 1
              index++
            }
          }
        }
      )
      // A fixed 69dp width keeps the slider the same length whether the label reads 0% or 100%.
      Text(
        text = "$weight%",
        style = TextStyle(
          fontFamily = appFontFamily(),
          fontWeight = FontWeight.W500,
          fontSize = 14.sp,
          color = Color(0xFFFFFFFF),
          textAlign = TextAlign.Center
        ),
        modifier = Modifier.width(69.dp)
      )
      // Without a delete callback, the icon is left out and the slider and label take the row's
      // full width.
      if (onDelete != null) {
        Image(
          painter = painterResource(ImageResources.删除图标),
          contentDescription = "删除",
          modifier = Modifier
            .size(18.dp)
            .clickable { onDelete() }
        )
      }
    }
  }
}
