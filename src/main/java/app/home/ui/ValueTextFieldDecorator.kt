/*
 * Gives the same transparent decoration as TextFieldDecorator, but takes a TextFieldValue and uses
 * 12dp top and bottom padding.
 */
package app.home.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Only value.text is read, so selection and composition play no part in the decoration. The label
 * composable appears as the placeholder while that text is empty.
 */
internal class ValueTextFieldDecorator(
    val value: TextFieldValue,
    val enabled: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val label: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The 12dp top and bottom padding is added around innerTextField, so the same content
        // makes a taller field than TextFieldDecorator's zero-padding box.
        TextFieldDefaults.DecorationBox(
            value = value.text,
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
            contentPadding = PaddingValues(start = 10.dp, end = 10.dp, top = 12.dp, bottom = 12.dp)
        )
    }
}
