package app.comment.ui

import androidx.compose.runtime.MutableState
import app.navigation.LocalNavController
import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel
import com.dalmeren.phantombox.screens.my.SettingViewModel

/**
 * Dispatches on mode: updates one comment's flag, stores a setting, or runs a stored callback.
 */
class CommentUpdateLambda(private val mode: Int, private val target: Any, private val index: Int, private val flag: Boolean) {
    /**
     * Each mode casts target to a different type, so mode and target must match or the cast
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        when (mode) {
            0 -> { // set the flag on one comment
                val vm = target as CommentViewModel
                val state = vm.state.value
                // Changes are made on a copy, and the state only gets a new list.
                val updated = state.comments.toMutableList()
                // An index outside the list is ignored and the state is left as it was.
                if (index in updated.indices) {
                    updated[index] = updated[index].copy(isLiked = flag)
                    vm.state.value = state.copy(comments = updated)
                }
            }
            1 -> { // setting toggle
                val vm = target as SettingViewModel
                vm.appPreferences.putBoolean(vm.preferenceKey, flag)
            }
            else -> { // run the stored callback when enabled
                val callback = target as MutableState<suspend () -> Unit>
                // The stored callback runs only when flag is true; otherwise nothing happens.
                if (flag) {
                    val navController = LocalNavController
                    callback.value()
                }
            }
        }
    }
}
