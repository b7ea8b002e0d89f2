package support

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * The saved-state registry owner of a view tree, which MainActivity reads and sets on its decor
 * view beside the lifecycle and view-model store owners.
 */
object TimeUtils {
    fun getOwner(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    fun setOwner(view: View, owner: SavedStateRegistryOwner) {
        view.setViewTreeSavedStateRegistryOwner(owner)
    }
}
