/*
 * Shows the bold white purchase-records title inside a Row and navigates to
 * PurchaseRecordsDestination when the text is tapped.
 */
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
import com.dalmeren.phantombox.navigation.PurchaseRecordsDestination
import app.tracking.AppTheme

class PurchaseRecordTitle(
    private val navController: NavController
) {
    /**
     * The RowScope receiver means this must be called within a Row's content, with this object in
     * scope.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The font comes from AppTheme on every recomposition and goes straight to the Text below.
        val fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
        // The title text itself is the click target and opens the purchase records (code 27).
        Text(
            text = "购买记录",
            modifier = Modifier.clickable(onClick = { navController.navigate(PurchaseRecordsDestination) }),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )
    }
}
