/*
 * Pairs a NavController with a mutable lastId that starts at zero.
 */
package app.ui.components

import androidx.navigation.NavController

class NavControllerHolder(val navController: NavController) {
    var lastId = 0L

    companion object
}
