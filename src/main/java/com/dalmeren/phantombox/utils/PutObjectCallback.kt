/*
 * Turns the end of a put-object upload into a single terminal event. On either outcome it removes
 * the task stored under the request's object key from uploadTasks, sends one UploadSuccess or
 * UploadFailure, and closes the channel so the producer's awaitClose can resume.
 */
package com.dalmeren.phantombox.utils

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dalmeren.phantombox.model.OSSConfig
import kotlinx.coroutines.channels.SendChannel
import upload.UploadEvent
import upload.UploadFailure
import upload.UploadSuccess

class PutObjectCallback(
    private val fileUploader: FileUploader,
    private val config: OSSConfig,
    private val channel: SendChannel<UploadEvent>
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
        fileUploader.uploadTasks.remove(request.objectKey)
        channel.trySend(UploadSuccess(
            objectKey = request.objectKey,
            url = "https://${config.bucketName}.${config.endpoint}/${request.objectKey}",
            eTag = result.eTag
        ))
        channel.close()
    }

    override fun onFailure(
        request: PutObjectRequest,
        clientExcepion: ClientException?,
        serviceException: ServiceException?
    ) {
        fileUploader.uploadTasks.remove(request.objectKey)
        // A client exception takes priority in both the message and the attached exception, while
        // errorCode comes only from the service exception.
        val error = when {
            clientExcepion != null -> "Client error: ${clientExcepion.message}"
            serviceException != null -> "Service error: ${serviceException.errorCode} - ${serviceException.message}"
            else -> "Unknown error occurred"
        }
        channel.trySend(UploadFailure(
            message = error,
            errorCode = serviceException?.errorCode,
            exception = clientExcepion ?: serviceException
        ))
        channel.close()
    }
}
