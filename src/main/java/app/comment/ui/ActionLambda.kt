/*
 * Packs a target object, an integer argument and a mode selector into one no-argument callback, so
 * one class can serve as several different handlers. invoke casts target to the type that mode
 * expects and applies argument to it.
 */
package app.comment.ui

import androidx.lifecycle.viewModelScope
import app.home.ui.ScreenCoroutineBlock
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import kotlinx.coroutines.launch

class ActionLambda(
    val target: Any,
    val argument: Int,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Mode and target must match: a target of another type fails its cast with
        // ClassCastException when invoke runs, not when the object is constructed.
        when (mode) {
            0 -> {
                val viewModel = target as SysInformViewModel
                viewModel.viewModelScope.launch { ScreenCoroutineBlock(3, viewModel, argument).run() }
            }

            1 -> {
                val viewModel = target as MembershipRechargeViewModel
                // Assigns a copy, so only selectedPackageIndex changes and observers see a new value.
                viewModel.rechargeState.value = viewModel.rechargeState.value.copy(
                    selectedPackageIndex = argument
                )
            }

            2 -> {
                val viewModel = target as WelraTroViewModel
                viewModel.setSelectedStyleIndex(argument)
            }

            else -> {
                val callback = target as (Int) -> Unit
                callback(argument)
            }
        }
    }
}
