/*
 * Turns the result of a multipart upload into one UploadEvent on a producer channel, then closes
 * the channel. Both outcomes first remove the request's object key from uploader.uploadTasks, so
 * the finished task is no longer tracked.
 */
package com.dalmeren.phantombox.utils

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.dalmeren.phantombox.model.OSSConfig
import kotlinx.coroutines.channels.ProducerScope
import upload.UploadEvent
import upload.UploadFailure
import upload.UploadSuccess

class UploadCompletionCallback(
    private val uploader: FileUploader,
    private val config: OSSConfig,
    private val scope: ProducerScope<UploadEvent>
) : OSSCompletedCallback<MultipartUploadRequest<*>, CompleteMultipartUploadResult> {

    override fun onSuccess(request: MultipartUploadRequest<*>, result: CompleteMultipartUploadResult) {
        uploader.uploadTasks.remove(request.objectKey)

        // Construct the public URL
        val publicUrl =
            "https://${config.bucketName}.${config.endpoint}/${request.objectKey}"
        // The success event carries the object key, a URL built over https as bucket name, a dot,
        // the endpoint, a slash and the object key, and the returned ETag.
        scope.trySend(
            UploadSuccess(request.objectKey, publicUrl, result.eTag)
        )
        scope.close()
    }

    override fun onFailure(
        request: MultipartUploadRequest<*>,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        uploader.uploadTasks.remove(request.objectKey)

        // A client exception takes precedence over a service exception for both the message and
        // the attached cause; the error code comes only from the service exception.
        val errorMessage = when {
            clientException != null -> "Client error: ${clientException.message}"
            serviceException != null -> "Service error: ${serviceException.errorCode} - ${serviceException.message}"
            else -> "Unknown error occurred"
        }

        scope.trySend(
            UploadFailure(
                errorMessage,
                serviceException?.errorCode,
                clientException ?: serviceException
            )
        )
        scope.close()
    }
}
