package com.dalmeren.phantombox.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

/**
 * What the picker sheets remember. On Android a pick comes back through the launchers of ImagePickerActions, so
 * these direct picks, the other platforms' path (Platform.isIOS), give no image here.
 */
class ImagePickerState {
    suspend fun takePhoto(): ByteArray? = null
    suspend fun pickFromGallery(): ByteArray? = null
}

/** A new empty file under the cache's images/ folder, which the manifest's FileProvider shares with the camera. */
fun createPickedImageFile(context: Context): File =
    File.createTempFile("picked_", ".jpg", File(context.cacheDir, "images").apply { mkdirs() })

/**
 * The picker on the activity-result API: takePhoto asks for the camera permission when needed and shoots into a
 * cache file; pickFromGallery opens the system picker for image/ types and copies the chosen image into a cache
 * file. Either way onImageSelected gets that file's path; onError gets why a pick failed.
 */
@Composable
fun rememberImagePickerActions(
    onImageSelected: (String?) -> Unit = {},
    onError: (String) -> Unit = {}
): ImagePickerActions {
    val context = LocalContext.current
    val photoFile = remember { mutableStateOf<File?>(null) }
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            runCatching {
                val file = createPickedImageFile(context)
                context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                file.absolutePath
            }.onSuccess(onImageSelected).onFailure { onError(it.message ?: it.toString()) }
        }
    }
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) onImageSelected(photoFile.value?.absolutePath)
    }
    val shoot = {
        val file = createPickedImageFile(context).also { photoFile.value = it }
        camera.launch(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) shoot() else onError("Camera permission denied")
    }
    return remember(gallery, camera, permission) {
        ImagePickerActions(
            takePhoto = {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) shoot()
                else permission.launch(Manifest.permission.CAMERA)
            },
            pickFromGallery = ReleaseOrPickAction(gallery, 1)
        )
    }
}

/** The same picker for callers that upload bytes: onResult gets the picked image's bytes, or null when it can't be read. */
@Composable
fun rememberImagePicker(onResult: (ByteArray?) -> Unit): ImagePickerActions =
    rememberImagePickerActions(onImageSelected = { path -> onResult(path?.let { runCatching { File(it).readBytes() }.getOrNull() }) }, onError = { onResult(null) })
