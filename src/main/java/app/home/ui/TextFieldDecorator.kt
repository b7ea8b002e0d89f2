/*
 * Decorates a BasicTextField with the Material 3 decoration box. It draws no container colour, no
 * indicator line and no label, uses 10dp horizontal padding, and shows the label composable as the
 * placeholder instead.
 */
package app.home.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Its invoke has the shape of a decorationBox lambda, so an instance can be passed directly. The
 * decoration reads focus from interactionSource, so it matches the field's focus only when the
 * field uses the same source.
 */
internal class TextFieldDecorator(
    val text: String,
    val enabled: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val label: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // text only decides whether the placeholder shows, which it does while text is empty. The
        // visible characters come from innerTextField. Zero vertical padding leaves the height to
        // the content.
        TextFieldDefaults.DecorationBox(
            value = text,
            visualTransformation = visualTransformation,
            innerTextField = innerTextField,
            placeholder = label,
            label = null,
            leadingIcon = null,
            trailingIcon = null,
            prefix = null,
            suffix = null,
            supportingText = null,
            singleLine = false,
            enabled = enabled,
            isError = false,
            interactionSource = interactionSource,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            contentPadding = PaddingValues(start = 10.dp, end = 10.dp, top = 0.dp, bottom = 0.dp)
        )
    }
}
