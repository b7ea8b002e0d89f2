/*
 * Renders the withdrawal page as a scrolling column of three rounded dark cards: the withdrawable
 * balance, the two payout methods and a block of help text, followed by a bind dialog when
 * requested. The class is built with a NavController and a shared MutableState<Boolean>, and its
 * invoke operator is called from composition to emit the layout. Tapping either payout card
 * navigates to that card's binding destination. Tapping the small bind label inside a card sets
 * the shared flag to true instead. Reading that flag during composition makes the screen recompose
 * and show BindPayDialog, whose dismiss and confirm callbacks set the flag back to false.
 */
package app.ui.my

import com.dalmeren.phantombox.navigation.BindAlipayDestination
import com.dalmeren.phantombox.navigation.BindWxPayDestination
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.ImageResources
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts

/**
 * The dialog flag is owned by the caller rather than remembered here. It lasts as long as the
 * caller keeps the same MutableState and can also be read or reset from outside this class. Any
 * write to it recomposes the screen.
 */
class WithdrawScreenContent(
    private val navController: NavController,
    private val isDialogVisible: MutableState<Boolean>
) {
    /**
     * Declared as an operator so an instance can be called like a composable function, for example
     * content(padding) inside a layout lambda.
     */
    @Composable
    operator fun invoke(values: PaddingValues) {
        // Padding is applied before verticalScroll, so the 100dp top and 16dp bottom insets stay
        // fixed around the scrolling viewport instead of scrolling with the content.
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(start = 12.dp,top = 100.dp, end = 12.dp, bottom = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The background is drawn before the inner padding, so the 20dp-rounded fill covers
            // the 12dp horizontal and 20dp vertical padding as well as the content.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(
                        color = Color(0xFF212033),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A childless Box gets its size only from the padding after the background:
                    // 3dp on each side and 7dp top and bottom give a 6dp by 14dp gradient bar. The
                    // end padding comes before the background, so it adds an unpainted 8dp gap
                    // before the title rather than widening the bar.
                    Box(
                        modifier = Modifier.padding(end = 8.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFFc288fa),
                                        Color(0xFF6a5bd1)
                                    )
                                ),
                                shape = RoundedCornerShape(3.dp)
                            )
                            .padding(3.dp, 7.dp)
                    )
                    // The title reads "withdrawable amount". It and the other header titles use
                    // the font returned by AppFonts.getAlibabaPuHuiTi().
                    Text(
                        text = "可提现金额",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                //当前可提现
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // SpaceBetween pushes the amount to the left edge and the withdraw-all label
                    // to the right edge of the full-width row. The amount is a literal string, and
                    // nothing in this class computes or formats it.
                    Text(
                        text = "¥1980.00",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                    // No color argument is given, so the text is painted with the horizontal
                    // white-to-lilac gradient brush from the style.
                    Text(
                        text = "全部提现",
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                        style = TextStyle(
                            brush = Brush.horizontalGradient(
                                colors = listOf(Color.White, Color(0xFFcc9dff))
                            )
                        )
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // This secondary line shows a literal amount in the muted lilac-grey. Unlike the
                // headings, it sets no fontFamily, so it uses whatever default font is in effect.
                Text(
                    text = "当前可提现金额：￥685.19",
                    color = Color(0xFFb3a3c4),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400)
                )
            }
            // The second card uses the same background, corner radius and padding as the first and
            // lists the payout methods.
            Spacer(modifier = Modifier.height(12.dp))
            //提现方式
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(
                        color = Color(0xFF212033),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header row repeats the first card's marker-and-title layout with the text
                // "withdrawal method".
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.padding(end = 8.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFFc288fa),
                                        Color(0xFF6a5bd1)
                                    )
                                ),
                                shape = RoundedCornerShape(3.dp)
                            )
                            .padding(3.dp, 7.dp)
                    )
                    Text(
                        text = "提现方式",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Both payout cards carry weight(1f), so they split the width left after the
                // unweighted 16dp spacer evenly. In each card, clickable is chained after padding,
                // so the tap target is the area inside the 12dp and 10dp padding, not the whole
                // rounded card. The WeChat card's border has the same color as its fill. The
                // Alipay card gets a gradient border and a different fill.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    //微信
                    Row( modifier = Modifier
                            .weight(1f)
                            .border(
                                width = 1.dp,
                                color = Color(0xFF191826),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .background(
                                color = Color(0xFF191826),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                            .clickable( onClick = {
                                navController.navigate(BindWxPayDestination)
                            }),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                        ){
                        // Icon and name are grouped in an inner Row so the outer SpaceBetween
                        // places that group on the left and the bind label on the right.
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 4dp end padding sits inside the 32dp size, so the icon is fitted
                            // into a 28dp by 32dp area. ContentScale.Fit keeps its aspect ratio.
                            Image(
                                painter = painterResource(ImageResources.wechatIcon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .padding(end = 4.dp),
                                contentScale = ContentScale.Fit,
                            )
                            Text(
                                text = "微信",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                            )
                        }
                        // This label has its own clickable nested inside the card's clickable.
                        // Compose delivers the tap to the innermost clickable, so tapping the
                        // label opens the bind dialog instead of navigating to the WeChat binding
                        // destination. Padding comes before clickable, so only the area inside the
                        // 6dp by 2dp padding reacts. With lineHeight equal to the 10sp font size,
                        // the bordered chip is just one text line tall plus its 2dp vertical
                        // padding.
                        Text(
                            text = "去绑定",
                            color = Color(0xFFb3a3c4),
                            fontSize = 10.sp,
                            fontWeight = FontWeight(700),
                            lineHeight = 10.sp,
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = Color(0x33FFFFFF),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                                .clickable( onClick = {
                                    isDialogVisible.value=true
                                })
                        )
                    }
                    // This is a fixed gap between the two payout cards. Being unweighted, it is
                    // measured first, and the cards share what is left.
                    Spacer(modifier = Modifier.width(16.dp))
                    //支付宝
                    Row( modifier = Modifier.weight(1f)
                        .border(
                            width = 1.dp, brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFc288fa),
                                    Color(0xFF6a5bd1)
                                )
                            ),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .background(
                            color = Color(0xFF232040),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .clickable( onClick = {
                            navController.navigate(BindAlipayDestination)
                        }),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // The Alipay card's contents mirror the WeChat card: icon and name grouped
                        // on the left, bind label on the right.
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // It uses the same 32dp box with 4dp end padding as the WeChat icon,
                            // so both icons render at the same fitted size.
                            Image(
                                painter = painterResource(ImageResources.alipayIcon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .padding(end = 4.dp),
                                contentScale = ContentScale.Fit,
                            )
                            Text(
                                text = "支付宝",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                            )
                        }
                        // As in the WeChat card, this nested clickable takes the tap over the
                        // card's navigate-to-Alipay handler and only sets the shared dialog flag.
                        Text(
                            text = "去绑定",
                            color = Color(0xFFb3a3c4),
                            fontSize = 10.sp,
                            fontWeight = FontWeight(700),
                            lineHeight = 10.sp,
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = Color(0x33FFFFFF),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                                .clickable( onClick = {
                                    isDialogVisible.value=true
                                })
                        )
                    }
                }
            }
            // The third card holds the frequently asked questions text under the same header
            // style.
            Spacer(modifier = Modifier.height(12.dp))
            //常见问题
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(
                        color = Color(0xFF212033),
                        shape = RoundedCornerShape(20.dp),
                    )
                    .padding(horizontal = 12.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is the same gradient marker, 6dp by 14dp, as on the other two headers.
                    Box(
                        modifier = Modifier.padding(end = 8.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFFc288fa),
                                        Color(0xFF6a5bd1)
                                    )
                                ),
                                shape = RoundedCornerShape(3.dp)
                            )
                            .padding(3.dp, 7.dp)
                    )
                    // The title reads "frequently asked questions".
                    Text(
                        text = "常见问题",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The whole help block is one Text built from an annotated string with no
                    // spans. Every line shares the same color, 14sp size and 20sp line height, and
                    // lines break only at the explicit newline characters.
                    Text(
                        text = buildAnnotatedString {
                            // The first section covers when a submitted withdrawal arrives, by
                            // time of day and on working days.
                            append("到账时间\n")
                            append("• 工作日 9:00-17:00 提交的提现，最快 2 小时内到账；其余时段顺延至下个工作日处理。\n")
                            // The trailing double newline leaves one blank line between the
                            // arrival-time section and the failure-reasons section.
                            append("• 如遇银行系统维护、法定节假日，到账时间可能延迟，请以银行入账短信为准。\n\n")

                            // The second section lists failure causes, each bullet paired with
                            // what the user should do.
                            append("常见失败原因及处理\n")
                            append("• 余额不足 / 超出限额：调整金额后重新申请。\n")
                            append("• 卡号或户名错误：核对并更换银行卡。\n")
                            append("• 银行维护 / 系统异常：耐心等待或改日再试，期间无需重复提交。\n")
                            // The last entry has no trailing newline, so the text ends without an
                            // empty line.
                            append("• 触发风控审核：系统将在 24 小时内完成核验，审核通过后自动出款。")
                        },
                        color = Color(0xFFb3a3c4),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 20.sp
                    )
                }
            }
            // Reading isDialogVisible.value here subscribes this composition to the flag. When a
            // bind label sets it to true, the screen recomposes and this branch emits the dialog.
            // Setting it to false removes the dialog from composition entirely.
            if(isDialogVisible.value){
                // isShowDialog receives the current flag, which is always true inside this branch.
                // Both onDismiss and onConfirm reset the flag to false, which hides the dialog on
                // the next recomposition.
                BindPayDialog(
                    isShowDialog = isDialogVisible.value,
                    onDismiss={
                        isDialogVisible.value=false
                    },
                    onCancel = { },
                    onConfirm = {
                        isDialogVisible.value=false
                    }
                )
            }

        }
    }
}
