/*
 * Renders the body of a dialog for entering a custom tag. A half-transparent background image
 * fills the space, and a column on top holds a centred title with a close button, a text field
 * given a maxLength of 12, and a gradient confirm button. The text lives in the caller's tagText
 * state, which the field edits in place and the confirm button reads when tapped. Closing runs
 * only onDismiss, while confirming runs onConfirm with the current text and then onDismiss, so the
 * caller is told to close in both paths.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.ChipTagMaterials
import app.tracking.AppFonts.appFontFamily

/**
 * tagText is held by the caller and written from here, so any text left in it from an earlier
 * showing appears prefilled; nothing here clears it after confirming.
 */
@Composable
fun CustomTagDialogContent(
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    tagText: MutableState<String>,
) {
    // Box draws its children in order, so the Image is painted first and the Column over it; alpha
    // 0.5f halves the image's opacity and Crop scales it to cover the whole box, trimming overflow
    // instead of leaving bands.
    Box(
        modifier =  Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景图片
        Image(
            painter = painterResource(resource = ChipTagMaterials.dialogBackground.value),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.5f),
            contentScale = ContentScale.Crop
        )

        // The Column has no size modifier, so it wraps its content and sits at the top start of
        // the Box, inset by the padding.
        Column(
            modifier =  Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 17.dp,
                bottom = 26.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题和关闭按钮
            Box(
                modifier =  Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Both children of this Box set their own align, so its TopStart default applies
                // to neither; the title is centred across the full width while the close button
                // overlaps its top end, and the Box takes the height of the taller child.
                Text(
                    text = "自定义标签",
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                        fontFamily = appFontFamily()
                    ),
                    modifier =  Modifier.align(Alignment.Center)
                )

                // 关闭按钮
                IconButton(
                    onClick = onDismiss,
                    modifier =  Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 1.dp, y = 3.dp)
                        .size(18.dp)
                ) {
                    // fillMaxSize makes the icon fill the 18dp button, and its null
                    // contentDescription leaves it with no accessibility label.
                    Icon(
                        painter = painterResource(resource = ChipTagMaterials.closeIcon.value),
                        contentDescription = null,
                        modifier =  Modifier.fillMaxSize()
                    )
                }
            }

            // The field below writes every change straight back into tagText. It starts one line
            // high, with an empty title.
            Spacer(modifier =  Modifier.height(27.dp))

            // 输入框
            StoryTitleSection(
                title = "",
                placeholder = "请输入标签",
                maxLength = 12,
                value =  tagText.value,
                onTitleChange = { tagText.value = it },
                showAiButton = false,
                isRequired = false,
                minLines = 1,
                fontWeight = FontWeight.Bold,
                backgroundColor = Color(0xFF191826),
            )

            // Below this gap the confirm box turns off the press indication and keeps one
            // MutableInteractionSource across recompositions through remember; a tap passes
            // tagText.value as it is, empty or not, to onConfirm and only then calls onDismiss.
            Spacer(modifier =  Modifier.height(34.dp))

            // 确认按钮
            Box(
                modifier = Modifier
                    .width(240.dp)
                    .height(46.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(Color(0xFFA963FF), Color(0xFFD07CFF))
                        ),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onConfirm(tagText.value)
                            onDismiss()
                        }
                    )
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {
                // The label sits in the middle of the 240 by 46dp button through the Box's Center
                // contentAlignment.
                Text(
                    text = "确认",
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        color = Color.White,
                        fontFamily = appFontFamily()
                    )
                )
            }
        }
    }
}
