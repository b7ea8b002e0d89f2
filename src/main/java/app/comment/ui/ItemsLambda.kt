/*
 * Renders one lazy-list item by index for one of three lists, chosen by kind, by casting the
 * untyped source and state: system notices with an optional full-screen failure panel, blacklist
 * entries, or label groups for tag selection. The kind given at construction must match the types
 * passed as source and state, or the casts throw ClassCastException at composition.
 */
package app.comment.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.home.ui.showFullIntroduce
import app.ui.components.TagCategorySection
import app.ui.components.LabelListUpdater
import app.ui.my.BlackListItem
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import com.dalmeren.phantombox.screens.my.BlackListUiState
import com.dalmeren.phantombox.screens.my.BlackListViewModel
import upload.LabelGroup

class ItemsLambda(private val kind: Int, private val source: Any, private val state: Any) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(p: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val vm = state as SysInformViewModel
                val item = (source as List<SysInformItem>)[index]
                Spacer(modifier = Modifier.height(10.dp))
                SysInformItemCard(sysInformItem = item, onClick = { })
                // The close callback passes this item's own index to hideSysInform, so it acts on
                // the notice whose panel is shown.
                if (item.isFullScreen) {
                    showFullIntroduce(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        title = item.title,
                        subtitle = "失败原因：${item.failReason}",
                        color = Color(0xFF212033),
                        onClose = { vm.hideSysInform(index) },
                    )
                }
            }
            // Here the roles are reversed from kind 0: state is the observed UI state holding the
            // list, and source is the view model.
            1 -> BlackListItem((state as State<BlackListUiState>).value.blackUserList[index], source as BlackListViewModel)
            else -> {
                val group = (source as List<LabelGroup>)[index]
                val selectedLabels = (state as MutableState<List<CreatePersonLabel>>).value
                // Both updaters wrap the same selected-labels state and differ only in mode 0 or
                // 1; remembering them keeps one instance across recompositions, and the constant
                // key 30 never changes, so it acts like an unkeyed remember.
                val updateSystem = remember(30) { LabelListUpdater(state, 0) }
                val updateSelected = remember { LabelListUpdater(state, 1) }
                TagCategorySection(
                    group = group,
                    selectedLabels = selectedLabels,
                    onSelectLabel = updateSystem::invoke,
                    onDismissLabel = updateSelected::invoke,
                )
                // Each label group is followed by a fixed 24dp gap.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
