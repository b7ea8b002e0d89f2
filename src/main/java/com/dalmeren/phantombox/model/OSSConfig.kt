package com.dalmeren.phantombox.model

/**
 * Where FileUploader stores files: the Aliyun OSS endpoint and bucket, and the credentials it signs with (a
 * securityToken selects STS temporary credentials). The endpoint is a setting: the JVM system property
 * phantombox.backend, when set, points the OSS client at that base instead of the default host.
 */
data class OSSConfig(
    val endpoint: String = System.getProperty("phantombox.backend") ?: "oss.service.example",
    // No key of the real service is held here; the SDK refuses to sign with an empty one, and the stand-in in
    // stubs/ checks none.
    val accessKeyId: String = "phantombox",
    val accessKeySecret: String = "phantombox",
    val securityToken: String? = null,
    val bucketName: String = "phantombox"
)
