/*
 * Builds one (Any?) -> Any? function from an offset, an alpha and a kind. Kinds 0 to 3 cast the
 * argument to GraphicsLayerScope, set translationY to 0.8 of the offset moved by a fixed dp
 * amount, set alpha and return Unit. Higher kinds cast it to InspectorInfo and return the chosen
 * helper's result.
 */
package app.home.ui

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.dp

// 类型: (Any?) -> Any?
// 字段: offset:Float, alpha:Float, kind:Int(分支选择)
class LayerOffsetSetter(
    private val offset: Float,
    private val alpha: Float,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = value as GraphicsLayerScope
                // The dp amount is turned into pixels with the scope's density, so offset 100 at
                // density 2 gives 80 - 80 = 0.
                scope.translationY = offset * 0.8f - with(scope) { 40.dp.toPx() }
                scope.alpha = alpha
            }
            1 -> {
                val scope = value as GraphicsLayerScope
                // Kinds 1 and 2 shift down by 60 dp rather than up.
                scope.translationY = with(scope) { 60.dp.toPx() } + offset * 0.8f
                scope.alpha = alpha
            }
            2 -> {
                val scope = value as GraphicsLayerScope
                scope.translationY = with(scope) { 60.dp.toPx() } + offset * 0.8f
                scope.alpha = alpha
            }
            3 -> {
                val scope = value as GraphicsLayerScope
                scope.translationY = offset * 0.8f - with(scope) { 60.dp.toPx() }
                scope.alpha = alpha
            }
            4 -> {
                val inspector = value as InspectorInfo
                return OffsetKt.d(offset, alpha, inspector)
            }
            5 -> {
                val inspector = value as InspectorInfo
                return OffsetKt.b(offset, alpha, inspector)
            }
            else -> {
                // Every other kind, negatives included, lands here.
                val inspector = value as InspectorInfo
                return PaddingKt.b(offset, alpha, inspector)
            }
        }
        return Unit
    }
}
