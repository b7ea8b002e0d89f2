/*
 * Provides the bottom action area of the bind-error screen: a padded column that holds one capsule
 * button. The button navigates to "binding". A tap handled by the column itself pops the back
 * stack up to and including "home".
 */
package app.ui.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.components.NeonGlowCapsuleButton

@Composable
fun RebindButtonContent(nav: NavController) {
    // The clickable modifier comes after padding, so the column's tap area includes its 12dp side
    // padding but not the 24dp bottom padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 24.dp)
            .clickable { nav.popBackStack(route = "home", inclusive = true) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the height is fixed here; the button's width is left to the button itself.
        NeonGlowCapsuleButton(
            text = "返回重新绑定",
            onClick = { nav.navigate("binding") },
            modifier = Modifier.height(53.dp),
            enabled = true,
        )
    }
}
