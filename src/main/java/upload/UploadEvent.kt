package upload

/**
 * What an upload flow of FileUploader emits: UploadProgress while bytes go out, then one UploadSuccess or
 * UploadFailure. Abstract rather than sealed, so that the Java UploadProgress can extend it.
 */
abstract class UploadEvent
