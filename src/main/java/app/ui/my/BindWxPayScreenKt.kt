/*
 * Draws the WeChat Pay binding screen as layers in one full-size box: a dark gradient background,
 * then an image, then a transparent Scaffold on top. The Scaffold's top bar and bottom bar are
 * built from BindWxPayTopBar and BindWxPayContent2, and both get the same NavController. Its body
 * is an empty bottom-aligned column, so everything visible on the screen comes from the background
 * layers and the two bars.
 */
@file:JvmName("BindWxPayScreenKt")
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources.Res
import app.resources.bg_nordauge
import org.jetbrains.compose.resources.painterResource

/**
 * 微信支付账号绑定页面
 *
 * @param navController 导航控制器
 */
@Composable
fun BindWxPayScreen(navController: NavController) {
    // With no start or end given, linearGradient runs from the box's top-left corner to its
    // bottom-right corner, blending between two near-black shades.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Because the image is drawn before the Scaffold, the Scaffold sits over it; FillBounds
        // stretches the image to its bounds and ignores its aspect ratio.
        Image(
            painter = painterResource(Res.drawable.bg_nordauge),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 0.dp),
            contentScale = ContentScale.FillBounds
        )
        // The transparent container lets the gradient and image show through. The top bar calls
        // the object returned by BindWxPayTopBar with the current composer and 0. The bottom bar
        // builds a new BindWxPayContent2 each time that slot composes and calls its Content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = { BindWxPayTopBar(navController)(currentComposer, 0) },
            bottomBar = { BindWxPayContent2( navController).Content() },
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom
            ) {
            }
        }
    }
}

/** The title of the WeChat Pay binding bar, which BindWxPayTopBar shows. */
val bindWxPayTitle: @Composable () -> Unit = {
    Text("绑定微信", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight(900), fontFamily = AppFonts.getAlibabaPuHuiTi())
}
