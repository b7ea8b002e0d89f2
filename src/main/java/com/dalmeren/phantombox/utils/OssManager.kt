package com.dalmeren.phantombox.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import upload.UploadFailure
import upload.UploadParams
import upload.UploadProgress
import upload.UploadSuccess
import java.io.File
import java.util.UUID

/**
 * Holds the app's one FileUploader. PhantomBoxApp hands it in, initializes it and then sets isReady; screens
 * call initialize() before they upload and take the uploader from fileUploader().
 */
class OssManager : IOssManager {
    val isReady = MutableStateFlow(false)
    lateinit var fileUploader: FileUploader

    /** Fails with IllegalStateException while the uploader is not set up yet, so the caller reports it as an upload error. */
    fun initialize() {
        check(isReady.value) { "OSS client not initialized" }
    }

    override fun fileUploader(): FileUploader {
        initialize()
        return fileUploader
    }

    /** Uploads the file at filePath under chat/ and gives its public URL, or the failure message as the exception. */
    suspend fun uploadFile(filePath: String): Result<String> {
        val objectKey = "chat/${UUID.randomUUID()}.${File(filePath).extension.ifEmpty { "jpg" }}"
        return when (val event = fileUploader().uploadFile(UploadParams(filePath, objectKey)).first { it !is UploadProgress }) {
            is UploadSuccess -> Result.success(event.url)
            else -> Result.failure(IllegalStateException((event as UploadFailure).message))
        }
    }
}
