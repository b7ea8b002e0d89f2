/*
 * Draws a revenue overview screen for a single work as a Compose layout: a summary card, a tab
 * row, and a scrolling list of revenue entries. The card's title, description, counts and amounts
 * are all fixed strings in this code. The "去提现" button sends the held NavController to
 * WithdrawDestination. The selected tab index comes from selectedRevenueTab(), and the tabs
 * themselves from MyRevenueTabsContent(). The same NavController is passed on to every
 * RevenueItem.
 */
package app.ui.my

import com.dalmeren.phantombox.navigation.WithdrawDestination
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.tracking.AppFonts.appFontFamily

/**
 * Holds the NavController for its whole lifetime, so the withdraw button and each list item
 * navigate through the same controller that was given at construction.
 */
class MyRevenueListScreenContent(private val navController: NavController) {
    /**
     * Because invoke is an operator, an instance is called like a composable function, for example
     * content(padding). It recomposes as a whole, including the fixed list of four items.
     */
    @Composable
    operator fun invoke(values: PaddingValues) {
        // 主容器
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Sets a fixed 100dp gap above the card, whatever the PaddingValues argument holds.
            Spacer(modifier = Modifier.height(100.dp))

            // 作品信息卡片
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF212033), RoundedCornerShape(12.dp))
                    .padding(20.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = "末世三人小组",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = appFontFamily()
                            )
                            // The start padding comes before the background, so the 5dp gap sits
                            // outside the tinted chip. The second padding sits inside it. The 0x21
                            // alpha byte is 33/255, about 13% opaque white.
                            Box(
                                modifier = Modifier
                                    .padding(start = 5.dp)
                                    .background(Color(0x21FFFFFF), RoundedCornerShape(4.dp))
                                    .padding(horizontal = 1.dp, vertical = 2.dp)
                            ) {
                                Text(
                                    text = "故事",
                                    color = Color.White,
                                    fontSize = 10.sp,
                                    lineHeight = 12.sp
                                )
                            }
                        }
                        // The 0.8 alpha makes the count dimmer than the title while keeping the
                        // same white colour.
                        Text(
                            text = "1874 对话人数",
                            modifier = Modifier.alpha(0.8f),
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = "最近楼宇传闻有凶杀案，午夜敲门随机作案。（每个选择都很重要）",
                        modifier = Modifier.alpha(0.49f),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = appFontFamily(),
                        lineHeight = 16.sp
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // 金额区域
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both amount columns use weight(1f), so they split the width left after
                        // the 16dp spacer. For example, 320dp of card content gives (320 − 16) / 2
                        // = 152dp to each column.
                        Column(modifier = Modifier.weight(1f)) {
                            // A Badge with no content draws as a small dot next to the label
                            // rather than showing a number.
                            BadgedBox(
                                badge = { Badge() },
                                content = {
                                    Text(text = "累积领券金额", color = Color.White, fontSize = 12.sp)
                                }
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // The border comes before the 16dp horizontal padding, so the outline
                            // surrounds the padding and the amount text starts 16dp inside it.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(47.dp)
                                    .border(1.dp, Color(0xFF3C3656), RoundedCornerShape(16.dp))
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text(
                                    text = "¥1980.00",
                                    modifier = Modifier,
                                    color = Color.White,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight(700),
                                    fontFamily = appFontFamily()
                                )
                            }
                        }

                        Spacer(modifier = Modifier.width(16.dp))

                        Column(modifier = Modifier.weight(1f)) {
                            BadgedBox(
                                badge = { Badge() },
                                content = {
                                    Text(text = "今日可提现金额", color = Color.White, fontSize = 12.sp)
                                }
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // Matches the left box in size but draws its border with a horizontal
                            // purple gradient brush instead of a solid colour. It pads only the
                            // start, by 12dp.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(47.dp)
                                    .border(
                                        1.dp,
                                        Brush.horizontalGradient(listOf(Color(0xFFE6B9FF), Color(0xFF9F51FF))),
                                        RoundedCornerShape(16.dp)
                                    )
                                    .padding(start = 12.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text(
                                    text = "¥1980.00",
                                    modifier = Modifier,
                                    color = Color.White,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight(700),
                                    fontFamily = appFontFamily()
                                )
                            }
                        }
                    }

                    // The alpha modifier comes first, so the whole divider, padding included, is
                    // drawn at 5% opacity. The padding wraps the 1dp height, so the divider takes
                    // about 15 + 1 + 16 = 32dp of vertical space.
                    HorizontalDivider(
                        modifier = Modifier
                            .alpha(0.05f)
                            .padding(top = 15.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .height(1.dp),
                        thickness = DividerDefaults.Thickness,
                        color = Color.White
                    )

                    // 提现按钮
                    GradientButton(
                        { navController.navigate(WithdrawDestination) },
                        Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(
                                Brush.horizontalGradient(listOf(Color(0xFFD07CFF), Color(0xFFA963FF))),
                                RoundedCornerShape(12.dp)
                            ),
                    ) {
                        // The gradient fill and rounded corners are passed to GradientButton in
                        // its Modifier argument, so the label sits over that background only if
                        // GradientButton applies the modifier it receives.
                        Text(text = "去提现", fontSize = 12.sp, color = Color.White)
                    }

                    // 提现说明
                    Column(modifier = Modifier.padding(top = 16.dp)) {
                        // States the minimum single-work income (≥30 yuan) for withdrawal as plain
                        // text only. Nothing in this layout checks the shown amounts against it.
                        Text(
                            text = "单个作品收入≥30元可提现",
                            modifier = Modifier.alpha(0.49f),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 20.sp
                        )
                        // Uses a tighter lineHeight (16sp) than the note above (20sp), so this
                        // longer sentence wraps more compactly.
                        Text(
                            text = "获得的收益可在作品签约后提现；在作品发布/编辑页面进行签约！",
                            modifier = Modifier.alpha(0.49f),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 16.sp
                        )
                    }
                }
            }

            // Separates the card from the tab row by the same 16dp used below the tabs.
            Spacer(modifier = Modifier.height(16.dp))

            // 标签切换
            TabRow(
                selectedTabIndex = selectedRevenueTab(),
                modifier = Modifier
                    .width(222.dp)
                    .align(Alignment.Start),
                containerColor = Color.Transparent,
                indicator = { },
                divider = { },
                tabs = { MyRevenueTabsContent() }
            )

            // Keeps the same 16dp spacing rhythm before the revenue list.
            Spacer(modifier = Modifier.height(16.dp))

            // 收入列表
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // Always renders exactly four RevenueItem entries. None of them receives any
                // per-item data, only the shared NavController.
                repeat(4) {
                    RevenueItem(navController = navController)
                }
            }
        }
    }
}
