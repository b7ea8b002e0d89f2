package com.dalmeren.phantombox.screens.backgroundMusic

import app.repository.RoleCreateService
import app.rpc.BackgroundMusicApi
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource.toDataSource
import ui.backgroundmusic.MusicItemClickAction

/**
 * Picking background music for a role (J14) through BackgroundMusicViewModel: the music types
 * with the "全部" tab first, a type's first page, and the selection a tap toggles. The app's
 * client goes to a local server that answers the two product calls and records each request.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundMusicPickTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun theTypesComeAfterTheAllTabAndATypeShowsItsFirstPageToPickFrom() {
        page.answers["ProductJsonRpcApi.FindBackgroundMusicTypeList"] = """[{"id":"7","name":"轻松","sequence":1}]"""
        val vm = BackgroundMusicViewModel(RoleCreateService(BackgroundMusicApi(page.client)))
        page.settle { vm.state.value.categories.isNotEmpty() }
        assertEquals(listOf("全部", "轻松"), vm.state.value.categories.map { it.name })
        page.calls.clear()

        // The "全部" tab has no type id: no request, an empty page.
        vm.onCategorySelected(0)
        page.settle()
        assertEquals(0, page.calls.size)
        assertEquals(emptyList<MusicFile>(), vm.state.value.musicFiles)

        page.answers["ProductJsonRpcApi.FindBackgroundMusicPageByType"] =
            """{"list":[{"id":"m1","imgUrl":"c.png","musicUrl":"http://127.0.0.1/m1.mp3","name":"晨光","sequence":1,"tagList":["舒缓"]}],"total":1}"""
        vm.onCategorySelected(1)
        page.settle { vm.state.value.musicFiles.isNotEmpty() }
        assertEquals(1, vm.page.value)
        assertEquals(listOf("晨光"), vm.state.value.musicFiles.map { it.name })
        val params = page.calls.poll()!!["params"]!!.jsonObject
        assertEquals("7", params["musicTypeID"]!!.jsonPrimitive.content)
        assertEquals(0, params["skip"]!!.jsonPrimitive.int)
        assertEquals(20, params["take"]!!.jsonPrimitive.int)

        // A tap selects the file (the confirm button then hands it back); a second tap clears it.
        val file = vm.state.value.musicFiles.single()
        MusicItemClickAction(vm, file, 0)()
        assertEquals("m1", vm.query)
        MusicItemClickAction(vm, file, 0)()
        assertEquals("", vm.query)
    }

    @Test
    fun aPreviewThatFailsToPlayEndsWithoutACrash() {
        // The player acts as a phone's (a released one refuses isPlaying), and this clip fails 10 ms in.
        ShadowMediaPlayer.setCreateListener { _, player -> player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        ShadowMediaPlayer.addMediaInfo(toDataSource("http://127.0.0.1/m1.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0).apply { scheduleErrorAtOffset(10, 1, 0) })
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        val vm = BackgroundMusicViewModel(RoleCreateService(BackgroundMusicApi(page.client)))
        // The play button of a listed file.
        MusicItemClickAction(vm, MusicFile("m1", "http://127.0.0.1/m1.mp3", "晨光"), 1)()
        page.settle()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
