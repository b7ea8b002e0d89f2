package app.messages.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp

/**
 * 旋转图形层配置块
 * 
 * 模式 0 配置图形层级的旋转角度，其他模式为内边距的检查信息回调。
 * 
 * @property rotationZ Z 轴旋转角度（其他模式下为内边距值）
 * @property mode 回调模式
 */
class RotatingLayerBlock(private val rotationZ: Float, private val mode: Int) : (Any) -> Any {
    /**
     * p must match the mode, or the cast throws. Mode 0 sets the layer's rotation and returns
     * Unit. Other modes record rotationZ as the padding in the InspectorInfo.
     */
    override fun invoke(p: Any): Any {
        return when (mode) {
            0 -> {
                val scope = p as GraphicsLayerScope
                scope.rotationZ = rotationZ
                Unit
            }

            else -> {
                // The inspector entry of padding(all): its name and the one Dp value.
                val info = p as InspectorInfo
                info.name = "padding"
                info.value = Dp(rotationZ)
                Unit
            }
        }
    }
}
