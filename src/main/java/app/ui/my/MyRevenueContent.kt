/*
 * Draws a revenue screen in one Column: a card with a running total, a section header with a
 * badge, and a two-column staggered grid. MyRevenueContent keeps the NavController it is built
 * with and lays everything out through its composable operator invoke. The NavController is used
 * only to fill the grid via revenueWorkItems. The card's amount is formatted inline from a decimal
 * string just before it is drawn. All text uses appFontFamily().
 */
package app.ui.my

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.Res
import app.resources.revenue_card_bg
import app.resources.revenue_card_decoration
import app.resources.revenue_info_icon
import app.resources.works_title_bg
import app.tracking.AppFonts.appFontFamily
import org.jetbrains.compose.resources.painterResource

/**
 * Building an instance draws nothing. Callers compose it by invoking the instance as a function,
 * for example content(padding).
 */
class MyRevenueContent(val navController: NavController) {
    @Composable
    operator fun invoke(values: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 100dp gap above the revenue card.
            Spacer(Modifier.height(100.dp))
            Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                // A Box takes the size of its largest child, so the card's height comes from this
                // width-filling image or from the text column (100dp plus 24dp of outer padding),
                // whichever is taller.
                Image(
                    painter = painterResource(Res.drawable.revenue_card_bg),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // The box is aligned to the card's top-right corner and then shifted 10dp right
                // and 35dp up, so the 183x130dp decoration overhangs the card. The card Box's 12dp
                // horizontal padding leaves room for the 10dp overhang on the right.
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(10.dp, (-35).dp)
                        .width(183.dp)
                        .height(130.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.Transparent)
                ) {
                    // Scaling by 1.05 after fillMaxSize draws the image past its bounds, and the
                    // parent's 12dp rounded clip trims that extra edge.
                    Image(
                        painter = painterResource(Res.drawable.revenue_card_decoration),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().scale(1.05f),
                        contentScale = ContentScale.Crop
                    )
                }
                // Modifier order matters here. The first 12dp padding sits outside the fixed 100dp
                // height and the 6dp start padding sits inside it, so the text starts 18dp from
                // the card's left edge and is centred within the 100dp band.
                Column(
                    Modifier
                        .padding(12.dp)
                        .fillMaxWidth()
                        .height(100.dp)
                        .padding(start = 6.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Both card labels fill their glyphs with the same white-to-lilac linear
                        // gradient brush set in TextStyle rather than with a flat color.
                        Text(
                            "\u5206\u6210\u603b\u7d2f\u8ba1",
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = appFontFamily(),
                            style = TextStyle(
                                brush = Brush.linearGradient(
                                    listOf(Color(0xFFFFFFFF), Color(0xFFCC9DFF))
                                )
                            )
                        )
                        // FillBounds stretches the icon to the fixed 16dp square whatever its
                        // aspect ratio. No click handler is attached.
                        Image(
                            painter = painterResource(Res.drawable.revenue_info_icon),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 6.dp).size(16.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    // Group the integer digits in threes, keeping sign and decimals
                    val number = "900000.00"
                    // A leading minus is split off first so it is never counted or grouped as a
                    // digit. "-1234" becomes sign "-" and digits "1234".
                    val (sign, digits) = if (number.startsWith('-')) {
                        "-" to number.substring(1)
                    } else {
                        "" to number
                    }
                    // limit = 2 splits only at the first dot, so any later dots stay in the
                    // decimal part. With no dot, parts has one element and decimalPart stays
                    // empty.
                    val parts = digits.split('.', limit = 2)
                    val integerPart = parts[0]
                    var decimalPart = ""
                    if (parts.size > 1) {
                        decimalPart = "." + parts[1]
                    }
                    val builder = StringBuilder()
                    // Reversing lets the grouping count from the units digit, so a short leading
                    // group lands on the left once the result is reversed back, as in "1234"
                    // becoming "1,234".
                    val reversed = integerPart.reversed().toString()
                    for (i in reversed.indices) {
                        builder.append(reversed[i])
                        // The lastIndex check stops a comma after the most significant digit. For
                        // six digits, i = 5 satisfies (i + 1) % 3 == 0, and without the check
                        // "900000" would come out as ",900,000". An empty integer part, as in
                        // ".5", skips the loop and yields "¥ .5".
                        if ((i + 1) % 3 == 0 && i != reversed.lastIndex) {
                            builder.append(',')
                        }
                    }
                    // The sign goes after the currency prefix and space, so "-1234" is shown as "¥
                    // -1,234".
                    val amount = "\u00a5 " + (sign + builder.toString().reversed().toString() + decimalPart)
                    Text(
                        amount,
                        fontSize = 28.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = appFontFamily(),
                        style = TextStyle(
                            brush = Brush.linearGradient(
                                listOf(Color(0xFFFFFFFF), Color(0xFFCC9DFF))
                            )
                        )
                    )
                }
            }
            Column(Modifier.fillMaxWidth()) {
                // CenterStart centres the overlaid Row vertically on the 45dp header image, which
                // sets this Box's height because the Row's tallest child is only 22dp.
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                    Image(
                        painter = painterResource(Res.drawable.works_title_bg),
                        contentDescription = "\u80cc\u666f\u56fe\u7247",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(45.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                    // SpaceBetween pushes the label group to the start and the badge to the end,
                    // each 12dp in from the edge.
                    Row(
                        Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A 2x16dp white bar with 1dp rounded corners sits 8dp before the
                            // section label.
                            Box(
                                Modifier
                                    .width(2.dp)
                                    .height(16.dp)
                                    .background(Color.White, RoundedCornerShape(1.dp))
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                "\u4f5c\u54c1(8)",
                                fontFamily = appFontFamily(),
                                style = TextStyle(
                                    color = Color(0xFFFFFFFF),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 20.sp
                                )
                            )
                        }
                        // wrapContentWidth sizes the badge to its text. The background comes
                        // before the padding, so the gradient also fills the 6dp and 2dp padded
                        // area.
                        Box(
                            Modifier
                                .wrapContentWidth()
                                .height(22.dp)
                                .background(
                                    Brush.linearGradient(
                                        listOf(Color(0xFFDF7B69), Color(0xFFFF242B))
                                    ),
                                    RoundedCornerShape(6.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            // lineHeight equals fontSize at 12sp, so the line fits the 18dp left
                            // inside the 22dp badge after its vertical padding.
                            Text(
                                "1\u4e2a\u4f5c\u54c1\u6709\u65b0\u6536\u76ca",
                                fontFamily = appFontFamily(),
                                style = TextStyle(
                                    color = Color(0xFFFFFFFF),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 12.sp
                                )
                            )
                        }
                    }
                }
                // The grid has two fixed columns with 10dp gaps both ways, and each item goes into
                // whichever column is currently shorter. Its items come only from
                // revenueWorkItems.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                    verticalItemSpacing = 10.dp,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The stored navController is passed on here, and this is its only use in the
                    // class.
                    revenueWorkItems(navController)
                }
            }
        }
    }
}

/** The revenue page's grid: the carousel first, then the works' cards (NavigationLambda kind 1); each opens the revenue list. */
fun LazyStaggeredGridScope.revenueWorkItems(navController: NavController) {
    // NavigationLambda(navController, 1) is called first, and its result is then invoked with this
    // grid scope, so whatever items it emits go straight into the caller's grid.
    NavigationLambda(navController, 1)(this)
}
