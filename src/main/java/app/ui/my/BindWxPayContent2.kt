/*
 * Shows a centred block made of a small icon beside a grey one-line notice, with a capsule button
 * below. Tapping anywhere on the column that does not handle the tap itself navigates to the route
 * "BindWxPayScreen" through the NavController given to the constructor. No state is held, so each
 * composition rebuilds the same layout.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import org.jetbrains.compose.resources.painterResource

import app.tracking.AppFonts
import app.resources.ImageResources2
import app.ui.components.NeonGlowCapsuleButton

class BindWxPayContent2(private val navController: NavController) {
    @Composable
    fun Content() {
        // The clickable comes after the padding, so the tap area leaves out the 12dp side margins
        // and the 24dp bottom margin.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 24.dp)
                .clickable { navController.navigate("BindWxPayScreen") },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // FillBounds stretches the icon to exactly 16dp by 16dp, whatever its own aspect
                // ratio.
                Image(
                    painter = painterResource(ImageResources2.bindInfoIcon()),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.FillBounds,
                )
                // The leading 0xFF alpha byte makes the grey fully opaque. A lineHeight equal to
                // the fontSize adds no extra leading, which keeps the single line tight beside the
                // icon.
                Text(
                    text = "仅获取微信姓名头像信息",
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color(0xFFBEBEBE),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    lineHeight = 14.sp,
                )
            }
            // Leaves a 12dp gap between the notice row and the button.
            Spacer(modifier = Modifier.height(12.dp))
            // The button is fixed at 53dp high. No width modifier is passed here, so its width
            // comes from the button's own sizing.
            NeonGlowCapsuleButton(
                text = "一键绑定",
                onClick = {},
                modifier = Modifier.height(53.dp),
                enabled = true,
            )
        }
    }
}
