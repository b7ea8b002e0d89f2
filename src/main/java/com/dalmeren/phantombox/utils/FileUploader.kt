package com.dalmeren.phantombox.utils

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.dalmeren.phantombox.model.OSSConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import upload.UploadCallback
import upload.UploadEvent
import upload.UploadParams
import java.io.File

/**
 * Each upload returns a flow that starts its upload when collected, again for every collection. It
 * emits UploadProgress while bytes go out, then one UploadSuccess or UploadFailure, and then closes. Running tasks are tracked for
 * cancellation.
 */
class FileUploader() {
    companion object {
        private const val TAG = "FileUploader"
    }

    var ossClient : OSSClient? = null
    var config : OSSConfig? = null
    /**
     * Keyed by objectKey. A second upload to the same key replaces the first entry, so
     * cancelUpload and cleanup no longer reach the first task.
     */
    val uploadTasks : MutableMap<String, OSSAsyncTask<*>> = mutableMapOf()

    /**
     * Must run before any upload, or uploads emit only an UploadFailure. Anything that is not an Android
     * Context throws IllegalArgumentException. The client gets applicationContext, not the
     * caller's Activity.
     */
    fun initialize(config : OSSConfig, context : Any? = null) {
        if (context !is Context) {
            throw IllegalArgumentException("Android platform requires a valid Context")
        }

        this.config = config

        val endpoint = config.endpoint
        val accessKeySecret = config.accessKeySecret
        val accessKeyId = config.accessKeyId
        
        // Create credential provider based on authentication type
        val credentialProvider = if (config.securityToken != null) {
            // A security token selects temporary STS credentials. Without one, the key pair is
            // used directly.
            OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, config.securityToken)
        } else {
            OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret)
        }
        
        // Configure client
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000 // 15 seconds
            socketTimeout = 15 * 1000 // 15 seconds
            // At most 5 requests run at once, and each failed request is retried up to 2 times.
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }
        
        // Create OSS client
        ossClient = OSSClient(context.applicationContext, endpoint, credentialProvider, conf)
    }

    suspend fun uploadFile(
        request: UploadParams,
        callback: UploadCallback? = null
    ): Flow<UploadEvent> = callbackFlow {
        PutObjectProducer(this@FileUploader, request)
    }

    /**
     * partSize is in bytes. A 5,000,000-byte file with the default 1,048,576 gives 4 full parts
     * and one of 805,696.
     */
    suspend fun multipartUpload(
        request: UploadParams,
        partSize: Long = 1024 * 1024, // 1MB chunks
        callback: UploadCallback? = null
    ): Flow<UploadEvent> = callbackFlow {
        MultipartUploadProducer(this@FileUploader, request, partSize)
    }

    /**
     * Same event sequence as uploadFile.
     */
    suspend fun resumableUpload(
        request: UploadParams,
        recordDirectory : String? = null,
        callback: UploadCallback? = null
    ): Flow<UploadEvent> = callbackFlow {
        ResumableUploadProducer(this@FileUploader, request, recordDirectory)
    }

    /**
     * Also removes the key when no task is running. A flow still waiting on this key then finds
     * nothing to cancel in awaitClose.
     */
    fun cancelUpload(objectKey: String) {
        // Cancel specific upload task
        uploadTasks[objectKey]?.cancel()
        uploadTasks.remove(objectKey)
    }

    /**
     * Afterwards every upload emits only the not-initialized UploadFailure until initialize runs again.
     */
    fun cleanup() {
        // Cancel all upload tasks
        uploadTasks.values.forEach { it.cancel() }
        uploadTasks.clear()
        
        // Release resources
        ossClient = null
        config = null
    }
}
