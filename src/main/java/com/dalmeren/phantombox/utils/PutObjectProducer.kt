/*
 * Uploads a local file asynchronously in one put-object request and reports its progress and
 * outcome as UploadEvent values on the producer's channel. While it runs, the task is kept in
 * FileUploader's uploadTasks under the object key.
 */
package com.dalmeren.phantombox.utils

import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import upload.UploadEvent
import upload.UploadFailure
import upload.UploadParams

suspend fun ProducerScope<UploadEvent>.PutObjectProducer(
    fileUploader: FileUploader,
    params: UploadParams
) {
    val client = fileUploader.ossClient ?: run {
        trySend(UploadFailure("OSS Client not initialized"))
        close()
        return
    }
    // Both client and config must already be set. If either is missing, one failure is sent and
    // the function returns without reaching awaitClose.
    val config = fileUploader.config ?: run {
        trySend(UploadFailure("OSS Config not set"))
        close()
        return
    }

    try {
        val putObjectRequest = PutObjectRequest(config.bucketName, params.objectKey, params.filePath).apply {
            if (params.contentType != null || params.metadata.isNotEmpty()) {
                this.metadata = ObjectMetadata().apply {
                    params.contentType?.let { contentType = it }
                    params.metadata.forEach { (key, value) ->
                        addUserMetadata(key, value.toString())
                    }
                }
            }
            progressCallback = ProgressListener(this@PutObjectProducer, 2)
        }

        val uploadTask = client.asyncPutObject(
            putObjectRequest,
            PutObjectCallback(fileUploader, config, this)
        )

        fileUploader.uploadTasks[params.objectKey] = uploadTask
    } catch (e: Exception) {
        // A request that fails to build or start closes the channel here, so awaitClose below
        // returns at once and still runs UploadTaskAction.
        trySend(UploadFailure("Upload failed: ${e.message}", exception = e))
        close()
    }
    awaitClose(UploadTaskAction(2, fileUploader, params))
}
