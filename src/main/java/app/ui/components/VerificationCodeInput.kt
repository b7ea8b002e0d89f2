/*
 * A four-digit verification code entry made of four drawn boxes and one hidden BasicTextField that
 * takes the actual keyboard input. The hidden field's change handler keeps only digits, caps them
 * at four and stores the result in codeValue. The Row of boxes reads codeValue to show each digit
 * and the highlight. Tapping the row shows or hides the keyboard, depending on whether the IME
 * inset is nonzero. Reaching four digits or pressing Done hides the keyboard and clears focus, but
 * only the four-digit path calls onCodeComplete.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

/**
 * Draws one 64dp-tall box whose width comes from the caller's modifier. It shows its digit if it
 * has one. If it is empty and focused it shows a cursor bar instead, and otherwise it shows
 * nothing.
 */
@Composable
fun CodeInputBox(value: String, isFocused: Boolean, modifier: Modifier) {
    Box(
        modifier = modifier
            .height(64.dp)
            .then(
                // Focused box gets a gradient outline, others a faint filled background
                if (isFocused) {
                    Modifier.border(
                        width = 2.dp,
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFFFFFFF),
                                Color(0xFFCC9DFF)
                            )
                        ),
                        shape = RoundedCornerShape(9.dp)
                    )
                } else {
                    Modifier.border(
                        width = 0.dp,
                        color = Color.Transparent
                    ).background(
                        color = Color(0x0CFFFFFF),
                        shape = RoundedCornerShape(9.dp)
                    )
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // A digit wins over the cursor, so the fourth box still shows its digit when all four are
        // entered, even though it keeps the focused outline.
        if (value.isNotEmpty()) {
            Text(
                text = value,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 32.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    letterSpacing = 0.38.sp,
                    textAlign = TextAlign.Center
                )
            )
        } else if (isFocused) {
            // Cursor bar
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .height(32.dp)
                    .background(Color(0xFFFFFFFF))
            )
        }
    }
}

@Composable
fun VerificationCodeInput(
    onCodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onCodeComplete: (String) -> Unit = {}
) {
    // Holds both the hidden field's value and the text drawn in the boxes, so the two stay in
    // step. It never holds more than four digits.
    var codeValue by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val density = LocalDensity.current
    // Reads the bottom IME inset in pixels during composition, so this value, and the click
    // handler keyed on it, update as the keyboard opens or closes.
    val isKeyboardVisible = WindowInsets.ime.getBottom(density) > 0
    
    // Keyed on Unit, so this runs once when the input enters composition. It puts focus on the
    // hidden field, and focus is freed again on dispose.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose {
            focusRequester.freeFocus()
        }
    }
    
    // Rebuilt when keyboard visibility changes, so a tap always acts on the current state: it
    // hides the keyboard when shown and requests focus when hidden.
    val handleClick = remember(keyboardController, isKeyboardVisible) {
        {
            if (isKeyboardVisible) {
                keyboardController?.hide()
                focusRequester.freeFocus()
            } else {
                // requestFocus throws if the requester is not yet attached to a focusable node.
                // The exception is swallowed, so such a tap simply does nothing.
                try {
                    focusRequester.requestFocus()
                } catch (e: Exception) {
                }
            }
            Unit
        }
    }
    
    Row(
        modifier = modifier.clickable(onClick = handleClick),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.Top
    ) {
        for (index in 0..3) {
            val currentCodeLength = codeValue.length
            // The last box stays highlighted once all digits are entered
            val isFocused = index == currentCodeLength || (index == 3 && currentCodeLength == 4)
            
            CodeInputBox(
                value = if (index < codeValue.length) codeValue[index].toString() else "",
                isFocused = isFocused,
                modifier = Modifier.weight(1f)
            )
        }
    }
    
    // Non-digits are dropped before the cap is applied. Pasting "12a345" becomes "1234" and
    // reaches onCodeChange, then onCodeComplete.
    val handleValueChange = remember(onCodeChange, onCodeComplete, keyboardController, focusManager) {
        { newValue: String ->
            val filtered = newValue.filter { it.isDigit() }.take(4)
            if (filtered.length <= 4) {
                codeValue = filtered
                onCodeChange(filtered)
                // onCodeComplete runs on every change whose filtered value has four digits. It
                // runs before the keyboard is hidden and focus is cleared.
                if (filtered.length == 4) {
                    onCodeComplete(filtered)
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            }
            Unit
        }
    }
    
    // Done only dismisses the keyboard and clears focus. It does not call onCodeComplete, so a
    // partial code stays as it is.
    val handleDone: KeyboardActionScope.() -> Unit = remember(keyboardController, focusManager) {
        {
            keyboardController?.hide()
            focusManager.clearFocus()
            Unit
        }
    }
    
    // Invisible text field that receives the keyboard input for the boxes above
    BasicTextField(
        value = codeValue,
        onValueChange = handleValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .alpha(0f)
            .focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = handleDone
        )
    )
}
