package app.ui.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.tracking.AppFonts
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * Box content showing a bold white "历史" label. Tapping it runs NavigationAction kind 21 with the
 * screen's NavController.
 */
class HistoryBadgeContent(val navController: NavController) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(boxScope: BoxScope, composer: Composer, intValue: Int) {
        // This lambda also takes a BoxScope, so its skip test uses mask 17 rather than 3. With no
        // change reported and skipping allowed, the label is left as it was.
        if ((intValue and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1906851662, intValue, -1, "com.dalmeren.phantombox.screens.my.FeedbackScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedbackScreen.kt:173)")
            }
            val white = Color.White
            val size = 14.sp
            val weight = FontWeight(700)
            val family = AppFonts.fontFamily(composer)
            // The offset is applied before clickable, so the touch area moves 6 dp left with the
            // text instead of staying at the original spot.
            val modifier = Modifier.offset(x = (-6).dp)
            composer.startReplaceGroup(1994836066)
            val navigation = navController
            // The click action is rebuilt only when the NavController instance changes. Otherwise
            // the remembered one is reused.
            val changedInstance = composer.changedInstance(navigation)
            var remembered = composer.rememberedValue()
            if (changedInstance || remembered === Composer.Empty) {
                remembered = NavigationAction(navigation, 21)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.endReplaceGroup()
            TextKt.Text__4IGK_g("历史", modifier.clickable(onClick = onClick), white, size, null, weight, family, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130960)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
