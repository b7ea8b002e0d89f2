/*
 * Draws one BatteryItem per entry of the nullable battery package list, passing each the shared
 * view model, the entry's position and the entry itself.
 */
package app.ui.my

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.dalmeren.phantombox.model.BatteryPackageInfo
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel

class BatteryListContent(
    private val batteryPackages: List<BatteryPackageInfo>?,
    private val viewModel: MyBatteryViewModel
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // A null list gives size 0, so the loop never runs and the nullable get is never called on
        // null.
        val size = batteryPackages?.size ?: 0
        for (index in 0 until size) {
            val item = batteryPackages?.get(index)
            BatteryItem(
                viewModel,
                index,
                item
            )
        }
    }
}
