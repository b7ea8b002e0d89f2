/*
 * Shows the action area of a teen-mode password flow, driven only by the snapshot in uiState. Each
 * recomposition reads step, changePassword and enabled from it. Clicks go through
 * ClickActionLambda together with the view model, the state and the NavController.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.home.ui.ClickActionLambda
import app.tracking.AppTheme
import app.ui.components.NeonGlowCapsuleButton
import com.dalmeren.phantombox.screens.my.TeenPasswordUiState
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel

@Composable
internal fun TeenPasswordContent(
    uiState: State<TeenPasswordUiState>,
    viewModel: TeenPasswordViewModel,
    navController: NavController
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The support hint appears only when both conditions hold. Otherwise the column holds just
        // the button.
        if (uiState.value.step == 1 && uiState.value.changePassword) {
            Text(
                text = "忘记密码，请联系在线客服",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                modifier = Modifier
                    .padding(end = 8.dp),
                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
            )
        }

        // Any step other than 1 gets "确认", so the label does not distinguish among the later
        // steps.
        val btText = if (uiState.value.step == 1) "下一步" else "确认"
        // The enabled flag comes straight from state. Each tap builds a ClickActionLambda with the
        // fixed value 7 and runs it at once, reading uiState as it is at that tap.
        NeonGlowCapsuleButton(
            onClick = { ClickActionLambda(viewModel, uiState, navController, 7)() },
            enabled = uiState.value.enabled,
            text = btText,
            modifier = Modifier
                .padding(bottom = 28.dp, top = 12.dp)
                .height(53.dp)
        )
    }
}
