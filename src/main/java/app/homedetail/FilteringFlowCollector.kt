/*
 * Sits between an upstream flow and a downstream collector, casting each value to the type its
 * kind expects and passing it on only when it meets that kind's rule. The kind is fixed at
 * construction, so one instance serves a single value type. A value of the wrong type throws
 * ClassCastException from the cast rather than being dropped. Kind 9 converts the value instead of
 * filtering it.
 */
package app.homedetail

import androidx.compose.ui.unit.IntSize
import com.dalmeren.phantombox.screens.selectRole.SelectedRoleData
import coil3.size.Size as SizeValue
import kotlinx.coroutines.flow.FlowCollector
import app.createrole.ui.CreateRoleData
import app.createrole.ui.CroppingWelraTroData
import app.createrole.ui.CroppingAvatarData

/**
 * Forwards values to [downstream] only when they pass the filter selected by [kind].
 */
class FilteringFlowCollector(
    @JvmField val downstream: FlowCollector<Any>,
    @JvmField val kind: Int
) : FlowCollector<Any> {
    /**
     * Values that fail the check are dropped without notice. Because downstream.emit suspends, a
     * slow collector also holds up this one.
     */
    override suspend fun emit(value: Any) {
        when (kind) {
            // Kinds 0 through 7 use the same rule: "" is dropped and "a" is forwarded.
            0 -> if ((value as String).isNotEmpty()) downstream.emit(value)
            1 -> if ((value as String).isNotEmpty()) downstream.emit(value)
            2 -> if ((value as String).isNotEmpty()) downstream.emit(value)
            3 -> if ((value as String).isNotEmpty()) downstream.emit(value)
            4 -> if ((value as String).isNotEmpty()) downstream.emit(value)
            5 -> if ((value as String).isNotEmpty()) downstream.emit(value)
            6 -> if ((value as String).isNotEmpty()) downstream.emit(value)
            7 -> if ((value as String).isNotEmpty()) downstream.emit(value)
            8 -> {
                val role = value as SelectedRoleData
                // All three fields must be non-empty here, while kinds 10 to 13 forward a value
                // when any one field is non-empty.
                if (role.id.isNotEmpty() && role.name.isNotEmpty() && role.avatar.isNotEmpty()) {
                    downstream.emit(value)
                }
            }
            9 -> {
                // Maps the measured size to a SizeValue; always forwarded
                val size = value as IntSize
                downstream.emit(SizeValue(size.width, size.height))
            }
            10 -> {
                // Generic arguments are erased, so the cast checks only for Pair, and each
                // component is checked as String when it is assigned. Pair("", "x") is forwarded
                // and Pair("", "") is dropped.
                val (selectId, name) = value as Pair<String, String>
                if (selectId.isNotEmpty() || name.isNotEmpty()) {
                    downstream.emit(value)
                }
            }
            11 -> {
                val data = value as CreateRoleData
                // A CreateRoleData with only a description set still passes.
                if (data.referenceImage.isNotEmpty() ||
                    data.selectedStyleId.isNotEmpty() ||
                    data.description.isNotEmpty()
                ) {
                    downstream.emit(value)
                }
            }
            12 -> {
                val data = value as CroppingAvatarData
                // The value is forwarded if at least one of the four fields is non-empty.
                if (data.imageId.isNotEmpty() ||
                    data.scale.isNotEmpty() ||
                    data.offsetX.isNotEmpty() ||
                    data.offsetY.isNotEmpty()
                ) {
                    downstream.emit(value)
                }
            }
            13 -> {
                val data = value as CroppingWelraTroData
                if (data.selectId.isNotEmpty() ||
                    data.imageId.isNotEmpty() ||
                    data.imageIdAvatar.isNotEmpty()
                ) {
                    downstream.emit(value)
                }
            }
            // Only true reaches downstream, because false is dropped.
            14 -> if (value as Boolean) {
                downstream.emit(value)
            }

            15 -> if (value as Boolean) {
                downstream.emit(value)
            }

            16 -> if ((value as String).isNotEmpty()) {
                downstream.emit(value)
            }

            17 -> if ((value as String).isNotEmpty()) {
                downstream.emit(value)
            }
            18 -> if ((value as String).isNotEmpty()) {
                downstream.emit(value)
            }
            19 -> if ((value as String).isNotEmpty()) {
                downstream.emit(value)
            }
            20 -> if ((value as String).isNotEmpty()) {
                downstream.emit(value)
            }
            else -> if ((value as String).isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }
}
