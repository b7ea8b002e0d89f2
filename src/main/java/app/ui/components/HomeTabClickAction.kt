/*
 * Handles a tap on the bottom bar's home item. Each tap calls AudioPlayerActions.resume and
 * navigates the main controller to HOME as a single-top entry with its state restored. It also
 * sets return_to_home on the current controller's back stack entry. The three state holders
 * persist across taps and count taps that land within 300 ms of the previous one; a pair of such
 * taps runs onRefresh at most once per 1000 ms.
 */
package app.ui.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.navigation.NavController
import app.membership.AudioPlayerActions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * The bottom bar's home item: case 3 of app.home.ui.ActionLambda2, which now hands on to it, so
 * that the bar builds while that lambda group waits on other screens' classes. A tap shows the
 * HOME tab; two taps within 300 ms refresh it.
 */
class HomeTabClickAction(
    private val mainNavController: NavController,
    private val currentNavController: NavController,
    private val onRefresh: (() -> Unit)?,
    private val lastClickTime: MutableLongState,
    private val clickCount: MutableIntState,
    private val lastRefreshTime: MutableLongState,
) : () -> Unit {
    override fun invoke() {
        val currentTime = Clock.System.now().toEpochMilliseconds()
        AudioPlayerActions.resume(null) { }
        mainNavController.navigate(route = "HOME") { 
            launchSingleTop = true
            restoreState = true
        }
        currentNavController.currentBackStackEntry?.savedStateHandle?.set("return_to_home", true)
        // For example, taps at 0 and 200 ms bring the count to 2, so onRefresh runs if the last
        // refresh was at least 1000 ms earlier, and the count then returns to 0 either way.
        if (currentTime - lastClickTime.longValue < 300) {
            clickCount.intValue++
            if (clickCount.intValue >= 2) {
                val timeSinceLastRefresh = currentTime - lastRefreshTime.longValue
                if (timeSinceLastRefresh >= 1000) {
                    println("双击或多击首页，执行刷新操作")
                    onRefresh?.invoke()
                    lastRefreshTime.longValue = currentTime
                } else {
                    println("刷新操作冷却中，剩余时间: ${1000 - timeSinceLastRefresh}ms")
                }
                clickCount.intValue = 0
            }
        } else {
            clickCount.intValue = 1
        }
        lastClickTime.longValue = currentTime
        if (clickCount.intValue == 1) {
            // After 300 ms this clears a lone tap's count, unless a later tap has changed
            // lastClickTime in the meantime.
            GlobalScope.launch {
                kotlinx.coroutines.delay(300)
                if (lastClickTime.longValue == currentTime) {
                    clickCount.intValue = 0
                }
            }
        }
    }
}
