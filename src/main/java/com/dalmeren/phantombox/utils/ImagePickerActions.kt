package com.dalmeren.phantombox.utils

/**
 * 图片选择配置数据类
 * 用于封装图片选择功能的回调接口
 */
data class ImagePickerActions (
    val takePhoto: () -> Any?,
    val pickFromGallery: ReleaseOrPickAction
)
