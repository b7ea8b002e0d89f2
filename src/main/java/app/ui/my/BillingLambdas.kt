/*
 * A single Function1 picks one of many small Compose drawing, semantics, list, navigation,
 * JSON-configuration and animation bodies by the index given to its constructor. Each branch casts
 * the argument to the receiver type it expects, so the caller must pass the matching type or the
 * cast throws ClassCastException. Most branches change the receiver and return Unit. Branch 17
 * returns a DisposableEffectResult and branch 28 returns a ContentTransform. Branch 17 also writes
 * selectedTab, which this class does not declare, so that state is shared with whatever code reads
 * it.
 */
package app.ui.my

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import kotlinx.serialization.json.JsonBuilder

// Shared lambda bodies; [capturedCount] selects which one runs.
class BillingLambdas(@JvmField val capturedCount: Int) : Function1<Any, Any?> {

    /**
     * The index is fixed at construction, so every call on one instance runs the same branch. An
     * index above 28, or a negative one, falls through to the else branch.
     */
    override fun invoke(p0: Any): Any? {
        when (capturedCount) {
            0 -> {
                // A scaleX of -1 mirrors the layer horizontally around its transform origin.
                // Branches 13 to 16 do the same.
                p0 as GraphicsLayerScope
                p0.scaleX = -1F
            }
            1 -> {
                with(p0 as DrawScope) {
                    // Draws a 1dp line along the top edge, from (0, 0) to (width, 0). The colour
                    // is white with alpha 0x1A, which is 26/255, about 10% opacity.
                    drawLine(
                        color = Color(0x1AFFFFFF), start = Offset.Zero, end = Offset(
                            x = size.width, y = 0F
                        ), strokeWidth = 1.dp.toPx()
                    )
                }
            }
            2 -> {
                (p0 as SemanticsPropertyReceiver).role = Role.Button
            }
            3 -> {
                // Branches 3, 5 and 12 only cast the Offset and then return Unit, so beyond the
                // type check they have no effect.
                p0 as Offset
            }
            4 -> {
                (p0 as SemanticsPropertyReceiver).role = Role.Button
            }
            5 -> {
                p0 as Offset
            }
            6 -> {
                p0 as LazyListScope
                // The list is rebuilt on every call with fixed values. It does not depend on the
                // argument.
                val purchaseRecords = listOf(
                    PurchaseRecord("25年4月26日", "开通周卡", "2023-01-02", "100"),
                    PurchaseRecord("2025年4月19日", "自动续费包月", "25年4月26日", "200")
                )
                // Emits one list item per record. Each item is a rounded card whose row holds
                // three equal-weight parts: start time over name, the expiry text, and the price.
                p0.items(purchaseRecords) { record ->
                    Surface(
                        modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surfaceVariant, shape = RoundedCornerShape(8.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
                            // Modifier.weight resolves here because the Column is placed inside a
                            // RowScope. With three weights of 1f, each part gets a third of the
                            // row width.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(text = record.startTime, style = MaterialTheme.typography.bodyMedium)
                                Text(text = record.name, style = MaterialTheme.typography.bodyMedium)
                            }
                            Column(modifier = Modifier.weight(1f)) {
                                Text(text = "到期：${record.endTime}", style = MaterialTheme.typography.bodyMedium)
                            }
                            // The price is concatenated after the currency sign, so "100" renders
                            // as "¥ 100".
                            Text(text = "¥ " + record.price, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
            7 -> {
                with(p0 as DrawScope) {
                    // Draws a dashed line across the vertical middle, with a 4dp dash and a 2dp
                    // gap. Round caps extend each dash by half the stroke width at each end, so
                    // the visible gaps are narrower than 2dp. Branch 19 repeats this.
                    drawLine(
                        color = Color(0xFF2A2936),
                        start = Offset(
                            x = 0F, y = size.height / 2
                        ),
                        end = Offset(
                            x = size.width, y = size.height / 2
                        ),
                        strokeWidth = 1.dp.toPx(),
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(
                            intervals = floatArrayOf(4.dp.toPx(), 2.dp.toPx())
                        )
                    )
                }
            }
            // Pops the back stack up to destination id 0, and inclusive removes that entry as
            // well. Branches 20, 22 and 23 are identical.
            8 -> {
                (p0 as NavOptionsBuilder).popUpTo(0) { inclusive = true }
            }
            // Sets the same inclusive flag that branch 8 sets in its inner lambda. Branches 21, 24
            // and 25 repeat it.
            9 -> {
                (p0 as PopUpToBuilder).inclusive = true
            }
            10 -> {
                p0 as String
            }
            11 -> {
                p0 as SemanticsPropertyReceiver
                p0.role = Role.Button
            }
            12 -> {
                p0 as Offset
            }
            13 -> {
                p0 as GraphicsLayerScope
                p0.scaleX = -1F
            }
            14 -> {
                p0 as GraphicsLayerScope
                p0.scaleX = -1F
            }
            15 -> {
                p0 as GraphicsLayerScope
                p0.scaleX = -1F
            }
            16 -> {
                p0 as GraphicsLayerScope
                p0.scaleX = -1F
            }
            17 -> {
                (p0 as DisposableEffectScope)
                // Resets selectedTab to 0 each time the effect enters composition.
                selectedTab = 0
                return object : DisposableEffectResult {

                    /**
                     * The dispose method is empty, so leaving the composition does not undo the
                     * reset.
                     */
                    override fun dispose() {
                    }

                }
            }
            // A scaleY of -1 flips the layer vertically instead of horizontally.
            18 -> {
                (p0 as GraphicsLayerScope).scaleY = -1F
            }
            19 -> {
                with(p0 as DrawScope) {
                    drawLine(
                        color = Color(0xFF2A2936), start = Offset(
                            x = 0F, y = size.height / 2
                        ), end = Offset(
                            x = size.width, y = size.height / 2
                        ), strokeWidth = 1.dp.toPx(), cap = StrokeCap.Round, pathEffect = PathEffect.dashPathEffect(
                            intervals = floatArrayOf(4.dp.toPx(), 2.dp.toPx())
                        )
                    )
                }
            }
            20 -> {
                (p0 as NavOptionsBuilder).popUpTo(0) { inclusive = true }
            }
            21 -> {
                (p0 as PopUpToBuilder).inclusive = true
            }
            22 -> {
                (p0 as NavOptionsBuilder).popUpTo(0) { inclusive = true }
            }
            23 -> {
                (p0 as NavOptionsBuilder).popUpTo(0) { inclusive = true }
            }
            24 -> {
                (p0 as PopUpToBuilder).inclusive = true
            }
            25 -> {
                (p0 as PopUpToBuilder).inclusive = true
            }
            26 -> {
                // Configures the Json instance. Output is pretty-printed, unknown keys in input
                // are skipped rather than rejected, non-strict input is accepted, and properties
                // that hold default values are still written. Branch 27 and the else branch apply
                // the same settings.
                p0 as JsonBuilder
                p0.prettyPrint = true
                p0.ignoreUnknownKeys = true
                p0.isLenient = true
                p0.encodeDefaults = true
            }
            27 -> {
                p0 as JsonBuilder
                p0.prettyPrint = true
                p0.ignoreUnknownKeys = true
                p0.isLenient = true
                p0.encodeDefaults = true
            }
            28 -> {
                p0 as AnimatedContentTransitionScope<*>
                // Incoming content fades in while outgoing content fades out, both over 300 ms
                // with the same easing, so the two overlap as a crossfade.
                return fadeIn(animationSpec = tween(
                    durationMillis = 300, easing = FastOutSlowInEasing
                )) togetherWith fadeOut(animationSpec = tween(
                    durationMillis = 300, easing = FastOutSlowInEasing
                ))
            }
            else -> {
                p0 as JsonBuilder
                p0.prettyPrint = true
                p0.ignoreUnknownKeys = true
                p0.isLenient = true
                p0.encodeDefaults = true
            }
        }
        // Every branch except 17 and 28 reaches this line and returns Unit.
        return Unit
    }
}
