/*
 * A click callback for a draft item. It first calls applyWorkChange on the drafts view model with
 * isSign false and its index, and only then checks the work type.
 */
package app.ui.my

import androidx.navigation.NavController
import com.dalmeren.phantombox.model.WorkInfo
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.screens.my.DraftsViewModel

class EditRoleClickHandler(private val viewModel: DraftsViewModel, private val index: Int, private val workInfo: WorkInfo, private val navController: NavController): () -> Unit {
    override fun invoke() {
        viewModel.applyWorkChange(isSign = false, index)
        // Only a work whose type equals "角色" navigates. Other types still get the applyWorkChange
        // call.
        if (workInfo.workType == "角色"){
            // Opens the role-creation screen in edit mode for this work's id.
            val createRoleDestination = CreateRoleDestination("Create-Role-Edit", workInfo.workId, "edit")
            navController.navigate(createRoleDestination)
        }
    }
}
