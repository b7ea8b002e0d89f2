package app.ui.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.home.ui.NavigationActionFunction
import app.tracking.AppTheme

class PurchaseRecordTitle(
    private val navController: NavController
) {
    @Composable
    operator fun RowScope.invoke() {
        val fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
        // The title text itself is the click target and navigates with code 27.
        Text(
            text = "购买记录",
            modifier = Modifier.clickable(onClick = NavigationActionFunction(navController, 27)),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )
    }
}
