/*
 * Renders one row of a lazy list of fans or follows: kind 0 selects the fans layout, and any other
 * value selects the follow layout. The list's item lambda calls invoke with its LazyItemScope and
 * index. The row then casts items[index] to FansItem or FollowItem and hands it to the matching
 * card, together with the nav controller and the follow-button flag. A divider between 8dp spacers
 * follows each row except the last, judged against the list size held in the shared UI state.
 */
package app.ui.my

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.FansItem
import com.dalmeren.phantombox.screens.my.FollowItem
import kotlin.Unit
import kotlin.jvm.functions.Function4

class FanFollowItemContent(
    users: List<Any>,
    val navController: NavController,
    showFollowButton: Boolean,
    stateFlow: State<Any>,
    type: Int
) {
    /**
     * invoke indexes this directly. Every element must be a FansItem when kind is 0 and a
     * FollowItem otherwise, or the cast there throws ClassCastException.
     */
    val items = users
    /**
     * Passed to each card as its third argument; the caller supplies it as showFollowButton.
     */
    val clickable = showFollowButton
    /**
     * Read during composition to find the last row. It must hold FansUiState when kind is 0 and
     * FollowUiState otherwise.
     */
    val uiState = stateFlow
    val kind = type

    // A composable member, called from the list's item lambda: a class can't take a composable
    // function type with a receiver as its supertype.
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ){
        val composer = currentComposer
        // Because changed is fixed at 0, nothing about the arguments is known in advance, so both
        // are checked against the composer below.
        val changed = 0
        when(kind){
            0 -> {
                var dirty = changed
                // Bit 0x4 or 0x2 records whether scope differs from the last composition, and bit
                // 0x20 or 0x10 whether index does.
                if (changed and 0x6 == 0) {
                    dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
                }
                // Worked case: with both arguments unchanged, dirty is 0x12, and 0x12 masked with
                // 0x93 is 0x12, not 0x92. Bit 0x80 is never set here, so the first argument is
                // true on every call.
                if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2039820996,
                            dirty,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                        )
                    }
                    val item = items[index] as FansItem
                    // Groups must close in the reverse order of opening. The inner group wraps
                    // only the remember step, and the outer group closes after the divider group.
                    composer.startReplaceGroup(941504492)
                    composer.startReplaceGroup(-1632191072)
                    // The empty menu lambda is created once and stored by the composer, so each
                    // recomposition passes the same instance to the card.
                    var onMenuClick = composer.rememberedValue()
                    if (onMenuClick == Composer.Empty) {

                        onMenuClick = {}
                        composer.updateRememberedValue(onMenuClick)
                    }
                    composer.endReplaceGroup()

                    @Suppress("UNCHECKED_CAST")
                    FansItemCard(item, navController, clickable, onMenuClick as () -> Unit)

                    composer.startReplaceGroup(-1632187325)
                    // Example: with 3 fans, indices 0 and 1 get a divider and index 2 does not.
                    // Putting this conditional in its own group keeps the positions after it
                    // stable whether or not the divider is drawn.
                    if (index != (uiState.value as FansUiState).fans.size - 1) {

                        Spacer(Modifier.height(8.dp))

                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            thickness = 0.5.dp,
                            color = Color(0xFF2A2938)
                        )

                        Spacer(Modifier.height(8.dp))
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Reached when shouldExecute returns false, which keeps the row's previous
                    // content.
                    composer.skipToGroupEnd()
                }

            }
            else -> {
                // Mirrors the fans branch using FollowItem, FollowItemCard and the follow list.
                // The group keys differ, so each branch keeps its own slots.
                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
                }
                if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2039820996,
                            dirty,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                        )
                    }
                    val item = items[index] as FollowItem
                    composer.startReplaceGroup(1624442069)
                    composer.startReplaceGroup(1160785937)
                    var onMenuClick = composer.rememberedValue()
                    if (onMenuClick == Composer.Empty) {

                        onMenuClick = {}
                        composer.updateRememberedValue(onMenuClick)
                    }
                    composer.endReplaceGroup()

                    @Suppress("UNCHECKED_CAST")
                    FollowItemCard(item, navController, clickable, onMenuClick as () -> Unit)

                    composer.startReplaceGroup(1160789686)
                    // This uses the size of the follow list in the state rather than items.size,
                    // so the two must agree for the last row to drop its divider.
                    if (index != (uiState.value as FollowUiState).follow.size - 1) {

                        Spacer(Modifier.height(8.dp))

                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            thickness = 0.5.dp,
                            color = Color(0xFF2A2938)
                        )

                        Spacer(Modifier.height(8.dp))
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }

            }
        }
    }
}
