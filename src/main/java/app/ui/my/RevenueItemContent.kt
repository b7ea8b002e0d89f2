/*
 * Draws one fixed-content revenue card inside a box padded by 14dp, with the layout chosen by
 * `index`. Index 0 shows a three-item carousel over a dark bottom gradient. Any other index shows
 * a full-size product image, a participant-count tag in the top-right corner, and a bottom panel
 * holding a name row, a wrapping row of tag chips and a badged price bar. Every text, image and
 * amount is hard-coded, so `index` only selects the branch and is forwarded to `OffsetBadgeDot`.
 * Six-digit hex colours go through `colorResource`, which prepends an opaque alpha.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import app.resources.Res
import app.resources.carousel_image
import app.resources.gender_icon
import app.resources.product_image
import app.resources.vip
import app.tracking.AppFonts.alibabaPuHuiTi as AlibabaPuHuiTi

/**
 * Takes no data besides `index`, so two calls with the same non-zero index render identical cards.
 */
@Composable
fun RevenueItemContent(index:Int){
    // Children default to the top-start corner; each overlay below overrides this with its own
    // `align`, so the order of the children decides which one paints on top.
    Box(
        modifier =  Modifier.fillMaxSize().padding(14.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Only 0 takes the carousel branch; every other value, including negative ones, gets the
        // product layout.
        when(index){
            0->{
                // Has no fixed height, so it wraps the carousel and pins it to the bottom edge.
                // The gradient runs from fully transparent to 0xCC alpha black (about 80% opaque)
                // from top to bottom.
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(
                            listOf(
                                Color(0x00000000),
                                Color(0xCC000000)
                            )
                        ))
                ) {
                    // The three items share the same `carousel_image` painter and differ only in
                    // the number and label passed to `CarouselListItem`.
                    ListHorizontalCarousel(
                        items = listOf(
                            CarouselListItem(1, painterResource(Res.drawable.carousel_image),"图片1"),
                            CarouselListItem(2, painterResource(Res.drawable.carousel_image),"图片2"),
                            CarouselListItem(3, painterResource(Res.drawable.carousel_image),"图片3")
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            else->{
                // `FillWidth` scales the image to the box width while keeping its aspect ratio, so
                // a picture taller than the box is cut at the bounds. A shorter picture leaves
                // empty space.
                Image(
                    painter = painterResource(Res.drawable.product_image),
                    contentDescription = "产品图片",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth
                )
                // The offset moves the tag 6dp left and 6dp down from the top-end corner. Its
                // corner radii alternate 4/12/4/12 (top-start, top-end, bottom-end, bottom-start).
                // `background` comes before `padding`, so the translucent fill also covers the
                // padded area around the text.
                Box(modifier = Modifier.align(Alignment.TopEnd)
                    .offset(x = (-6).dp,6.dp)
                    .background(
                        color = Color(0x66000000),
                        shape = RoundedCornerShape(4.dp,12.dp,4.dp,12.dp)
                    )
                    .padding(start = 6.dp, end = 6.dp, top = 2.dp, bottom = 2.dp)
                ){
                    // The count is a literal string and is not derived from any data.
                    Text(text = "1250人参与", style = TextStyle(color = Color.White,fontSize = 12.sp))
                }
                // Drawn after the image and the tag, so it paints over them. The gradient is
                // applied before the 12dp padding, so it reaches the card edges while the rows sit
                // inset.
                Column(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(
                        listOf(
                            Color(0x00000000),
                            Color(0xCC000000)
                        )
                    ))
                    .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Name followed by a 16dp gender icon, vertically centred against each other.
                    Row(verticalAlignment = Alignment.CenterVertically , modifier = Modifier.padding(bottom = 4.dp)) {
                        Text(
                            text = "张三",
                            style = TextStyle(
                                fontSize = 14.sp,
                                color = Color.White,
                                fontWeight = FontWeight(500)
                            ),
                            fontFamily = AlibabaPuHuiTi,
                            modifier = Modifier.padding(end = 4.dp)
                        )
                        Image(
                            painter = painterResource(Res.drawable.gender_icon),
                            contentDescription = "用户性别",
                            modifier = Modifier.size(16.dp)
                        )
                    }
                    // When the chips do not fit the panel width, the remaining chips wrap to a new
                    // line.
                    FlowRow(
                        modifier = Modifier.padding(bottom = 4.dp),
                    ) {
                        // This `index` shadows the function parameter. Inside this lambda it is
                        // the chip position 0–3, not the card index, so both the `when` below and
                        // the `index==0` check refer to chips.
                        listOf("8餐储值","93饭50","VIP会员","卡次卡").forEachIndexed { index,text ->
                            when(index) {
                                // Only the fourth chip (position 3) gets the light white-to-cream
                                // gradient with dark brown text.
                                3->{
                                    Box(
                                        contentAlignment = Alignment.TopCenter,
                                        modifier = Modifier.background(
                                            brush = Brush.linearGradient(
                                                listOf(
                                                    Color(0xFFFFFFFF),
                                                    Color(0xFFFFEBBF)
                                                )
                                            ),
                                            shape = RoundedCornerShape(4.dp),
                                        )
                                            .border(
                                                width = 1.dp,
                                                color = colorResource("FAD8A7"),
                                                shape = RoundedCornerShape(4.dp)
                                            )
                                    ) {
                                        Text(
                                            text = text,
                                            style = TextStyle(
                                                color = colorResource("402D14"),
                                                fontSize = 14.sp,
                                                fontFamily = AlibabaPuHuiTi
                                            ),
                                            modifier = Modifier.padding(2.dp)
                                        )
                                    }
                                }
                                else->{
                                    // Positions 0–2 share the red gradient. All chips use the same
                                    // `FAD8A7` 1dp border and 4dp corner shape, with the border
                                    // drawn over the background.
                                    Box(
                                        contentAlignment = Alignment.TopCenter,
                                        modifier = Modifier.background(
                                            brush = Brush.linearGradient(
                                                listOf(
                                                    Color(0xFFC82A3D),
                                                    Color(0xFFFE2C4C))
                                            ),
                                            shape = RoundedCornerShape(4.dp),
                                        )
                                            .border(
                                                width = 1.dp,
                                                color = colorResource("FAD8A7"),
                                                shape = RoundedCornerShape(4.dp)
                                            )
                                    ) {
                                        Text(
                                            text = text,
                                            style = TextStyle(
                                                color = colorResource("C02B3E"),
                                                fontSize = 14.sp,
                                                fontFamily = AlibabaPuHuiTi
                                            ),
                                            modifier = Modifier.padding(2.dp)
                                        )
                                        // True only for the first chip (position 0), so only that
                                        // chip carries the VIP icon.
                                        if(index==0){
                                            // `align(TopEnd)` places the icon at the chip's
                                            // top-right corner. The -5dp offset then moves it 5dp
                                            // left and 5dp up, so it overlaps the chip's corner.
                                            Image(
                                                painter = painterResource(Res.drawable.vip),
                                                contentDescription = "会员图标",
                                                modifier = Modifier.size(16.dp)
                                                    .offset(x = (-5).dp, y = (-5).dp)
                                                    .align(Alignment.TopEnd)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // `alpha(0.9f)` fades the whole row, including the badge and the price text,
                    // not just the background. The fixed 28dp height clips nothing but also does
                    // not grow with larger fonts.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth()
                            .alpha(0.9f)
                            .height(28.dp)
                            .background(color = Color(0x6B0F092B), shape = RoundedCornerShape(6.dp))
                    ) {
                        // The badge slot receives the outer card index, because this code is
                        // outside the chip lambda. In this branch that index is never 0.
                        BadgedBox(
                            badge = {
                            OffsetBadgeDot(index)
                        }) {
                            // The -6dp x / +6dp y offset moves the red "1" badge left and down
                            // within the `BadgedBox`, relative to where it would otherwise sit.
                            Badge(
                                modifier = Modifier.offset(x = (-6).dp, y = 6.dp),
                                containerColor = colorResource("EB2E00"),
                                contentColor =  colorResource("FFFFFF")
                            ) {
                                Text(
                                    text = "1",
                                    style = TextStyle(
                                        color = colorResource("FFFFFF"),
                                        fontSize = 12.sp,
                                        fontFamily = AlibabaPuHuiTi
                                    )
                                )
                            }
                        }
                        // The text colour comes from the white-to-light-purple brush rather than a
                        // solid colour. The 6dp start padding keeps the price clear of the badge.
                        Text(
                            text = "¥ 200.00",
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(500),
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFFFFFFFF),
                                        Color(0xFFCC9DFF)
                                    )
                                ),
                                fontFamily = AlibabaPuHuiTi,
                                letterSpacing = 0.38.sp
                            ),
                            modifier = Modifier.padding(start = 6.dp)
                        )
                    }

                }

            }
        }

    }
}

/** A colour from its six hex digits ("FAD8A7"), fully opaque. */
private fun colorResource(hex: String): Color = Color(("FF" + hex).toLong(16))
