/*
 * Holds two click handlers written as function objects. One computes a new label selection and
 * hands it to a callback. The other either runs a submission while switching the button's text and
 * busy flag, or reports the first missing form field with a toast. All inputs are captured at
 * construction, so a new instance is needed when they change.
 */
package app.ui.components

import app.norveno.screen.NorvenoUiState
import com.dalmeren.phantombox.screens.createRole.CreateRoleLabel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import androidx.compose.runtime.MutableState

// 标签选中状态切换：单选时替换，多选时添加或移除
class LabelToggleAction(
    private val mode: CharacterType,
    private val flag: Boolean,
    private val input: CreateRoleLabel,
    private val items: List<CreateRoleLabel>,
    private val callback: (List<CreateRoleLabel>) -> Unit,
) : () -> Unit {
    /**
     * flag decides the outcome in both branches. For FEMALE_BOT, true clears the selection and
     * false replaces it with input alone, and items is ignored. For MALE_BOT, true removes every
     * label whose id equals input's, and false appends input without checking whether it is
     * already present.
     */
    override fun invoke(): Unit = when (mode) {
        CharacterType.FEMALE_BOT -> {
            val newList = when {
                flag -> emptyList()
                else -> listOf(input)
            }
            callback(newList)
        }

        CharacterType.MALE_BOT -> {
            val newList = when {
                flag -> items.filter { it.id != input.id }
                else -> items + input
            }
            callback(newList)
        }
    }

}

// 实名认证提交回调
class RoleSubmitAction(
    private val flag: Boolean,
    private val mode: () -> Unit,
    private val input: NorvenoUiState,
    private val items: MutableState<String>,
    private val callback: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        // When flag is true, the validation below is skipped. The text and busy flag are set
        // before mode runs and restored in finally, so they reset even if mode throws.
        if (flag) {
            items.value = "认证中"
            callback.value = true
            try {
                mode()
            } finally {
                callback.value = false
                items.value = "提 交"
            }
        } else if (input.name.isBlank()) {
            NativeToast.show(
                text = "请先输入姓名",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER,
            )
        } else if (input.idCardNumber.isBlank()) {
            NativeToast.show(
                text = "请先输入身份证号码",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER,
            )
        } else if (input.idCardFront == null) {
            NativeToast.show(
                text = "请先上传身份证正面",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER,
            )
        } else if (input.idCardBack == null) {
            NativeToast.show(
                text = "请先上传身份证反面",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER,
            )
        }
    }
}
