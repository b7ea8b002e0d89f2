/*
 * Starts an asynchronous multipart upload of a local file and reports its progress and outcome as
 * UploadEvent values on the producer's channel. While the upload runs, its task is kept in the
 * shared FileUploader's uploadTasks map under the object key, and the producer waits in awaitClose
 * until the completion callback removes the task and closes the channel.
 */
package com.dalmeren.phantombox.utils

import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import upload.UploadEvent
import upload.UploadFailure
import upload.UploadParams

suspend fun ProducerScope<UploadEvent>.MultipartUploadProducer(
    fileUploader: FileUploader,
    params: UploadParams,
    partSize: Long
) {
    // If the client or config is missing, one failure is sent and the function returns before
    // awaitClose, so no task is ever stored.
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
        val multipartRequest = MultipartUploadRequest<MultipartUploadRequest<*>>(
            config.bucketName,
            params.objectKey,
            params.filePath
        ).apply {
            this.partSize = partSize  // 设置分片大小
            // Metadata is attached only when there is a content type or at least one user entry,
            // and every user value is stored as its string form.
            if (params.contentType != null || params.metadata.isNotEmpty()) {
                this.metadata = ObjectMetadata().apply {
                    params.contentType?.let { contentType = it }
                    params.metadata.forEach { (key, value) ->
                        addUserMetadata(key, value.toString())
                    }
                }
            }
            progressCallback = ProgressListener(this@MultipartUploadProducer, 0)
        }

        val uploadTask = client.asyncMultipartUpload(
            multipartRequest,
            UploadCompletionCallback(fileUploader, config, this)
        )

        fileUploader.uploadTasks[params.objectKey] = uploadTask

    } catch (e: Exception) {
        trySend(UploadFailure("Multipart upload failed: ${e.message}", exception = e))
        close()
    }

    // Resumes when the channel is closed by the callback, by the catch block or by cancellation,
    // then runs UploadTaskAction with the same number given to ProgressListener.
    awaitClose(UploadTaskAction(0, fileUploader, params))
}
