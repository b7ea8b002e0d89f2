package upload

/** The object is stored: its key, its public URL and the ETag OSS returned. */
data class UploadSuccess(
    @JvmField val objectKey: String,
    @JvmField val url: String,
    @JvmField val eTag: String?
) : UploadEvent()
