/*
 * Packs several click and callback actions into one Function0: kind picks the branch in invoke,
 * index is the position it acts on, and two untyped slots, target and argument, are cast to
 * whatever that branch expects. The secondary constructors fix kind for the feedback-image and
 * draft-delete cases and reorder their arguments into the slots. If kind and slot types are paired
 * wrongly, the failure is a ClassCastException that appears only when the action is invoked, not
 * when it is built.
 */
package app.ui.my

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.createstory.CreateStorySection as OptionItem
import com.dalmeren.phantombox.model.FeedbackInfo
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.HomeDestination
import com.dalmeren.phantombox.navigation.PictrueViewDestination
import com.dalmeren.phantombox.screens.my.DraftsUiState
import com.dalmeren.phantombox.screens.my.DraftsViewModel
import com.dalmeren.phantombox.screens.my.EditMineUiState
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class ClickActionLambda(val index: Int, val kind: Int, val target: Any?, val argument: Any?) : Function0<Any?> {
    /**
     * Feedback image action: kind 3, with the controller as target and the FeedbackInfo as
     * argument.
     */
    constructor(navController: NavController, feedbackInfo: FeedbackInfo, index: Int) : this(index, 3, navController, feedbackInfo)
    constructor(viewModel: DraftsViewModel, index: Int, navController: NavController) : this(index, 1, navController, viewModel)
    /**
     * The caller passes kind, and the State becomes argument, so this form suits the branches that
     * cast argument to State or MutableState: 0, 2, 6 and else.
     */
    constructor(target: Any?, index: Int, state: State<*>, kind: Int) : this(index, kind, target, state)

    /**
     * Every branch yields Unit except kind 5, which returns the descriptor array to the caller.
     */
    public override operator fun invoke(): Any? = when (kind) {
        0 -> {
            val navController = target as NavController
            val draftsUiState = argument as State<DraftsUiState>
            // A negative index never navigates, and an index beyond workInfoList throws.
            if (index >= 0) {
                val workInfo = draftsUiState.value.workInfoList[index]
                // isTop is checked first, so a top work opens Home even if its type is "角色"; a
                // work that is neither does nothing.
                if (workInfo.isTop) {
                    navController.navigate(HomeDestination("草稿箱", workInfo.workId))
                } else if (workInfo.workType == "角色") {
                    navController.navigate(CreateRoleDestination("Create-Role-Edit", workInfo.workId, "edit"))
                }
            }
            Unit
        }
        1 -> {
            // The slots are swapped relative to kind 0, with the view model in argument and the
            // controller in target, in the order the DraftsViewModel constructor sets them.
            val viewModel = argument as DraftsViewModel
            val navController = target as NavController
            viewModel.applyWorkChange(false, index, "delete", NavigationAction(navController, 16))
            Unit
        }
        2 -> {
            val editMineViewModel = target as EditMineViewModel
            // The id is taken from the State passed as argument, but the removal happens in the
            // view model's own _state list. For example, if index 2 holds id 7 and id 7 sits at
            // position 4 in _state, the element at position 4 is removed.
            val tagId = (argument as State<EditMineUiState>).value.interestPreference[index].id
            val uiState = editMineViewModel._state
            val temp = uiState.value.interestPreference.toMutableList()
            val position = temp.indexOfFirst { it.id == tagId }
            editMineViewModel.removeInterest(tagId)
            // If the id is not found, the view model is still told to remove it, but the UI state
            // is left unchanged.
            if (position != -1) {
                // 利用索引进行操作如删除元素
                temp.removeAt(position)
                // 更新UI状态以重新渲染列表
                uiState.value = uiState.value.copy(interestPreference = temp)
            }
            Unit
        }
        3 -> {
            val navController = target as NavController
            val feedbackInfo = argument as FeedbackInfo
            // An index outside imgList throws before navigating.
            navController.navigate(PictrueViewDestination(feedbackInfo.imgList[index], "history"))
            Unit
        }
        4 -> {
            val viewModel = target as MyBatteryDetailsViewModel
            val status = argument as String
            selectedTab = index
            // 初始化数据
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        hasNext = true,
                        currentPage = 0
                    )
                    viewModel.loadNextPage(status)
            Unit
        }
        5 -> {
            val serialName = target as String
            val descriptor = argument as SerialDescriptor
            // The enum's element descriptors (kotlinx.serialization's EnumDescriptor builds them so).
            @OptIn(InternalSerializationApi::class)
            Array(index) { buildSerialDescriptor(serialName + "." + descriptor.getElementName(it), StructureKind.OBJECT) }
        }
        6 -> {
            val onSelect = target as (OptionItem, Int, Float) -> Unit
            // The float is read when the action is invoked, so the callback gets the state's
            // current value rather than the value at construction.
            val floatState = argument as MutableState<Float>
            onSelect(OptionItem("", null, "", "", true, false), index, floatState.value)
            Unit
        }
        else -> {
            // Reached for every kind other than 0 to 6, including negative ones.
            val onChange = target as (Int, Float) -> Unit
            val floatState = argument as MutableState<Float>
            onChange(index, floatState.value)
            Unit
        }
    }
}
