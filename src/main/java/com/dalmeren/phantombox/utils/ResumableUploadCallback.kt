/*
 * Turns the end of a resumable upload into one terminal UploadEvent. The task is dropped from
 * FileUploader's uploadTasks by object key, a success or failure is sent, and the channel is
 * closed, which releases the producer waiting in awaitClose.
 */
package com.dalmeren.phantombox.utils

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.dalmeren.phantombox.model.OSSConfig
import kotlinx.coroutines.channels.SendChannel
import upload.UploadEvent
import upload.UploadFailure
import upload.UploadSuccess

class ResumableUploadCallback(
    private val fileUploader: FileUploader,
    private val config: OSSConfig,
    private val channel: SendChannel<UploadEvent>
) : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {

    override fun onSuccess(request: ResumableUploadRequest, result: ResumableUploadResult) {
        fileUploader.uploadTasks.remove(request.objectKey)
        channel.trySend(UploadSuccess(
            objectKey = request.objectKey,
            url = "https://${config.bucketName}.${config.endpoint}/${request.objectKey}",
            eTag = result.eTag
        ))
        channel.close()
    }

    override fun onFailure(
        request: ResumableUploadRequest,
        clientExcepion: ClientException?,
        serviceException: ServiceException?
    ) {
        fileUploader.uploadTasks.remove(request.objectKey)
        // When both exceptions are null, the message falls back to an unknown error, with no
        // errorCode and no exception attached.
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
