/*
 * Draws the editable body of one story section as a single top-aligned Column: three
 * length-limited text rows, a speaker picker row, a background image block and a background music
 * row, always in that order. The text rows show their current values from draft and pass edits to
 * onUpdate through a TextChangeHandler built from index and a row number. Focusing any text row
 * calls onNavigate. Only the speaker row and the text rows read draft; the image and music blocks
 * show fixed content. The caller builds an instance with the section list, draft and index, then
 * calls it with an AnimatedVisibilityScope to emit the UI.
 */
package app.createstory

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StoryTitleSection
import org.jetbrains.compose.resources.painterResource
import app.resources.DrawableResources
import app.resources.StoryResources
import app.tracking.AppFonts

// Expanded content of a story section: story text, opening line, speaker, success condition, background image and music.
class StoryDescriptionContent(
    val sections: List<CreateStorySection>,
    val draft: CreateStorySection,
    val onUpdate: (Int, String?, String?, String?, String?, String?, String?) -> Unit,
    val index: Int,
    val onNavigate: () -> Unit
) {

    /**
     * Because this is an operator, a caller can write content(scope) in place of
     * content.invoke(scope). It runs during composition, so sections, draft and index are read
     * again on every recomposition of the call site.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val modifier = Modifier.fillMaxWidth()
        // The speaker is read once into a local so the label text and its color below come from
        // the same value. A non-null speaker shows its name in white, and null shows a fixed
        // placeholder in the dimmed color.
        val speaker = draft.speaker

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The separator depends only on the list size, not on index, so the first section gets
            // it too. For example, size 1 gives no divider and the text rows start at the top.
            // Size 2 or more puts a 10dp gap, a 0.5dp line and a 16dp gap above them.
            if (sections.size > 1) {
                Spacer(modifier = Modifier.height(10.0.dp))
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = Color(4285360535)
                )
                Spacer(modifier = Modifier.height(16.0.dp))
            }

            // The three text rows share maxLength 150 and weight 500. They differ in label,
            // placeholder, the draft field they show and the row number given to
            // TextChangeHandler: 0 here for draft.content, 1 for openingLine and 2 for
            // successCondition. remember, keyed on onUpdate and index, keeps one handler across
            // recompositions and builds a new one only when either key changes, so the handler
            // always holds the current index.
            StoryTitleSection(
                "\u6545\u4e8b\u5185\u5bb9",
                draft.content,
                "\u63cf\u8ff0\u4e3b\u8981\u60c5\u8282\uff0c\u5305\u62ec\u7528\u6237\u5728\u6545\u4e8b\u4e2d\u548c\u5176\u4ed6\u89d2\u8272\u7684\u4e92\u52a8\u3002\u63d0\u53ca\u65f6\u8bf7\u4f7f\u7528\u89d2\u8272\u539f\u540d\u6216\u7528\u6237\uff0c\u4e0d\u8981\u7528\"\u4f60\"\u6765\u4ee3\u79f0\u3002",
                maxLength = 150,
                onTitleChange = remember(onUpdate, index) { TextChangeHandler(onUpdate, index, 0) },
                showAiButton = true,
                // DefaultValueProvider(22–26), the AI and picker actions of these rows, stands nowhere:
                // the rows' taps do nothing.
                onGenerate = {},
                fontWeight = FontWeight(500),
                onFocusChange = { focused -> if (focused) onNavigate() }
            )
            Spacer(modifier = Modifier.height(16.0.dp))

            // This row is set up like the one above, with row number 1 and draft.openingLine. Its
            // focus callback only acts when focus is gained; losing focus triggers nothing.
            StoryTitleSection(
                "\u5f00\u573a\u767d",
                draft.openingLine,
                "\u4f5c\u4e3a\u9009\u5b9a\u89d2\u8272/\u65c1\u767d\u7684\u7b2c\u4e00\u53e5\u8bdd\u5f00\u542f\u6574\u4e2a\u6545\u4e8b",
                maxLength = 150,
                onTitleChange = remember(onUpdate, index) { TextChangeHandler(onUpdate, index, 1) },
                showAiButton = true,
                onGenerate = {},
                fontWeight = FontWeight(500),
                onFocusChange = { focused -> if (focused) onNavigate() }
            )
            Spacer(modifier = Modifier.height(16.0.dp))

            // The picker is a rounded box with 10dp side padding and 14dp vertical padding.
            // clickable comes after padding, so the touch area is the inner content area rather
            // than the full painted background including its padded rim.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(Color(4280361011), RoundedCornerShape(12.0.dp))
                    .padding(
                        start = 10.0.dp,
                        top = 14.0.dp,
                        end = 10.0.dp,
                        bottom = 14.0.dp
                    ).clickable(
                        onClick = {}
                    )
            ) {

                // SpaceBetween pins the caption to the start and the name-plus-icon group to the
                // end, however long the speaker name is.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The font family is fetched separately for each text here and in the later
                    // blocks. The nested Row below declares its own ff, which shadows this one
                    // inside that Row.
                    val ff = AppFonts.getAlibabaPuHuiTi()
                    Text(
                        text = "\u9009\u62e9\u5f00\u573a\u767d\u53d1\u8a00\u89d2\u8272",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.0.sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = ff
                        )
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The fallback applies only when speaker is null, so any non-null speaker
                        // shows its own name field.
                        val speakerName = speaker?.name ?: "\u9009\u62e9"
                        val ff = AppFonts.getAlibabaPuHuiTi()

                        Text(
                            text = speakerName,
                            style = TextStyle(
                                color = if (speaker != null) Color.White else Color(4285889417),
                                fontSize = 14.0.sp,
                                fontFamily = ff
                            )
                        )

                        // This row uses the same select icon and 11 by 16dp size as the music row,
                        // so both picker rows end with a matching marker.
                        Image(
                            painter = painterResource(DrawableResources.selectIcon()),
                            contentDescription = "\u53d1\u8a00\u4eba\u9009\u62e9\u56fe\u6807",
                            modifier = Modifier.width(11.0.dp).height(16.0.dp)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(18.5.dp))
            // This row uses row number 2 with draft.successCondition and is wired like the two
            // text rows above, including onNavigate on focus.
            StoryTitleSection(
                "\u6210\u529f\u6761\u4ef6\uff08\u9009\u586b\uff09",
                draft.successCondition,
                "\u53ea\u6709\u7528\u6237\u8fbe\u6210\u4e86\u6b64\u6761\u4ef6\u624d\u4f1a\u88ab\u5224\u5b9a\u4e3a\u6210\u529f\u5b8c\u6210\u6545\u4e8b\u3002\u9700\u7b80\u6d01\u3001\u5177\u8c61\u5730\u63cf\u8ff0\u6761\u4ef6\u4e8b\u4ef6\uff0c\u5982\"\u7528\u6237\u6253\u5f00\u4e86\u95e8\"\u3002\u5982\u5e0c\u671b\u4e0d\u7ed3\u675f.\u53ef\u4e0d\u586b\u5199\u6b64\u5b57\u6bb5",
                maxLength = 150,
                onTitleChange = remember(onUpdate, index) { TextChangeHandler(onUpdate, index, 2) },
                showAiButton = true,
                onGenerate = {},
                fontWeight = FontWeight(500),
                onFocusChange = { focused -> if (focused) onNavigate() }
            )
            Spacer(modifier = Modifier.height(16.0.dp))

            // The image block stacks a caption over a padded box. Unlike the two picker rows, this
            // box carries no clickable modifier. Its content is a fixed 100 by 100dp icon from
            // StoryResources.storyBgAdd, not anything read from draft.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val ff = AppFonts.getAlibabaPuHuiTi()
                Text(
                    text = "\u80cc\u666f\u56fe\u7247\uff08\u70b9\u51fb\u4e0a\u4f20\u56fe\u7247\uff0c\u53ef\u8fdb\u884c\u667a\u80fd\u7ed8\u56fe\uff09",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.0.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = ff
                    )
                )

                Spacer(modifier = Modifier.height(8.0.dp))
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .background(Color(4280361011), RoundedCornerShape(12.0.dp))
                        .padding(
                            start = 10.0.dp,
                            top = 14.0.dp,
                            end = 10.0.dp,
                            bottom = 14.0.dp
                        )
                ) {
                    Image(
                        painter = painterResource(StoryResources.storyBgAdd.value),
                        contentDescription = "\u6dfb\u52a0\u80cc\u666f\u56fe\u7247\u56fe\u6807",
                        modifier = Modifier.width(100.0.dp).height(100.0.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.0.dp))

            // The music row repeats the picker layout with the same background, padding and
            // clickable order as the speaker row, so its touch area is also limited to the padded
            // content.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(Color(4280361011), RoundedCornerShape(12.0.dp))
                    .padding(
                        start = 10.0.dp,
                        top = 14.0.dp,
                        end = 10.0.dp,
                        bottom = 14.0.dp
                    ).clickable(
                        onClick = {}
                    )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "\u80cc\u666f\u97f3\u4e50\uff08\u53ef\u9009\uff09",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.0.sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                        )
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The trailing label is a fixed string in the dimmed color. No draft field
                        // feeds it, so it reads the same whatever the section holds, unlike the
                        // speaker row, which switches to white once a speaker is set.
                        Text(
                            text = "\u6dfb\u52a0",
                            style = TextStyle(
                                color = Color(4285889417),
                                fontSize = 14.0.sp,
                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                            )
                        )

                        Image(
                            painter = painterResource(DrawableResources.selectIcon()),
                            contentDescription = "\u80cc\u666f\u97f3\u4e50\u9009\u62e9\u56fe\u6807",
                            modifier = Modifier.width(11.0.dp).height(16.0.dp)
                        )
                    }
                }
            }
        }
    }
}
