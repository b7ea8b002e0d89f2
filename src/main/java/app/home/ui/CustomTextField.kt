/*
 * Two wrappers over BasicTextField that share the same setup: white 16sp text in the app font, a
 * purple vertical-gradient cursor, and a Material3 DecorationBox with its own remembered
 * interaction source. CustomTextField takes a TextFieldValue, so the caller keeps selection and
 * composition state. Its keyboard Send action calls onClick, and it places content as a leading
 * icon with no container and no padding. StringTextField works on a plain String, uses the Done
 * action with no keyboard action of its own, and draws content as the container behind the text.
 */
package app.home.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import app.tracking.AppTheme

@Composable
fun CustomTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation =
        VisualTransformation.None,
    maxLines: Int,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Remembered so that the decoration box sees the same interaction source across recompositions
    // instead of a new one each time.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val textStyle = TextStyle(
        color = Color(0xFFFFFFFF),
        fontSize = 16.sp,
        fontWeight = FontWeight(400),
        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
        letterSpacing = 0.38.sp,
    )
    // The cursor is painted with this gradient from top to bottom, going from light to darker
    // purple.
    val cursorBrush = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFE6B9FF),
            Color(0xFF9F51FF)
        )
    )
    // Text starts at one line and grows up to maxLines. The decoration box gets value.text rather
    // than the TextFieldValue, because it only needs the string to decide how to show its slots.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        modifier = modifier,
        textStyle = textStyle,
        keyboardActions = KeyboardActions(
            onSend = { onClick() }
        ),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Send,
        ),
        singleLine = false,
        cursorBrush = cursorBrush,
        maxLines = maxLines,
        minLines = 1,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value.text,
                enabled = enabled,
                visualTransformation = visualTransformation,
                innerTextField = innerTextField,
                singleLine = false,
                interactionSource = interactionSource,
                container = {},
                contentPadding = PaddingValues(),
                leadingIcon = content
            )
        }
    )
}

/**
 * Unlike CustomTextField, this one lets the caller set minLines, and it has no onClick. The caller
 * passes only a Done IME action, with no handler for it.
 */
@Composable
fun StringTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLines: Int,
    minLines: Int = 1,
    content: @Composable () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val textStyle = TextStyle(
        color = Color(0xFFFFFFFF),
        fontSize = 16.sp,
        fontWeight = FontWeight(400),
        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
        letterSpacing = 0.38.sp,
    )
    val cursorBrush = Brush.verticalGradient(
        colors = listOf(Color(0xFFE6B9FF), Color(0xFF9F51FF))
    )

    // The same string goes to both the field and the decoration box. Because contentPadding is not
    // overridden here, the DecorationBox default padding applies around the text, and the caller's
    // content is drawn behind it.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        singleLine = false,
        cursorBrush = cursorBrush,
        minLines = minLines,
        maxLines = maxLines,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = false,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                container = content
            )
        }
    )
}
