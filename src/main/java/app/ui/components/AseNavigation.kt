/*
 * Draws the app's dark bottom navigation bar and picks the selected tab from the route of
 * navController's current back stack entry. When that route is unknown or absent, it falls back to
 * startDestination. NavigationBarContent2 renders the items and receives the selected index, both
 * controllers, the injected preferences and TtsApiClient, a coroutine scope and three remembered
 * timing states. The file also adds a debounced back-stack pop whose timestamp every caller
 * shares.
 */
@file:JvmName("AseNavigation")
package app.ui.components

import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.membership.AppNavigationRoute
import app.membership.AppPreferences
import app.tracking.AppFonts
import kotlinx.datetime.Clock
import network.TtsApiClient
import org.koin.compose.koinInject

@Composable
fun AseNavigationBar(
    navController: NavController,
    mainNavController: NavController,
    startDestination: AppNavigationRoute,
    modifier:Modifier = Modifier,
    preferences: AppPreferences = koinInject() ,
    onSizeChanged: (IntSize) -> Unit = {},
    onClick: () -> Unit = {}
) {

    val labelStyle: TextStyle = TextStyle(
        fontSize = 16.sp,  //设置字体大小
        fontFamily = AppFonts.getAlibabaPuHuiTi(),
        fontWeight = FontWeight(400),
        textAlign = TextAlign.Center,
    )

    val contCol = Color(0xFF12121B)
    val WhiteObj = Color.White
    val midColor = Color(0x80FFFFFF)
    val TranspartentObj = Color.Transparent

    // Every icon colour is transparent, so the items show only their labels: white when selected
    // and half-transparent white otherwise.
    val itemColors = NavigationBarItemColors(
        selectedIconColor = TranspartentObj,
        selectedTextColor = WhiteObj,
        selectedIndicatorColor = TranspartentObj,
        unselectedIconColor = TranspartentObj,
        unselectedTextColor = midColor,
        disabledIconColor = TranspartentObj,
        disabledTextColor = Color(0x60FFFFFF),
    )

    // 使用 currentBackStackEntryAsState 响应路由变化
    val currentBackStackEntry = navController.currentBackStackEntryAsState().value
    // This is null when the back stack is empty, which sends the mapping below into its
    // startDestination branch.
    val currentRoute = currentBackStackEntry?.destination?.route

    println("currentRoute: $currentRoute")

    // For example, route "MESSAGES" gives 2, and a null route with startDestination MY gives 3.
    // NavigationBarContent2 highlights an item only for 0 and 3.
    val tabIndex  = when (currentRoute) {
        "HOME" -> 0
        "DISCOVER" -> 1
        "MESSAGES" -> 2
        "MY" -> 3
        else -> when(startDestination) {
            AppNavigationRoute.HOME -> 0
            AppNavigationRoute.DISCOVER -> 1
            AppNavigationRoute.MESSAGES -> 2
            AppNavigationRoute.MY -> 3
        }
    }

    val repository: TtsApiClient = koinInject()
    val scope = rememberCoroutineScope()
    // These holders survive recomposition and are passed down to the home tab's click action.
    // selectedIndex starts at 0.
    val elapsedMillis = remember { mutableLongStateOf(0L) }
    val selectedIndex = remember { mutableIntStateOf(0) }
    val lastClickMillis = remember { mutableLongStateOf(0L) }
    NavigationBar(
        modifier = modifier
            .onSizeChanged(onSizeChanged),
        containerColor = contCol,
        contentColor = Color.Transparent,
    ) {
        NavigationBarContent2(
            tabIndex,
            navController,
            mainNavController,
            onClick,
            itemColors,
            scope,
            preferences,
            repository,
            elapsedMillis,
            selectedIndex,
            lastClickMillis,
            labelStyle
        )
    }
}

/**
 * There is one timestamp for the whole process, so a pop on any NavController holds back pops on
 * all the others.
 */
private var lastPopMillis: Long = 0L

// Pops up to [number] entries; calls within a second of the previous accepted one are ignored.
fun NavController.popBackStacksDebounced(number: Int = 1) {
    val now = Clock.System.now().toEpochMilliseconds()
    // If the last accepted call was at 5000 ms, a call at 5400 returns without popping and a call
    // at 6100 goes ahead.
    if (now - lastPopMillis < 1000) return
    lastPopMillis = now

    // Stops at the first pop that finds nothing to pop or throws. A number of 0 pops nothing but
    // still restarts the one-second window.
    repeat(number) {
        try {
            val popped = popBackStack()
            if (!popped) return
        } catch (e: Exception) {
            return
        }
    }
}
