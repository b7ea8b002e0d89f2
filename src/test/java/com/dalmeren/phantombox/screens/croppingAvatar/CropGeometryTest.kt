package com.dalmeren.phantombox.screens.croppingAvatar

import android.app.Application
import androidx.navigation.NavController
import app.avatar.crop.CropBoundsClamp
import app.avatar.crop.ResetCropAction
import app.cropping.CroppingBgViewModelAction
import androidx.compose.ui.unit.dp
import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel
import app.repository.CreateRoleAssetRepository
import app.avatar.crop.TransformGestureCallback
import app.repository.CreateRoleRepository
import app.tracking.Base64Cache
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Cropping an avatar (J10) through CroppingAvatarViewModel and the gesture callback its crop area
 * installs: the image arrives through Base64Cache, pinches and drags move it inside the box, and
 * reset goes back to where the page opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CropGeometryTest {
    private fun viewModel() = CroppingAvatarViewModel(CreateRoleRepository())

    @Test
    fun aGestureZoomsWithinOneToFiveAndTheImageNeverLeavesTheBox() {
        val vm = viewModel()
        Base64Cache.put("img_1", "data:image/jpeg;base64,AAAA")
        vm.load("img_1", 1.5f, 10f, -4f)
        assertEquals("data:image/jpeg;base64,AAAA", vm.cropState.value.file)

        // The crop area's callback: box 300x300 px, image laid out 300x400 at base scale 1.
        var pans = 0
        val callback = TransformGestureCallback(
            { zoom, x, y -> vm.onTransform(zoom, x, y) }, Density(1f), mutableStateOf(false), mutableStateOf(0L),
            mutableStateOf(1f), mutableStateOf(vm.cropState.value.scale), mutableStateOf(0f), mutableStateOf(IntSize(300, 400)),
            mutableStateOf({ bw: Float, bh: Float, sw: Float, sh: Float -> pans++; CropBoundsClamp(Density(1f), vm, mutableStateOf(400.dp), mutableStateOf(300.dp)).invoke(bw, bh, sw, sh) }),
            mutableStateOf(IntSize(300, 300)),
        )
        callback(Offset.Zero, Offset(500f, 200f), 2f, 0f)
        assertEquals(1, pans)
        assertEquals(3f, vm.cropState.value.scale)
        // Scaled by 1.5 (the scale the gesture saw) the image is 450x600: x may move 75, y 150
        // around a centre 50 up (the box sits at the top of the 400-high frame): -200..100.
        assertEquals(75f, vm.cropState.value.offsetX)
        assertEquals(100f, vm.cropState.value.offsetY)

        vm.onTransform(10f, 0f, 0f)
        assertEquals(5f, vm.cropState.value.scale)
        vm.onTransform(0.01f, 0f, 0f)
        assertEquals(1f, vm.cropState.value.scale)

        ResetCropAction(vm, 1.5f, 10f, -4f).invoke()
        assertEquals(listOf(1.5f, 10f, -4f), vm.cropState.value.let { listOf(it.scale, it.offsetX, it.offsetY) })
    }

    @Test
    fun savingCropsIntoTheCacheAndANewLoadTakesTheImageOnlyOnce() {
        val vm = viewModel()
        Base64Cache.put("img_2", "data:image/png;base64,iVBORw0KGgo=")
        vm.load("img_2", 1f, 0f, 0f)
        assertTrue(vm.save(NavController(RuntimeEnvironment.getApplication()), 100f, 100f))
        // The source was taken out of the cache; loading its key again keeps the image in hand.
        vm.load("img_2", 2f, 0f, 0f)
        assertEquals("data:image/png;base64,iVBORw0KGgo=", vm.cropState.value.file)
        assertEquals(2f, vm.cropState.value.scale)
    }

    @Test
    fun aBackgroundTurnsAQuarterAtATimeAndCropsOnlyWithAnImage() {
        val vm = CroppingBgViewModel(CreateRoleAssetRepository())
        val nav = NavController(RuntimeEnvironment.getApplication())
        assertEquals(false, vm.confirm(nav, 100f, 100f))
        Base64Cache.put("bg_src", "data:image/png;base64,iVBORw0KGgo=")
        vm.preload("bg_src")
        assertEquals("iVBORw0KGgo=", vm.cropState.value.file)
        vm.onTransform(2f, 30f, 500f)
        vm.clampOffsets(300f, 500f, 600f, 700f)
        assertEquals(listOf(2f, 30f, 100f), vm.cropState.value.let { listOf(it.scale, it.offsetX, it.offsetY) })
        val rotate = CroppingBgViewModelAction(vm, 0)
        repeat(4) { rotate.invoke() }
        assertEquals(0f, vm.cropState.value.rotation)
        rotate.invoke()
        assertEquals(listOf(1f, 0f, 0f, 90f), vm.cropState.value.let { listOf(it.scale, it.offsetX, it.offsetY, it.rotation) })
        vm.onTransform(2f, 30f, 0f)
        CroppingBgViewModelAction(vm, 1).invoke()
        assertEquals(listOf(1f, 0f, 0f, 0f), vm.cropState.value.let { listOf(it.scale, it.offsetX, it.offsetY, it.rotation) })
        assertTrue(vm.confirm(nav, 100f, 100f))
    }
}
