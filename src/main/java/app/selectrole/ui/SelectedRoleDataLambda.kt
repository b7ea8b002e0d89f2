/*
 * Adapts SelectedRoleData's constructor into a suspend four-argument function, passing arguments
 * unchanged and in order.
 */
package app.selectrole.ui

import com.dalmeren.phantombox.screens.selectRole.SelectedRoleData

object SelectedRoleDataLambda : suspend (String, String, String, Boolean) -> SelectedRoleData {
    override suspend fun invoke(p1: String, p2: String, p3: String, p4: Boolean): SelectedRoleData = SelectedRoleData(p1, p2, p3, p4)
}
