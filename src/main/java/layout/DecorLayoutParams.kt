package layout

import android.view.ViewGroup

/**
 * The layout params MainActivity gives its root ComposeView when it becomes the content view.
 */
object DecorLayoutParams {
    val DEFAULT = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
