package com.dalmeren.phantombox.utils

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import kotlinx.coroutines.channels.SendChannel
import upload.UploadEvent
import upload.UploadProgress

/** Passes the OSS SDK's progress reports of one upload on to its flow as UploadProgress; kind tells the producer that set it. */
class ProgressListener<T>(
    private val channel: SendChannel<UploadEvent>,
    private val kind: Int
) : OSSProgressCallback<T> {
    override fun onProgress(request: T, currentSize: Long, totalSize: Long) {
        channel.trySend(UploadProgress(currentSize, totalSize))
    }
}
