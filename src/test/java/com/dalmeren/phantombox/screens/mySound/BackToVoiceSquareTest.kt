/*
 * Renders each voice page inside a small NavHost that starts on a plain create page, opens the
 * voice page by its typed route, taps 返回音色广场 and checks that the voice square has replaced it. The
 * shared open helper does all of this and also requires create to be the entry right below the
 * square, so the button must pop the voice page rather than push the square on top of it. The
 * voice-maker test first primes the server's answer and a Base64Cache entry, then checks which id
 * the page sent.
 */
package com.dalmeren.phantombox.screens.mySound

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ixdarix.IxdaRixScreen
import app.mysound.ui.MySoundScreen
import app.tracking.Base64Cache
import com.dalmeren.phantombox.navigation.IxdaRixDestination
import com.dalmeren.phantombox.navigation.MySoundDestination
import com.dalmeren.phantombox.navigation.SelectVoiceDestination
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The voice pages opened from the create page with the role's voice (my voices: its id; the voice
 * maker: a saved mix's Base64Cache key) offer 返回音色广场, which replaces them with the voice square.
 */
@RunWith(RobolectricTestRunner::class)
class BackToVoiceSquareTest {
    /**
     * Each test gets its own AppPage; the screens call its Koin-started client, and tearDown stops
     * its server and Koin.
     */
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    /**
     * Returns the controller after asserting that the square is current; route must be one of the
     * typed destinations registered below.
     */
    private fun open(route: Any): NavHostController {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "create") {
                composable("create") { Text("create") }
                // The screens receive the fixed arguments r1, v1 and ixdaRix_1 whatever the route
                // holds, so the tests pass the same values in their routes.
                composable<MySoundDestination> { MySoundScreen(nav, "r1", "v1") }
                composable<IxdaRixDestination> { IxdaRixScreen(nav, "r1", "ixdaRix_1") }
                composable<SelectVoiceDestination> { Text("voice square") }
            }
        }
        page.show(activity)
        nav.navigate(route)
        // settle runs the main looper until the button text shows up, with AppPage's 300-step
        // limit for a condition.
        page.settle { "返回音色广场" in page.texts() }
        page.click("返回音色广场")
        page.settle { "voice square" in page.texts() }
        assertTrue(nav.currentDestination!!.hasRoute<SelectVoiceDestination>())
        // create being the previous entry shows that the voice page was removed from the stack,
        // not left under the square.
        assertEquals("create", nav.previousBackStackEntry?.destination?.route)
        return nav
    }

    @Test
    fun myVoicesWithTheRolesVoiceLeadBackToTheVoiceSquare() {
        open(MySoundDestination("r1", "v1"))
    }

    @Test
    fun theVoiceMakerLoadsTheSavedMixAndLeadsBackToTheVoiceSquare() {
        // Without this answer the server would reply with a null result.
        page.answers["ToneJsonRpcApi.GetToneConfigDetail"] = """{"name":"小猫音","pitch":0,"speed":1.0,"voice_id":"v3"}"""
        // The page is expected to look up ixdaRix_1 in Base64Cache and send the stored tone-7 as
        // the detail id.
        Base64Cache.put("ixdaRix_1", "tone-7")
        open(IxdaRixDestination("r1", "ixdaRix_1"))
        // single() also asserts that the detail was requested exactly once.
        val asked = page.sent("ToneJsonRpcApi.GetToneConfigDetail").single()["params"]!!.jsonObject
        assertEquals("tone-7", asked["id"]!!.jsonPrimitive.content)
    }
}
