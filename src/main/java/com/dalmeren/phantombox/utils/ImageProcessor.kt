package com.dalmeren.phantombox.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Stateless helpers: each call decodes its own Base64 input and recycles every bitmap it creates
 * before returning.
 */
object ImageProcessor {

    /**
     * 根据传入的参数裁剪 Base64 编码的图片，并返回新的 Base64 编码的裁剪后图片。
     *
     * 此函数会解码 Base64 图片，先按需求旋转图片，接着按要求缩放，
     * 而后把图片绘制到一个新的位图上，最终将新位图转换为 JPEG 格式的 Base64 编码返回。
     *
     * @param base64 原始图片的 Base64 编码字符串
     * @param cropX 裁剪框左上角的 X 坐标
     * @param cropY 裁剪框左上角的 Y 坐标
     * @param cropWidth 裁剪框的宽度
     * @param cropHeight 裁剪框的高度
     * @param rotation 图片的旋转角度（单位：度）
     * @param scale 图片的缩放比例
     * @param offsetX 图片在 X 轴方向上的偏移量
     * @param offsetY 图片在 Y 轴方向上的偏移量
     * @param avatarBool 是否为头像，若为 true，新位图的高度会和宽度相同
     * @return 裁剪后图片的 Base64 编码字符串，若处理过程出现异常则返回原始图片的 Base64 编码字符串
     */
    fun cropBase64Image(
        base64: String,
        cropX: Float,
        cropY: Float,
        cropWidth: Float,
        cropHeight: Float,
        rotation: Float,
        scale: Float,
        offsetX: Float,
        offsetY: Float,
        avatarBool: Boolean = false
    ): String {
        // Any exception inside returns the input string unchanged, so a failed crop looks the same
        // to callers as an untouched image.
        try {
            // 解码 Base64 图片，将其转换为字节数组
            val imageBytes = Base64.decode(base64, Base64.DEFAULT)
            // 将字节数组解码为位图对象
            var bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            // decodeByteArray returns null for bytes it cannot read as an image; nothing has been
            // allocated yet, so nothing needs recycling.
            if (bitmap == null) return base64 // 若位图解码失败，直接返回原始图片的 Base64 编码字符串

            // 根据传入的旋转角度旋转图片
            if (rotation != 0f) {
                // createBitmap with a rotation matrix sizes the result to the rotated bounds, e.g.
                // 100x50 rotated 90° gives 50x100, so the later math uses the rotated size.
                val matrix = Matrix().apply { postRotate(rotation) }
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                // createBitmap can hand back the same instance; recycling it would destroy the
                // bitmap still in use.
                if (rotatedBitmap != bitmap) {
                    bitmap.recycle()
                }
                bitmap = rotatedBitmap
            }

            // 计算旋转后图片的宽高比
            val drawableWidth = bitmap.width
            val drawableHeight = bitmap.height
            // Ratios decide which side to fit so the scaled image covers the whole crop box.
            val drawableRatio = drawableWidth.toFloat() / drawableHeight

            // 计算裁剪框的宽高比
            val cropRatio = cropWidth / cropHeight

            // 初始化初始缩放比例
            val initialScale: Float

            // Image 400x200 (ratio 2) with crop 100x100 (ratio 1): heights are matched, 100/200 =
            // 0.5, giving 200x100, so the width overflows the box instead of leaving gaps.
            if (drawableRatio > cropRatio) {
                initialScale = cropHeight / drawableHeight
            } else {
                initialScale = cropWidth / drawableWidth
            }

            // 最终缩放比例
            val finalScale = initialScale * scale

            // 计算最终缩放后的宽度
            val finalWidth = (drawableWidth * finalScale).toInt()
            // 计算最终缩放后的高度
            val finalHeight = (drawableHeight * finalScale).toInt()

            // 校验并调整缩放后的尺寸，防止出现负值
            val safeFinalWidth = maxOf(1, finalWidth)
            // Truncation to Int can reach 0 for tiny scales, which createScaledBitmap rejects;
            // clamping to 1 keeps both sides positive.
            val safeFinalHeight = maxOf(1, finalHeight)

            // 如果需要缩放图片
            if (finalScale != 1f && safeFinalWidth > 0 && safeFinalHeight > 0) {
                val scaledBitmap =
                    Bitmap.createScaledBitmap(bitmap, safeFinalWidth, safeFinalHeight, true)
                // Same-instance guard as after rotation.
                if (scaledBitmap != bitmap) {
                    bitmap.recycle()
                }
                bitmap = scaledBitmap
            }

            // 更新缩放后图片的尺寸
            val currentWidth = bitmap.width.toFloat()
            // Read back from the bitmap because the Int truncation above can make it differ from
            // drawableWidth * finalScale.
            val currentHeight = bitmap.height.toFloat()

            // 计算图片在裁剪框中的起始 X 坐标
            val drawX = (cropWidth - currentWidth) / 2 + offsetX
            // 计算图片在裁剪框中的起始 Y 坐标
            val drawY = (cropHeight - currentHeight) / 2 + offsetY

            // 计算裁剪区域的起始 X 坐标
            val cropLeft = maxOf(0f, -drawX)
            // 计算裁剪区域的起始 Y 坐标
            val cropTop = maxOf(0f, -drawY)
            // 计算裁剪区域的结束 X 坐标
            val cropRight = minOf(currentWidth, -drawX + cropWidth)
            // 计算裁剪区域的结束 Y 坐标
            val cropBottom = minOf(currentHeight, -drawY + cropHeight)

            // 计算新位图上目标区域的起始 X 坐标
            val srcLeft = maxOf(0f, drawX)
            // 计算新位图上目标区域的起始 Y 坐标
            val srcTop = maxOf(0f, drawY)
            // 计算新位图上目标区域的结束 X 坐标
            val srcRight = cropRight - cropLeft + srcLeft
            // 计算新位图上目标区域的结束 Y 坐标
            val srcBottom = cropBottom - cropTop + srcTop

            // 根据是否为头像创建新的位图
            val resultBitmap = Bitmap.createBitmap(
                cropWidth.toInt(),
                if (avatarBool) cropWidth.toInt() else cropHeight.toInt(),
                Bitmap.Config.ARGB_8888
            )
            // The image is centred in the box, then shifted by offsetX/offsetY. For 200x100 in a
            // 100x100 box with zero offset, drawX = -50, so image columns 50..150 land on 0..100.
            // A width or height that truncates to 0 throws in createBitmap, and the catch returns
            // the input.
            val canvas = Canvas(resultBitmap)
            // White fills any part of the box the image does not cover; the JPEG output has no
            // alpha.
            canvas.drawColor(Color.WHITE)

            // 确保绘制的矩形有效
            if (cropRight > cropLeft && cropBottom > cropTop) {
                // The crop* values are coordinates in the scaled image (source), and the src*
                // values are positions on the result bitmap (destination).
                val srcRect = Rect(
                    cropLeft.toInt(),
                    cropTop.toInt(),
                    cropRight.toInt(),
                    cropBottom.toInt()
                )
                val dstRect =
                    Rect(srcLeft.toInt(), srcTop.toInt(), srcRight.toInt(), srcBottom.toInt())

                // Anti-aliasing smooths edges when the Int-truncated rects scale the source
                // slightly.
                val paint = Paint().apply {
                    isAntiAlias = true
                }
                // 在画布上绘制裁剪后的图片
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
            }

            // 创建一个字节数组输出流，用于存储压缩后的图片数据
            val outputStream = ByteArrayOutputStream()
            // 将位图压缩为 JPEG 格式并存储到字节数组输出流中
            val success = resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            // Both bitmaps are recycled on this path too, so no bitmap outlives the call.
            if (!success) {
                // 若压缩失败，回收位图资源并返回原始图片的 Base64 编码字符串
                bitmap.recycle()
                resultBitmap.recycle()
                return base64
            }
            // 获取压缩后的图片字节数组
            val croppedBytes = outputStream.toByteArray()
            // The bytes were already copied out; closing a ByteArrayOutputStream has no effect.
            outputStream.close()

            // 回收位图资源，释放内存
            bitmap.recycle()
            // Recycling is safe here because croppedBytes no longer depends on either bitmap.
            resultBitmap.recycle()

            // 校验压缩后的图片字节数组是否为空
            if (croppedBytes.isEmpty()) {
                // An empty result is treated as a failure and the input is returned.
                return base64
            }

            // 将压缩后的图片字节数组编码为 Base64 字符串并返回
            return Base64.encodeToString(croppedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            // 若处理过程出现异常，直接返回原始图片的 Base64 编码字符串
            return base64
        }
    }

    /**
     * 将传入的 Base64 编码字符串表示的图片按指定角度旋转，
     * 并以新的 Base64 编码字符串形式返回旋转后的图片数据
     *
     * @param base64 代表原始图片的 Base64 编码字符串
     * @param degrees 旋转的角度值，会根据该角度对图片进行旋转处理
     * @return 旋转后的图片的 Base64 编码字符串；若处理过程出现异常，
     *         则返回原始传入的 Base64 图片字符串
     */
    fun rotateBase64Image(base64: String, degrees: Int): String {
        // If decoding yields null, bmp.width throws and the catch returns the input. Output uses
        // Base64.DEFAULT, which inserts line breaks, unlike the NO_WRAP output of cropBase64Image.
        try {
            // 将 Base64 编码的图片字符串解码为字节数组
            val imageBytes = Base64.decode(base64, Base64.DEFAULT)
            // 把字节数组转换为位图对象
            val bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            // 创建一个矩阵对象，用于后续旋转操作
            val matrix = Matrix()
            // Positive degrees rotate clockwise on screen, because Android's y axis points down.
            matrix.postRotate(degrees.toFloat()) // 在矩阵中设置旋转角度

            // 依据设置好的矩阵，对原始位图进行旋转操作，得到新的旋转后位图
            val rotatedBitmap =
                Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)

            // 创建一个字节数组输出流，用于存储压缩后的位图数据
            val outputStream = ByteArrayOutputStream()
            // 以 JPEG 格式将旋转后的位图压缩到字节输出流中，质量设定为 90%
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)

            // 从字节输出流中提取压缩后的图片字节数据
            val rotatedBytes = outputStream.toByteArray()
            // 回收原始位图，释放占用的内存
            bmp.recycle()
            // 回收旋转后的位图，释放占用的内存
            rotatedBitmap.recycle()

            // 将处理后的图片字节数据编码为 Base64 字符串并返回
            return Base64.encodeToString(rotatedBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            // 若在处理过程中捕获到异常，则直接返回原始的 Base64 图片字符串
            return base64
        }
    }
}
