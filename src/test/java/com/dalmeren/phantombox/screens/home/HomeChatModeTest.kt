/*
 * Runs the real HomeScreen inside a NavHost with a plain detail destination and reads the feed's
 * current mode. It then navigates to the detail and picks a new mode there through
 * ScreenActionCoroutine, using a separately built HomeDetailViewModel. After popping back it waits
 * for home to take the new mode. The home view model is captured with koinViewModel inside the
 * composable, so the test reads the same instance the screen uses.
 */
package com.dalmeren.phantombox.screens.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.home.HomeScreen
import app.home.ui.ScreenActionCoroutine
import app.homedetail.DialogMode
import app.repository.HomeDetailRepository
import app.rpc.HomeDetailApi
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.testing.AppPage
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A chat mode picked in a work's detail (ScreenActionCoroutine 1 sets "modeId" on the home entry)
 * is in force on the home page once the detail closes (HomeNavResultCollector branch 2).
 */
@RunWith(RobolectricTestRunner::class)
class HomeChatModeTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun aModePickedInTheDetailIsTheCurrentWorksModeBackOnTheHomePage() {
        // With isFirstLogin false the survey page is not put in front of the feed, so the first
        // page is work w2.
        page.prefs.putBoolean("isFirstLogin", false)
        page.answers["HomeJsonRpc.GetHomeWorkListV2"] =
            """{"lastScore":1.0,"lastWorkID":"w2","workList":[{"workId":"w2","name":"Bo","openingRemarks":"The gate is open","modeId":"m1"}]}"""
        page.answers["HomeJsonRpc.SaveMemberAndWorkRelatedInfo"] = "true"
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        lateinit var home: HomeViewModel
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") { HomeScreen(nav, 0, false); home = koinViewModel() }
                composable("detail") { Text("detail") }
            }
        }
        page.show(activity)
        page.settle { "The gate is open" in page.texts() }
        // Before any pick, the current mode is m1, the modeId the feed answer gave w2.
        assertEquals("m1", home.getCurrentItemId())

        nav.navigate("detail")
        page.settle { "detail" in page.texts() }
        val detail = HomeDetailViewModel(HomeDetailRepository(HomeDetailApi(page.client), page.prefs))
        // The detail is pointed at w2, the work the home page is showing.
        detail.state.value = detail.state.value.copy(workId = "w2")
        // Case 1 runs with mode m2 while the detail entry is on top. The result is placed on the
        // home entry and is read only once that entry is current again.
        runBlocking { ScreenActionCoroutine(1, detail, DialogMode("m2", "Story", "", "3"), NativeToast, nav).run() }
        nav.popBackStack()
        // The new mode lands only after the pop, when home collects the result, so the test
        // settles until it does.
        page.settle { home.getCurrentItemId() == "m2" }
        assertEquals("m2", home.getCurrentItemId())
    }
}
