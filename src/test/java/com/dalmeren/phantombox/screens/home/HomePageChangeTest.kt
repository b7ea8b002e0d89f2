/*
 * Drives the real MainActivity with a scripted feed of two works and follows the audio player and
 * the screen as the pager moves from the first work to the second. AppPage serves the canned
 * JSON-RPC answer, hosts the activity and waits on its texts. A ShadowMediaPlayer create hook
 * records every player the app makes, so the set of started sources can be compared after each
 * step.
 */
package com.dalmeren.phantombox.screens.home

import androidx.compose.ui.semantics.SemanticsActions
import app.membership.AudioPlayerActions
import com.dalmeren.phantombox.MainActivity
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource.toDataSource

/**
 * The home feed as the app starts it: turning to the next work plays that work's background music
 * and opening voice (the previous music stops) and raises its "author updated" prompt.
 */
@RunWith(RobolectricTestRunner::class)
class HomePageChangeTest {
    private val page = AppPage()
    /**
     * Every player the app creates, stopped ones included, in creation order; filled by the create
     * listener the test registers.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    /** What plays now: Robolectric's player plays any source as 30 s of silence. */
    private fun playing() = players.filter { it.state == ShadowMediaPlayer.State.STARTED }.map { it.dataSource }.toSet()

    @After
    fun tearDown() = page.close()

    @Test
    fun theNextWorkPlaysItsOwnMusicAndVoice() {
        // Set before the activity is built, so anything that reads this preference during setup
        // sees false.
        page.prefs.putBoolean("isFirstLogin", false)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        // w1 has music but no voice; w2 has both and asks for the update prompt. So the first page
        // must start one source and the second page two.
        page.answers["HomeJsonRpc.GetHomeWorkListV2"] = """{"lastScore":1.0,"lastWorkID":"w2","workList":[""" +
            """{"workId":"w1","name":"Bo","openingRemarks":"The gate is open","backgroundMusicUrl":"http://a.example/m1.mp3"},""" +
            """{"workId":"w2","name":"Cy","openingRemarks":"Rain again","backgroundMusicUrl":"http://a.example/m2.mp3",""" +
            """"openingRemarksVoiceUrl":"http://a.example/v2.mp3","needUpdatePrompt":true}]}"""
        page.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        page.settle { "The gate is open" in page.texts() }
        // The !! fails the test if the app has not created its player model by the time the first
        // work shows.
        val player = AudioPlayerActions.audioPlayerModel!!
        assertEquals("http://a.example/m1.mp3", player.currentMessageId)
        assertEquals(setOf(toDataSource("http://a.example/m1.mp3")), playing())

        // Invokes the pager's PageDown action on the first node that offers it, the same move a
        // swipe to the next work makes.
        page.nodes().first { SemanticsActions.PageDown in it.config }.config[SemanticsActions.PageDown].action!!.invoke()
        page.settle { "崽在提醒" in page.texts() }
        assertEquals("http://a.example/m2.mp3", player.currentMessageId)
        assertEquals("http://a.example/v2.mp3", player.currentAudioState.value)
        // Set equality also proves that m1's player has left the STARTED state.
        assertEquals(setOf(toDataSource("http://a.example/m2.mp3"), toDataSource("http://a.example/v2.mp3")), playing())
        // The screen's texts are the failure message, so a miss prints what was shown.
        assertTrue(page.texts().toString(), "作者更新了设定，你可以选择是否更新（历史记录均会保存）" in page.texts())
    }
}
