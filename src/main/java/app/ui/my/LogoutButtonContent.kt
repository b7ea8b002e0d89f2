/*
 * Draws the logout area as a padded full-width column holding one capsule button. Tapping it
 * builds an ActionRunner with code 24 from the view model and nav controller, then invokes it.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.home.ui.ActionRunner
import app.ui.components.NeonGlowCapsuleButton
import com.dalmeren.phantombox.screens.my.SettingViewModel

@Composable
fun LogoutButtonContent(
    viewModel: SettingViewModel,
    navController: NavController
) {
   Column(
       modifier = Modifier.fillMaxWidth()
           .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 24.dp),
       verticalArrangement = Arrangement.Top,
       horizontalAlignment = Alignment.Start
   ) {
       NeonGlowCapsuleButton(
           onClick = remember(viewModel, navController) { { ActionRunner(24, viewModel, navController)() } },
           text = "退出",
           modifier = Modifier
               .height(53.dp),
           enabled = true
       )
   }
}
