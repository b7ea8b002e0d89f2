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
 * emits Start, then one Complete or Error, and then closes. Running tasks are tracked for
 * cancellation.
 */
class FileUploader() {
    companion object {
        private const val TAG = "FileUploader"
    }

    private var ossClient : OSSClient? = null
    private var config : OSSConfig? = null
    /**
     * Keyed by objectKey. A second upload to the same key replaces the first entry, so
     * cancelUpload and cleanup no longer reach the first task.
     */
    private val uploadTasks : MutableMap<String, OSSAsyncTask<*>> = mutableMapOf()

    /**
     * Must run before any upload, or uploads emit only an Error. Anything that is not an Android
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
        // Check configuration
        if (config == null || ossClient == null) {
            // Emitted without a preceding Start.
            trySend(UploadEvent.Error("OSS client not initialized"))
            close()
            return@callbackFlow
        }
        
        try {
            // Send start event
            trySend(UploadEvent.Start())
            
            // Read file data
            val file = File(request.filePath)
            if (!file.exists()) {
                trySend(UploadEvent.Error("File not found: ${request.filePath}"))
                close()
                return@callbackFlow
            }
            
            val fileSize = file.length()
            // The whole file is read into memory. The other two uploads pass the path instead.
            val bytes = file.readBytes()
            
            // Create put request
            val put = PutObjectRequest(
                request.bucketName,
                request.objectKey,
                bytes
            ).apply {
                metadata = ObjectMetadata().apply {
                    contentType = request.contentType
                    // Each metadata entry becomes a request header on the stored object.
                    request.metadata.forEach { (key, value) ->
                        setHeader(key, value)
                    }
                }
            }
            
            // Create async task
            val task = ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    val url = "https://${request.bucketName}.${config?.endpoint}/${request.objectKey}"
                    
                    UploadEvent.Complete(
                        url = url,
                        objectKey = request.objectKey,
                        bucketName = request.bucketName,
                        fileSize = fileSize
                    ).also {
                        // trySend does not suspend, so it can be called from the SDK's callback
                        // thread.
                        trySend(it)
                    }
                    
                    // Clean up task reference
                    uploadTasks.remove(request.objectKey)
                    // The entry is removed before close, so awaitClose finds nothing to cancel for
                    // a finished upload.
                    close()
                }
                
                override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                    val errorMessage = when {
                        clientException != null -> "Client error: ${clientException.message}"
                        // Client errors take precedence. The Error carries only clientException as
                        // its cause, so a service failure has none.
                        serviceException != null -> "OSS error: ${serviceException.errorCode} - ${serviceException.message}"
                        else -> "Unknown error"
                    }
                    
                    UploadEvent.Error(errorMessage, clientException).also {
                        trySend(it)
                    }
                    
                    // Clean up task reference
                    uploadTasks.remove(request.objectKey)
                    close()
                }
            })
            
            // Save task reference
            uploadTasks[request.objectKey] = task
            
        } catch (e: Exception) {
            val errorMessage = "Failed to upload file: ${e.message}"
            UploadEvent.Error(errorMessage, e).also {
                trySend(it)
            }
            close()
        }
        
        // Runs when a callback closes the flow or the collector cancels. Only a still-running task
        // is left in the map to cancel.
        awaitClose {
            // Cancel upload if collector completes
            uploadTasks.remove(request.objectKey)?.cancel()
        }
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
        if (config == null || ossClient == null) {
            trySend(UploadEvent.Error("OSS client not initialized"))
            close()
            return@callbackFlow
        }

        try {
            trySend(UploadEvent.Start())

            val file = File(request.filePath)
            if (!file.exists()) {
                trySend(UploadEvent.Error("File not found: ${request.filePath}"))
                close()
                return@callbackFlow
            }

            val fileSize = file.length()

            // Upload the file in parts of partSize bytes
            val multipart = MultipartUploadRequest<MultipartUploadRequest<*>>(
                request.bucketName,
                request.objectKey,
                request.filePath
            )
            multipart.partSize = partSize

            val task = ossClient!!.asyncMultipartUpload(multipart, object : OSSCompletedCallback<MultipartUploadRequest<*>, CompleteMultipartUploadResult> {
                override fun onSuccess(request: MultipartUploadRequest<*>, result: CompleteMultipartUploadResult) {
                    val url = "https://${request.bucketName}.${config?.endpoint}/${request.objectKey}"
                    trySend(
                        UploadEvent.Complete(
                            url = url,
                            objectKey = request.objectKey,
                            bucketName = request.bucketName,
                            fileSize = fileSize
                        )
                    )
                    uploadTasks.remove(request.objectKey)
                    close()
                }

                override fun onFailure(request: MultipartUploadRequest<*>, clientException: ClientException?, serviceException: ServiceException?) {
                    val errorMessage = when {
                        clientException != null -> "Client error: ${clientException.message}"
                        serviceException != null -> "OSS error: ${serviceException.errorCode} - ${serviceException.message}"
                        else -> "Unknown error"
                    }
                    trySend(UploadEvent.Error(errorMessage, clientException))
                    uploadTasks.remove(request.objectKey)
                    close()
                }
            })

            uploadTasks[request.objectKey] = task
        } catch (e: Exception) {
            trySend(UploadEvent.Error("Failed to upload file: ${e.message}", e))
            close()
        }

        awaitClose {
            uploadTasks.remove(request.objectKey)?.cancel()
        }
    }

    /**
     * Same event sequence as uploadFile.
     */
    suspend fun resumableUpload(
        request: UploadParams,
        recordDirectory : String? = null,
        callback: UploadCallback? = null
    ): Flow<UploadEvent> = callbackFlow {
        if (config == null || ossClient == null) {
            trySend(UploadEvent.Error("OSS client not initialized"))
            close()
            return@callbackFlow
        }

        try {
            trySend(UploadEvent.Start())

            val file = File(request.filePath)
            if (!file.exists()) {
                trySend(UploadEvent.Error("File not found: ${request.filePath}"))
                close()
                return@callbackFlow
            }

            val fileSize = file.length()

            // Upload progress is recorded in recordDirectory when one is given
            val resumable = if (recordDirectory != null) {
                ResumableUploadRequest(request.bucketName, request.objectKey, request.filePath, recordDirectory)
            } else {
                ResumableUploadRequest(request.bucketName, request.objectKey, request.filePath)
            }

            val task = ossClient!!.asyncResumableUpload(resumable, object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                override fun onSuccess(request: ResumableUploadRequest, result: ResumableUploadResult) {
                    val url = "https://${request.bucketName}.${config?.endpoint}/${request.objectKey}"
                    trySend(
                        UploadEvent.Complete(
                            url = url,
                            objectKey = request.objectKey,
                            bucketName = request.bucketName,
                            fileSize = fileSize
                        )
                    )
                    uploadTasks.remove(request.objectKey)
                    close()
                }

                override fun onFailure(request: ResumableUploadRequest, clientException: ClientException?, serviceException: ServiceException?) {
                    val errorMessage = when {
                        clientException != null -> "Client error: ${clientException.message}"
                        serviceException != null -> "OSS error: ${serviceException.errorCode} - ${serviceException.message}"
                        else -> "Unknown error"
                    }
                    trySend(UploadEvent.Error(errorMessage, clientException))
                    uploadTasks.remove(request.objectKey)
                    close()
                }
            })

            uploadTasks[request.objectKey] = task
        } catch (e: Exception) {
            trySend(UploadEvent.Error("Failed to upload file: ${e.message}", e))
            close()
        }

        awaitClose {
            uploadTasks.remove(request.objectKey)?.cancel()
        }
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
     * Afterwards every upload emits only the not-initialized Error until initialize runs again.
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
