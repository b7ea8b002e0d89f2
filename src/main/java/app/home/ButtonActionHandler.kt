/*
 * Works as a string callback bound to one page item. On the action "button" it reloads that item's
 * session, then runs a HomeViewModelActionFunction whose code is chosen by mode: 0, 1, or any
 * other value.
 */
package app.home

import app.home.ui.HomeViewModelActionFunction
import com.dalmeren.phantombox.screens.home.HomeViewModel

class ButtonActionHandler(
    val viewModel: HomeViewModel,
    val pageItem: PageItem,
    val mode: Int
) : (String) -> Unit {

    /**
     * Every mode ignores any action other than "button", so no reload happens for them.
     */
    override fun invoke(action: String) {
        when (mode) {
            0 -> if (action == "button") {
                viewModel.reloadSession(pageItem.sessionId) { HomeViewModelActionFunction(viewModel, 23)() }
            }
            1 -> if (action == "button") {
                viewModel.reloadSession(pageItem.sessionId) { HomeViewModelActionFunction(viewModel, 24)() }
            }
            else -> if (action == "button") {
                viewModel.reloadSession(pageItem.sessionId) { HomeViewModelActionFunction(viewModel, 25)() }
            }
        }
    }
}
