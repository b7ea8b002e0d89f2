/*
 * Packs nine small composable pieces into one function class whose integer type picks the branch
 * that invoke runs. Each companion instance fixes one type, from 0 to 8, and is passed where
 * Compose expects content taking a single argument. invoke casts that argument to the scope or
 * list its branch needs, so an instance must only be used in a slot that supplies that type. The
 * branches render the membership-rights grid, button labels, tab indicators and an icon action.
 */
package app.ui.my

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.Res
import app.resources.ic_ad_free
import app.resources.ic_basic_chat
import app.resources.ic_extended_play
import app.resources.ic_heartbeat_chat
import app.resources.ic_image_generation
import app.resources.ic_memory_boost
import app.tracking.AppFonts
import app.upload.FeatureItem

/**
 * type is checked on every call; any value outside 0 to 7 falls through to the cancel label, so a
 * new instance with an unknown type renders that text.
 */
internal class ScreenLambdas2(@JvmField val type: Int) : @Composable (Any?) -> Unit {

    companion object {
        /**
         * JvmField exposes each instance as a plain static field instead of a companion getter.
         */
        @JvmField
        val membershipRights = ScreenLambdas2(0)

        @JvmField
        val viewDetailsLabel = ScreenLambdas2(1)

        @JvmField
        val changeWechatLabel = ScreenLambdas2(2)

        @JvmField
        val confirmLabel = ScreenLambdas2(3)

        @JvmField
        val feedbackBadge = ScreenLambdas2(4)

        @JvmField
        val batteryTabIndicator = ScreenLambdas2(5)

        @JvmField
        val revenueTabIndicator = ScreenLambdas2(6)

        @JvmField
        val revenueTopBarActions = ScreenLambdas2(7)

        @JvmField
        val cancelLabel = ScreenLambdas2(8)
    }

    @Composable
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Nothing here is remembered, so the list is rebuilt and the painters re-resolved
                // on each call. The enclosing FlowRow lays out the six entries and wraps them onto
                // new rows as width runs out.
                val `this` = p1 as FlowRowScope
                val featureItems = listOf(
                    FeatureItem(painterResource(Res.drawable.ic_basic_chat), "基础对话", "畅聊无限次"),
                    FeatureItem(painterResource(Res.drawable.ic_heartbeat_chat), "心动对话", "每日100次"),
                    FeatureItem(painterResource(Res.drawable.ic_ad_free), "免广告", "沉浸只听心声"),
                    FeatureItem(painterResource(Res.drawable.ic_memory_boost), "记忆增强", "加倍记忆长度"),
                    FeatureItem(painterResource(Res.drawable.ic_image_generation), "生图次数", "每日1k次"),
                    FeatureItem(painterResource(Res.drawable.ic_extended_play), "拓展玩法", "每日200次")
                )
                featureItems.forEach {
                    RightsItemBox(it.painter, it.title, it.subtitle)
                }
            }

            1 -> {
                val `this` = p1 as RowScope
                Text(
                    text = "查看详情", fontSize = 14.sp,
                    fontWeight = FontWeight.W500, fontFamily = AppFonts.alibabaPuHuiTi,
                    lineHeight = 14.sp
                )
            }

            2 -> {
                val `this` = p1 as RowScope
                Text(
                    text = "更换微信账号", fontSize = 14.sp,
                    fontWeight = FontWeight.W400, fontFamily = AppFonts.alibabaPuHuiTi
                )
            }

            3 -> {
                val `this` = p1 as RowScope
                Text(
                    "确 认",
                    fontFamily = AppFonts.alibabaPuHuiTi,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 16.sp
                )
            }

            4 -> {
                val `this` = p1 as BoxScope
            }

            5 -> {
                // The element type of this cast is unchecked; the list comes from the tab row's
                // indicator slot. selectedTab chooses which position
                // HorizontalGradientTabIndicator uses.
                val tabPositions = p1 as List<TabPosition>
                HorizontalGradientTabIndicator(tabPositions, selectedTab, elevation = 2.dp)
            }

            6 -> {
                // Same as type 5, but the index comes from calling selectedRevenueTab() on each
                // invocation.
                val tabPositions = p1 as List<TabPosition>
                HorizontalGradientTabIndicator(tabPositions, selectedRevenueTab(), elevation = 2.dp)
            }

            7 -> {
                val `this` = p1 as RowScope
                // remember keeps the same empty click lambda across recompositions, so the
                // IconButton is not handed a new instance each time.
                IconButton(onClick = remember { {} }) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = Color(0xFF4c4c4d)
                    )
                }
            }

            else -> {
                // Reached by cancelLabel. Unlike the other labels, it sets its own gray color and
                // a heavier W600 weight.
                val `this` = p1 as RowScope
                Text(
                    "取消",
                    color = Color(0xFFACA8B2),
                    fontWeight = FontWeight.W600,
                    fontSize = 16.sp,
                    lineHeight = 16.sp
                )
            }
        }
    }
}
