/*
 * Draws a full-screen placeholder for an empty role list: a 240dp image above one white caption
 * line. The outer column centres the group on the screen, and the inner column shifts image and
 * caption together as one unit.
 */
package app.selectrole.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableResources
import app.tracking.AppTheme
import org.jetbrains.compose.resources.painterResource

/**
 * 空角色状态占位组件
 *
 * 全屏居中显示，包含缺省图片和提示文本
 */
object EmptyRolePlaceholder {

    /**
     * 空角色占位组件内容
     *
     * 显示缺省图片和提示文本
     *
     */
    @Composable
    fun Content() {
        // fillMaxSize gives the centring arrangement the whole screen to work in, so the group
        // lands in the middle both ways.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The offset moves the group 20dp above true centre when drawn, without changing the
            // space it takes in layout.
            Column(
                modifier = Modifier.offset(x = 0.dp, y = (-20).dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fit scales the drawable to fit inside the 240dp square while keeping its aspect
                // ratio, so it is never cropped.
                Image(
                    painter = painterResource(DrawableResources.emptyRoleImage.value),
                    contentDescription = "缺省页",
                    modifier = Modifier.size(240.dp),
                    contentScale = ContentScale.Fit
                )

                // The caption uses the app's shared font from AppTheme, at 14sp with regular
                // weight.
                Text(
                    modifier = Modifier,
                    text = "你的角色故事，尚在扉页~",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                    )
                )
            }
        }
    }
}
