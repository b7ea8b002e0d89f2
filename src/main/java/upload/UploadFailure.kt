package upload

/** The upload failed; errorCode is the OSS service code when the service refused it. */
data class UploadFailure(
    @JvmField val message: String,
    @JvmField val errorCode: String? = null,
    @JvmField val exception: Exception? = null
) : UploadEvent()
