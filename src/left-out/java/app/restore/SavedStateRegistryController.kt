/*
 * Attaches a saved-state registry to its owner's lifecycle, which is allowed only while that
 * lifecycle is still INITIALIZED and only once. It runs the attach callback first, then adds an
 * observer built from this controller, then records the attachment.
 */
package app.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.internal.b_2
import app.io.AttachCallback
import app.state.ClassLoaderAnchor
import app.util.CapacityBuffer

class SavedStateRegistryController(@JvmField val owner: ClassLoaderAnchor
    , @JvmField val onAttach: AttachCallback) {
    @JvmField val observers = CapacityBuffer(16)
    @JvmField val components = LinkedHashMap<Any?, Any?>()
    @JvmField var restoredState: Bundle? = null
    @JvmField var restored = false
    @JvmField var attached = false
    @JvmField var allowRestore = true
    fun attach() {
        check(owner.lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        // A second call fails here before the callback runs. attached is set only after the
        // observer is added, so if the callback throws, a later call can try again.
        check(!attached) { "SavedStateRegistry was already attached." }
        onAttach()
        owner.lifecycle.addObserver(b_2(this, 1))
        attached = true
    }

}
