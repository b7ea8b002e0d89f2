/*
 * Draws one card of a two-column grid as a Compose composable that callers run by invoking the
 * object like a function. The constructor fixes the index, type, work data and screen state, and
 * invoke reads them on each composition. One rounded, clipped Box holds everything, so each later
 * child is painted over the earlier ones: a cover image first, then badges and a gradient caption
 * on top. The draft branch reads a single count from the screen state, while the work branch turns
 * each WorkInfo field into a badge, label, icon or banner.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalmeren.phantombox.model.WorkInfo
import com.dalmeren.phantombox.screens.my.MyUiState
import org.jetbrains.compose.resources.painterResource
import app.resources.AppResources.ImageResources
import app.resources.arrowIcon
import app.resources.draftBoxCover
import app.resources.draftBoxIcon
import app.resources.femaleIcon
import app.resources.maleIcon
import app.resources.signedIcon
import app.tracking.AppFonts
import app.imageload.AvatarImage

/**
 * Renders one grid card. An even index puts the card in the left column and an odd index in the
 * right. A type of "cg" draws the drafts entry, which reads only uiState.draftCount and
 * ignores workInfo. Any other type draws workInfo as a regular work card.
 */
class WorkItemContent(
    val index: Int,
    val type: String,
    val workInfo: WorkInfo,
    val uiState: MyUiState
) {
    /**
     * The opt-in is needed because FlowRow, used for the tags further down, belongs to the
     * experimental layout API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // Items alternate between the left and right column of the grid
        Box(
            Modifier
                .padding(
                    start = if (index % 2 == 0) 16.dp else 0.dp,
                    end = if (index % 2 == 0) 0.dp else 16.dp
                )
                .fillMaxWidth(0.48f)
                .clip(RoundedCornerShape(14.dp))
        ) {
            // "cg" marks the drafts box entry instead of a regular work
            if (type == "cg") {
                // The draft cover is a fixed 260 dp tall and cropped to fill the width, so any
                // source aspect ratio gives the same card height.
                Image(
                    painterResource(ImageResources.draftBoxCover),
                    "草稿箱图片",
                    modifier = Modifier.fillMaxWidth().height(260.dp),
                    contentScale = ContentScale.Crop
                )
                // This overlay has the same 260 dp height as the cover and sits at its top, so it
                // covers the image exactly. The gradient runs from fully transparent at the top,
                // reaches about 70% black at 69.71% of the height and is opaque black at the
                // bottom, which darkens the area behind the panel. An infinite endY makes the
                // gradient span the whole drawn height.
                Box(
                    Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .height(260.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                0.0f to Color(0),
                                0.6971f to Color(0xB2000000),
                                1.0f to Color(0xFF000000),
                                startY = 0.0f,
                                endY = Float.POSITIVE_INFINITY
                            )
                        )
                        .padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 16.dp)
                ) {
                    // The panel is pinned to the bottom of the overlay and lifted 16 dp by the
                    // overlay's bottom padding. Its fill is white at roughly 10% alpha, and
                    // SpaceBetween pushes the text column to the left and the arrow to the right
                    // edge.
                    Row(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(58.dp)
                            .background(Color(0x1AFFFFFF), RoundedCornerShape(14.dp))
                            .padding(horizontal = 11.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The column stacks the title row above the count line.
                        Column {
                            // The 4 dp bottom padding separates the title row from the count line.
                            Row(
                                Modifier.padding(bottom = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The icon is fixed at 18 by 18 dp and sits 4 dp from the label
                                // through spacedBy.
                                Image(
                                    painterResource(ImageResources.draftBoxIcon),
                                    "草稿箱",
                                    modifier = Modifier.width(18.dp).height(18.dp)
                                )
                                // The title uses the app's own font family, with a weight of 500.
                                Text(
                                    "草稿箱",
                                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                    style = TextStyle(
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(500)
                                    )
                                )
                            }
                            // The count is put straight into the string, so a draftCount of 3
                            // shows as "3篇内容审核中", and zero is shown as 0 rather than hidden. The 4
                            // dp start padding lines it up under the icon row, and alpha 0.49 dims
                            // it.
                            Text(
                                "${uiState.draftCount}篇内容审核中",
                                modifier = Modifier.padding(start = 4.dp).alpha(0.49f),
                                style = TextStyle(
                                    color = Color(0xFFFFFFFF),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(400)
                                )
                            )
                        }
                        // The arrow only marks the panel visually. No click handler is attached in
                        // this code.
                        Image(
                            painterResource(ImageResources.arrowIcon),
                            "箭头",
                            modifier = Modifier.width(16.dp).height(16.dp)
                        )
                    }
                }
            } else {
                // The work cover is 280 dp tall, 20 dp taller than the draft cover, so the two
                // kinds of card differ in height within the grid.
                val d = workInfo
                // A null content description leaves the cover without an accessibility label.
                AvatarImage(
                    d.cover,
                    null,
                    Modifier.fillMaxWidth().height(280.dp),
                    contentScale = ContentScale.Crop
                )
                // The pinned badge is drawn only when isTop is true, and nothing takes its place
                // otherwise.
                if (d.isTop) {
                    // The offset moves the badge 6 dp in from the top-left corner without changing
                    // the layout size. The corner radii alternate 12 and 4 dp, which gives the
                    // badge a slanted-tab shape.
                    Box(
                        Modifier
                            .align(Alignment.TopStart)
                            .offset(x = 6.dp, y = 6.dp)
                            .background(
                                Color(0xFFFF3939),
                                RoundedCornerShape(topStart = 12.dp, topEnd = 4.dp, bottomEnd = 12.dp, bottomStart = 4.dp)
                            )
                            .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
                    ) {
                        // The text is white 12 sp with a small letter spacing so it fits the
                        // compact badge.
                        Text(
                            "置顶",
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                letterSpacing = 0.38.sp
                            )
                        )
                    }
                }
                // The participants badge is always shown, mirrored to the top-right corner at 6 dp
                // in, over 40% black so it stays readable on any cover.
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = (-6).dp, y = 6.dp)
                        .background(
                            Color(0x66000000),
                            RoundedCornerShape(topStart = 4.dp, topEnd = 12.dp, bottomEnd = 4.dp, bottomStart = 12.dp)
                        )
                        .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
                ) {
                    // The participant count goes straight into the text, so 120 participants shows
                    // as "120人参与".
                    Text(
                        "${d.participants}人参与",
                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    )
                }
                // The AI label depends only on whether the cover string contains the substring
                // "-aigc", not on any other WorkInfo field.
                if (d.cover.contains("-aigc")) {
                    // A y offset of 26 dp places this label under the participants badge, which
                    // starts at 6 dp, so the two do not overlap in the same corner.
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = (-8).dp, y = 26.dp)
                    ) {
                        // The 22 dp height matches the 22 sp line height so the text is centred
                        // vertically, and alpha 0.3 keeps it faint.
                        Text(
                            "内容由AI生成",
                            modifier = Modifier.height(22.dp).alpha(0.3f),
                            style = TextStyle(
                                color = Color(0xFFFFFFFF),
                                fontSize = 10.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                lineHeight = 22.sp
                            )
                        )
                    }
                }
                // The caption block is anchored to the bottom of the card. The gradient under it
                // goes from transparent to 80% black, giving the white text contrast over the
                // cover.
                Column(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(brush = Brush.verticalGradient(colors = listOf(Color(0), Color(0xCC000000))))
                        .padding(12.dp)
                ) {
                    // The name and the sex icon share one vertically centred row, 4 dp above the
                    // introduction.
                    Row(
                        Modifier.padding(bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 4 dp end padding keeps the name apart from the sex icon that
                        // follows.
                        Text(
                            d.name,
                            modifier = Modifier.padding(end = 4.dp),
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400)
                            )
                        )
                        // Only the exact values "男" and "女" choose an icon. Any other value,
                        // including an empty one, shows the name alone.
                        if (d.sex == "男") {
                            Image(
                                painterResource(ImageResources.maleIcon),
                                "男",
                                modifier = Modifier.size(16.dp)
                            )
                        } else if (d.sex == "女") {
                            Image(
                                painterResource(ImageResources.femaleIcon),
                                "女",
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                    // The introduction is cut to two lines with an ellipsis. Alpha is applied
                    // before padding, so the whole padded text is dimmed to 49%.
                    Text(
                        d.introduction,
                        modifier = Modifier.alpha(0.49f).padding(bottom = 4.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400)
                        )
                    )
                    FlowRow {
                        // The tags are drawn in the FlowRow scope, so they wrap onto new lines.
                        WorkTagsContent(d)
                    }
                    // The signing banner appears only when isSign is true, and it is the last item
                    // in the caption.
                    if (d.isSign) {
                        // The banner spans the full caption width at 22 dp tall, with a horizontal
                        // purple gradient at 90% alpha.
                        Row(
                            Modifier
                                .padding(top = 2.dp)
                                .fillMaxWidth()
                                .alpha(0.9f)
                                .height(22.dp)
                                .background(
                                    brush = Brush.horizontalGradient(colors = listOf(Color(0xFF2F2439), Color(0xFF514256))),
                                    shape = RoundedCornerShape(6.dp)
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The banner text is 10 sp, weight 500, in a muted purple, inset 6 dp
                            // from the left.
                            Text(
                                "·已加入签约分成",
                                modifier = Modifier.padding(start = 6.dp),
                                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                style = TextStyle(
                                    color = Color(0xFF9A81A6),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight(500),
                                    letterSpacing = 0.38.sp
                                )
                            )
                            // FillWidth scales the 16 dp icon by its width, and the 6 dp end
                            // padding mirrors the text's start inset.
                            Image(
                                painterResource(ImageResources.signedIcon),
                                "icon",
                                modifier = Modifier.padding(end = 6.dp).size(16.dp),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                }
            }
        }
    }
}
