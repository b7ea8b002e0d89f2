/*
 * Supplies a row title: bold white 14sp text that runs a NavigationAction, built from
 * navController and the value 25, when clicked.
 */
package app.ui.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.tracking.AppFonts

class BatteryDetailAction(private val navController: NavController) {

    /**
     * As a RowScope extension, it can only be called from inside a Row's content.
     */
    @Composable
    fun RowScope.Title() {
        // Keyed on navController, so the same click action survives recompositions until the
        // controller changes.
        val clickLambda = remember(navController) { NavigationAction(navController, 25) }
        Text(
            text = "明细",
            modifier = Modifier.clickable(onClick = clickLambda),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.getAlibabaPuHuiTi()
        )
    }
}
