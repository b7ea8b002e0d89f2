package app.ui.my

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TabKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import app.ui.sections.ListSectionAltContent
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Emits one full-width Tab for each entry of ListSectionAltContent.tabs, selected when its
 * position equals BatteryTabItems.selectedIndex(). If no position matches, every tab renders
 * unselected.
 */
object MyRevenueTabsContent : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, intValue: Int) {
        if ((intValue and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-628992435, intValue, -1, "com.dalmeren.phantombox.screens.my.ComposableSingletons\$MyRevenueListScreenKt.lambda-12.<anonymous> (MyRevenueListScreen.kt:403)")
            }
            ListSectionAltContent.tabs.forEachIndexed { i, next ->
                val tab = next as RevenueTab
                val modifierFillMaxWidth = Modifier.fillMaxWidth()
                val selected = BatteryTabItems.selectedIndex() == i
                // The same group key is used on every iteration. The remembered click is tied to
                // its slot position and rebuilt only when the index at that position changes.
                composer.startReplaceGroup(-1237103423)
                val changed = composer.changed(i)
                var remembered = composer.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = TabClickAction(i, 0)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<Unit>
                composer.endReplaceGroup()
                // The tab label lambda captures both index and tab, so every entry gets its own
                // label content.
                TabKt.Tab_wqdebIU(selected, onClick, modifierFillMaxWidth, false, ComposableLambdaKt.rememberComposableLambda(-1856914063, true, RolePermissionSelectorUpdater(i, tab), composer, 54), null, 0L, 0L, null, composer, 24960, 488)
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
