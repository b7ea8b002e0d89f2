/*
 * Renders a single-line password input on a translucent rounded background, with a tap-to-reveal
 * icon. The composable keeps its own remembered text and visibility flag. Each keystroke updates
 * that text and then forwards it to onValueChange, while the value parameter is shown only as
 * placeholder text. The visibility flag drives three things at once: the masking transformation,
 * the letter spacing and which eye icon is drawn.
 */
@file:JvmName("PasswordTextFieldKt")
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.ImageResources
import app.resources.ImageResources2
import app.tracking.AppFonts.appFontFamily

@Composable
fun PasswordTextField(modifier: Modifier, value: String, onValueChange: (String) -> Unit) {
    // Starts empty and survives recomposition; this is the text the field displays, so the caller
    // sees input only through onValueChange.
    var password by remember { mutableStateOf("") }
    // False by default, so the field opens masked; only the overlaid icon toggles it.
    var passwordVisible by remember { mutableStateOf(false) }
    // The Box stacks the toggle icon over the trailing edge of the text field rather than placing
    // it beside the field.
    Box(modifier) {
        // Typed characters appear only because the change handler writes password, since the field
        // displays password and not value.
        TextField(
            password,
            { password = it; onValueChange(it) },
            Modifier
                .background(Color(0xFFFFFFFF).copy(alpha = 0.05f), RoundedCornerShape(26.dp, 26.dp, 26.dp, 26.dp))
                .padding(start = 20.dp)
                .fillMaxWidth()
                .height(52.dp),
            textStyle = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = appFontFamily(),
                // Wider spacing for the masked bullets than for visible text
                letterSpacing = if (passwordVisible) 1.sp else 5.sp,
                lineHeight = 20.sp
            ),
            placeholder = { Text(value) },
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        // Declared after the TextField, so it draws on top. Each click flips passwordVisible,
        // which recomposes the field with the other transformation, spacing and icon.
        Surface(
            onClick = { passwordVisible = !passwordVisible },
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp),
            color = Color.Transparent
        ) {
            // The two icons come from different resource holders, and ContentScale.None keeps each
            // one at its intrinsic size.
            Image(
                painter = painterResource(
                    if (passwordVisible) ImageResources.passwordVisibleIcon else ImageResources2.passwordHiddenIcon
                ),
                contentDescription = "",
                contentScale = ContentScale.None
            )
        }
    }
}
