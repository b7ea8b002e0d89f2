/*
 * Stores isLogin as isSelf, together with userId, in the follow view model's state from a
 * coroutine launched in viewModelScope.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.my.FollowViewModel
import kotlinx.coroutines.launch

fun FollowViewModel.FollowUserAction(isLogin: Boolean, userId: String) {
    viewModelScope.launch {
        // copy leaves every other state field unchanged.
        mutableState.value = mutableState.value.copy(
            isSelf = isLogin,
            userId = userId
        )
    }
}
