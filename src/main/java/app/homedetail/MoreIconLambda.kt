/*
 * Makes the more-functions icon callable: invoking MoreIconLambda() from composable code draws one
 * 22dp Image.
 */
package app.homedetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.AppResources
import org.jetbrains.compose.resources.painterResource

/**
 * “更多功能”图标。
 */
object MoreIconLambda {
    /**
     * 渲染 22dp 的“更多功能”图标。
     */
    @Composable
    operator fun invoke() {
        // The painter comes from the moreFunctionsIcon drawable resource, and the text gives
        // accessibility services a label.
        Image(
            painter = painterResource(AppResources.HomeDetailDrawables.moreFunctionsIcon.value),
            contentDescription = "更多功能",
            modifier = Modifier.size(22.dp)
        )
    }
}
