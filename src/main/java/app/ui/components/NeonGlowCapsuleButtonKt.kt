/*
 * Wraps ImageButton with the fixed neon capsule drawable and puts the given text inside it as its
 * content.
 */
@file:JvmName("NeonGlowCapsuleButtonKt")
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.painterResource
import app.resources.DrawableResources

@Composable
fun NeonGlowCapsuleButton(onClick: () -> Unit, text: String, modifier: Modifier, enabled: Boolean = true) {
    // onClick, modifier and enabled are passed positionally, followed by the capsule painter and
    // an empty string.
    ImageButton(onClick, modifier, enabled, painterResource(DrawableResources.neonGlowCapsule), "") {
        Text(text)
    }
}
