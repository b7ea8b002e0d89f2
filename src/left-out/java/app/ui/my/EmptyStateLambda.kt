/*
 * Builds a fixed profile screen as a composable lambda that takes PaddingValues, the shape used
 * for scaffold content. A vertically scrolling column holds two rounded cards with the same
 * background color and 20 dp corners. The first is a 305 dp card that layers a stretched
 * background image under a centered avatar, name, number-and-icon row and button. The second is a
 * notice card with a gradient-marked title and three lines of text. The texts are literal strings,
 * and the button hands its click to ClickAction and takes its label from
 * ScreenComposables.composable3.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources.DrawableResources
import app.resources.ImageResources
import app.tracking.AppTheme
import org.jetbrains.compose.resources.painterResource

/**
 * The object holds one composable lambda in a val, so every caller gets the same lambda instance
 * and renders it by invoking content with a PaddingValues argument.
 */
internal object EmptyStateLambda {
    /**
     * The PaddingValues argument is ignored, so the column sets its own fixed insets, with a 100
     * dp top instead of the caller's padding.
     */
    val content: @Composable (PaddingValues) -> Unit = { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp, top = 100.dp, end = 12.dp, bottom = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Children of a Box stack in declaration order, so the background image is drawn first
            // and the profile column sits on top of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(305.dp)
                    .background(Color(4280361011L), RoundedCornerShape(20.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // With only the width fixed, FillBounds stretches the image to the full width
                // without keeping its aspect ratio.
                Image(
                    painter = painterResource(DrawableResources.background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillBounds,
                )
                // At font scale 1 the stacked content is about 264 dp tall: 24 + 114 + 5 + 20 + 5
                // + 12 + 24 + 36 + 24. That fits inside the fixed 305 dp card, but larger text or
                // a taller avatar could overflow it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Clip comes before border, so the square image is cut to a circle and the 1
                    // dp ring is drawn on that same circle.
                    Image(
                        painter = painterResource(DrawableResources.avatar.value),
                        contentDescription = null,
                        modifier = Modifier
                            .size(114.dp)
                            .clip(CircleShape)
                            .border(1.dp, Color(0xFFFFFFFF), CircleShape),
                    )
                    // The 5 dp spacers above and below the name are part of the 264 dp estimate,
                    // so enlarging them brings the content closer to the 305 dp card limit.
                    Spacer(modifier = Modifier.height(5.dp))
                    // Line height equals the 20 sp font size, so the name takes a single tight
                    // line. The 12 dp side padding keeps a wrapped or long name off the card edges
                    // while the parent column centers it.
                    Text(
                        text = "LookieMoper",
                        modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                        color = Color(0xFFFFFFFF),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        lineHeight = 20.sp,
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    // The row fills the width, so the parent's CenterHorizontally has no effect on
                    // it; Arrangement.Center is what centers the text and icon together as one
                    // group.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The text is sized in sp but the icon in dp, so at a font scale above 1
                        // the number grows taller than the 12 dp icon; CenterVertically keeps both
                        // on the same center line.
                        Text(
                            text = "1548134532904",
                            modifier = Modifier.padding(top = 0.dp, bottom = 0.dp, end = 4.dp),
                            color = Color(4287664025L),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(700),
                            lineHeight = 12.sp,
                        )
                        // The 4 dp end padding on the text before this icon is the gap between
                        // them.
                        Image(
                            painter = painterResource(ImageResources.icon()),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp).alpha(0.5f),
                            contentScale = ContentScale.Fit,
                        )
                    }
                    // This 24 dp gap separates the button from the number row and is the
                    // second-to-last term of the 264 dp estimate.
                    Spacer(modifier = Modifier.height(24.dp))
                    // The click lambda calls ClickAction with 2 and invokes the result only when
                    // the button is pressed, not during composition. The border modifier and the
                    // button shape both use a 12 dp rounded corner, so the outline follows the
                    // button's own edge. Width and height are fixed at 154 by 36 dp.
                    Button(
                        onClick = { ClickAction(2)() },
                        modifier = Modifier
                            .width(154.dp)
                            .height(36.dp)
                            .border(1.dp, Color(4285883021L), RoundedCornerShape(12.dp)),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(4280492096L), contentColor = Color(4292787438L)),
                        content = ScreenComposables.composable3,
                    )
                }
            }
            // This 12 dp spacer separates the fixed-height profile card from the notice card below
            // it.
            Spacer(modifier = Modifier.height(12.dp))
            // Background comes before padding in the chain, so the color and rounded corners cover
            // the whole card, including the 12 dp side and 20 dp vertical insets around the
            // content. The card has no fixed height and grows with its text; the outer scroll
            // makes any overflow reachable.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(4280361011L), RoundedCornerShape(20.dp))
                    .padding(horizontal = 12.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The accent bar has no content, so its size comes only from its inner padding: 3
                // dp on each side makes it 6 dp wide, and 7 dp above and below make it 14 dp tall.
                // The 8 dp end padding comes before the background, so it stays transparent and
                // acts as the gap to the title.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Gradient accent bar in front of the section title
                    Box(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color(4290939130L), Color(4285160401L))
                                ), RoundedCornerShape(3.dp)
                            )
                            .padding(horizontal = 3.dp, vertical = 7.dp),
                    )
                    // The title is 16 sp bold, 2 sp above the body text, and uses the same font
                    // family as the rest of the screen.
                    Text(
                        text = "微信绑定须知",
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                    )
                }
                // A 12 dp gap separates the title row from the body text.
                Spacer(modifier = Modifier.height(12.dp))
                // With only one child, SpaceBetween places the text at the start, the same as
                // Arrangement.Start would.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The three lines are split by explicit newlines. The 21 sp line height is 1.5
                    // times the 14 sp font size.
                    Text(
                        text = buildAnnotatedString {
                            append("账号必须是「本人实名」且「状态正常」；\n")
                            append("同一微信账号只能绑定一个 App 账户；\n")
                            // Only the first two parts end with a newline, so the text has no
                            // trailing empty line; a fourth line would need a newline added to the
                            // end of this one.
                            append("可随时解绑、换绑，历史提现记录不受影响。")
                        },
                        color = Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        lineHeight = 21.sp,
                    )
                }
            }
        }
    }
}
