/*
 * Renders the custom-tag input dialog body as a callable Compose object. Each time it composes, it
 * stores the current focus manager and software keyboard controller in holders the caller passes
 * in, so the enclosing dialog can clear focus and hide the keyboard. The shared MutableState holds
 * the tag text, and the confirm and dismiss callbacks go straight through to
 * CustomTagDialogContent.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

class CustomTagInputDialogLambda(
    private val focusManagerRef: Ref.ObjectRef<FocusManager?>,
    private val keyboardControllerRef: Ref.ObjectRef<SoftwareKeyboardController?>,
    private val onConfirm: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val inputState: MutableState<String>
) {

    @Composable
    operator fun invoke() {
        // 交给外层对话框用于收起焦点和键盘
        val focusManager = LocalFocusManager.current
        // This is written on every composition, so the holder tracks the current focus manager;
        // before the first composition it may still be null.
        focusManagerRef.element = focusManager
        val keyboardController = LocalSoftwareKeyboardController.current
        // The current keyboard controller can be null when none is available, which is why the
        // holder's type is nullable.
        keyboardControllerRef.element = keyboardController
        
        androidx.compose.material3.Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(218.dp)
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(30.dp),
            color = Color(0xFF191826)
        ) {
            CustomTagDialogContent(
                onConfirm = onConfirm,
                onDismiss = onDismiss,
                tagText = inputState
            )
        }
    }
}
