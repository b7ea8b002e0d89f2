/*
 * Packs several navigation-related callbacks into one Function1: kind picks the branch, and the
 * single parameter is cast to an image URL, a staggered-grid scope or navigation options, is
 * ignored, or goes unused while a route listener is registered.
 */
package app.ui.my

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.norveno.NorvenoRouteListener
import com.dalmeren.phantombox.navigation.NorvenoFailDestination
import com.dalmeren.phantombox.navigation.PictrueViewDestination
import com.dalmeren.phantombox.utils.ListenerDisposable

class NavigationLambda(val navController: NavController, val kind: Int) : Function1<Any?, Any?> {
    public override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val imageUrl = p1 as String
            navController.navigate(PictrueViewDestination(imageUrl, ""))
            Unit
        }
        1 -> {
            val scope = p1 as LazyStaggeredGridScope
            // Adds exactly eight grid items, indices 0 to 7, each drawn by MyRevenueItemContent
            // with the shared controller.
            repeat(8) { index ->
                scope.item {
                    with(MyRevenueItemContent(navController, index)) { invoke() }
                }
            }
            Unit
        }
        2 -> {
            val it = p1 as NavOptionsBuilder
            // Pops back to the graph's start destination and saves its state; single-top and
            // restoreState then keep a reselected destination from being stacked twice and bring
            // back its saved state.
            it.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            it.launchSingleTop = true
            it.restoreState = true
            Unit
        }
        3 -> {
            navController.navigate(NorvenoFailDestination)
            Unit
        }
        else -> {
            // Returns a ListenerDisposable built from the controller and the new listener instead
            // of Unit.
            val norvenoRouteListener = NorvenoRouteListener()
            navController.addOnDestinationChangedListener(norvenoRouteListener)
            val onDispose = ListenerDisposable(1, navController, norvenoRouteListener)
            onDispose
        }
    }
}
