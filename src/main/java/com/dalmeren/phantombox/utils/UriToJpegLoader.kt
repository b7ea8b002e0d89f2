/*
 * Re-encodes the image behind a URI as JPEG at quality 80 and passes the bytes to the callback.
 * Because it is a (Uri?) -> Unit, it can serve directly as a result handler.
 */
package com.dalmeren.phantombox.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import java.io.ByteArrayOutputStream

class UriToJpegLoader(
    private val context: Context,
    private val callback: (ByteArray) -> Unit
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        // The callback is skipped when the URI is null, when the stream cannot be opened, or when
        // the data does not decode to a bitmap.
        uri ?: return
        try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)
                bitmap?.let {
                    val jpegStream = ByteArrayOutputStream().apply {
                        it.compress(Bitmap.CompressFormat.JPEG, 80, this)
                    }
                    callback(jpegStream.toByteArray())
                }
            }
        } catch (e: Exception) {
            // Images that cannot be opened or decoded are ignored
        }
    }
}
