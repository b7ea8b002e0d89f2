package upload

/** The optional callback FileUploader's uploads accept; the events themselves come through the returned flow. */
interface UploadCallback
