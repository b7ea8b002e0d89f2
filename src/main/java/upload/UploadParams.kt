package upload

/** One file to upload: its local path, the object key it is stored under, and optional content type and user metadata. */
data class UploadParams(
    val filePath: String,
    val objectKey: String,
    val contentType: String? = null,
    val metadata: Map<String, Any> = emptyMap()
)
