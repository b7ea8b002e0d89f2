package com.dalmeren.phantombox.utils

import android.media.MediaPlayer
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import kotlin.jvm.internal.Ref
import upload.UploadParams

class UploadTaskAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Unit {
    override fun invoke() {
        // Kinds 0–2 cancel and forget the upload task under the object key; any other kind expects a
        // player reference and path list.
        when (this.kind) {
            0, 1, 2 -> {
                val uploader = first as FileUploader
                val uploadParams = second as UploadParams
                val task = uploader.uploadTasks[uploadParams.objectKey] as OSSAsyncTask<*>?
                task?.cancel()
                uploader.uploadTasks.remove(uploadParams.objectKey)
            }
            else -> {
                PlayAudioBytesCallbacks.cleanup(first as Ref.ObjectRef<MediaPlayer?>, second as ArrayList<String>)
            }
        }
    }
}
