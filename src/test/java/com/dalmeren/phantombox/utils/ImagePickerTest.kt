package com.dalmeren.phantombox.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagePickerTest {
    @Test
    fun aGalleryPickIsCopiedIntoTheCacheAndItsPathHandedOn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var actions: ImagePickerActions? = null
        var picked: String? = null
        activity.setContent { actions = rememberImagePickerActions(onImageSelected = { picked = it }) }
        // Idling the main looper runs the composition, so actions is set before it is used.
        shadowOf(Looper.getMainLooper()).idle()

        actions!!.pickFromGallery()
        // Robolectric records the intent started for a result instead of opening a picker.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals("image/*", request.type)

        val source = File.createTempFile("gallery", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        // Idling again lets the result callback copy the file and call onImageSelected.
        shadowOf(Looper.getMainLooper()).idle()

        val copy = File(picked!!)
        // The copy, not the source file, is handed on.
        assertEquals(File(activity.cacheDir, "images"), copy.parentFile)
        assertArrayEquals(byteArrayOf(1, 2, 3), copy.readBytes())
    }
}
