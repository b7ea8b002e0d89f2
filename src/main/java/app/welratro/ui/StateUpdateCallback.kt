package app.welratro.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntSize
import coil3.compose.AsyncImagePainter.State.Success as ImageLoadState
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity

/**
 * Shared state callback; [updateType] selects how the received value is written into [state].
 */
class StateUpdateCallback<T>(
    private val state: MutableState<T>,
    private val updateType: Int
) : Function1<Any, Unit> {
    
    /**
     * T is erased, so "false as T" never fails here. A mismatched T surfaces later at the reader.
     * The casts on value do throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        // updateType is fixed per instance. Codes 0, 1 and 5 also show a toast.
        when (updateType) {
            // Generation failed
            0, 1 -> {
                state.value = false as T
                NativeToast.show("AI生成失败，请重试", ToastDuration.SHORT, ToastGravity.CENTER)
            }

            // Publishing failed
            5 -> {
                // Code 5 requires a String value or throws ClassCastException.
                val errorMessage = value as String
                state.value = false as T
                NativeToast.show("角色发布失败: $errorMessage", ToastDuration.SHORT, ToastGravity.CENTER)
            }

            // Direct assignment of the received value
            2, 3, 4, 6, 7, 8, 16, 17, 18, 20, 21, 23, 24, 27 -> state.value = value as T

            // Reset flag on error
            9, 10, 11, 12, 13, 14, 22, 26 -> state.value = false as T

            // Vertical position in parent
            15 -> state.value = (value as LayoutCoordinates).positionInParent().y as T

            // Intrinsic size of the loaded image
            19, 25 -> {
                val imageState = value as ImageLoadState
                // toInt truncates, e.g. 120.7 becomes 120. An unspecified (NaN) intrinsic size
                // becomes 0.
                state.value = IntSize(
                    imageState.painter.intrinsicSize.width.toInt(),
                    imageState.painter.intrinsicSize.height.toInt()
                ) as T
            }

            // Measured height
            28 -> state.value = (value as IntSize).height as T

            else -> state.value = (1.0f - (value as Float)) as T
        }
    }
}
