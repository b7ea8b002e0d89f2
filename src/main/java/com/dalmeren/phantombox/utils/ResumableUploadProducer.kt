/*
 * Starts an asynchronous resumable upload of a local file, with an optional checkpoint file, and
 * reports its progress and outcome as UploadEvent values on the producer's channel. The task is
 * registered in FileUploader's uploadTasks under the object key and the producer waits in
 * awaitClose. ResumableUploadCallback later removes the task and closes the channel.
 */
package com.dalmeren.phantombox.utils

import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import upload.UploadEvent
import upload.UploadFailure
import upload.UploadParams

suspend fun ProducerScope<UploadEvent>.ResumableUploadProducer(
    fileUploader: FileUploader,
    params: UploadParams,
    checkpointFile: String?
) {
    val client = fileUploader.ossClient ?: run {
        trySend(UploadFailure("OSS Client not initialized"))
        close()
        return
    }
    val config = fileUploader.config ?: run {
        trySend(UploadFailure("OSS Config not set"))
        close()
        return
    }

    try {
        val resumableRequest = ResumableUploadRequest(
            config.bucketName,
            params.objectKey,
            params.filePath,
            checkpointFile
        ).apply {
            if (params.contentType != null || params.metadata.isNotEmpty()) {
                this.metadata = ObjectMetadata().apply {
                    params.contentType?.let { contentType = it }
                    params.metadata.forEach { (key, value) ->
                        addUserMetadata(key, value.toString())
                    }
                }
            }
            // The explicit multipart type argument is what lets this listener be assigned to the
            // resumable request's progressCallback.
            progressCallback = ProgressListener<MultipartUploadRequest<*>>(this@ResumableUploadProducer, 1)
        }

        val uploadTask = client.asyncResumableUpload(
            resumableRequest,
            ResumableUploadCallback(fileUploader, config, this)
        )

        fileUploader.uploadTasks[params.objectKey] = uploadTask
    } catch (e: Exception) {
        // Any exception while building or starting the request becomes a failure and closes the
        // channel, so awaitClose returns right away.
        trySend(UploadFailure("Resumable upload failed: ${e.message}", exception = e))
        close()
    }
    awaitClose(UploadTaskAction(1, fileUploader, params))
}
