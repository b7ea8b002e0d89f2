/*
 * Marks a Norveno back stack entry's saved state for clearing whenever navigation moves anywhere
 * except the fail page.
 */
package app.norveno

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * 导航目的地变化时：若当前栈顶为 Norveno 路由且目标不是失败页，则在其 SavedStateHandle 中标记清除实名认证状态。
 */
class NorvenoRouteListener : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        val currentEntry = controller.currentBackStackEntry
        val currentRoute = currentEntry?.destination?.route
        // A null current route fails the first test, while a null destination route passes the
        // second, so only the fail destination is excluded.
        if (currentRoute?.startsWith("Norveno") == true &&
            destination.route?.startsWith("NorvenoFailDestination") != true
        ) {
            // 跳转到失败页面时不标记清除
            currentEntry.savedStateHandle["clear_norveno_state"] = true
        }
    }
}
