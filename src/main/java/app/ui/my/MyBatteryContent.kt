/*
 * Draws the battery top-up screen as one Column expression: a capsule button, then a row with an
 * agreement check icon and two separately clickable texts. The icon image and its click code both
 * follow uiState.isAgree, which is read on each recomposition. Click handlers are objects built
 * from the view model or nav controller with a numeric code and passed straight as onClick values,
 * so new instances are made on every recomposition.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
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
import com.dalmeren.phantombox.screens.my.MyBatteryUiState
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel
import org.jetbrains.compose.resources.painterResource

import app.resources.Res
import app.ui.components.NeonGlowCapsuleButton
import app.resources.ic_checked
import app.resources.ic_unchecked
import app.home.ui.ActionRunner

@Composable
fun MyBatteryContent(viewModel:MyBatteryViewModel, uiState:State<MyBatteryUiState>, navController:NavController)=
    Column(Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 28.dp), Arrangement.Top,
        Alignment.Start )
    {
        // The top-up button gets a handler with code 0 and a fixed height of 53dp.
        NeonGlowCapsuleButton(onClick = BatteryUiAction(viewModel, 0), text = "立即充值",Modifier.height(53.dp))
        Row(Modifier.fillMaxWidth().wrapContentHeight().padding(start = 12.dp, top = 12.dp), Arrangement.Start,
            Alignment.CenterVertically)
        {
            // Checked shows ic_checked with code 1 and unchecked shows ic_unchecked with code 2,
            // so the same tap runs a different action depending on the current isAgree value.
            if(uiState.value.isAgree)
            {
                Image(painterResource(Res.drawable.ic_checked), null, Modifier.size(14.dp)
                    .clickable(onClick = BatteryUiAction(viewModel, 1)))
            }else{
                Image(painterResource(Res.drawable.ic_unchecked), null, Modifier.size(14.dp)
                    .clickable(onClick = BatteryUiAction(viewModel, 2)))
            }
            // The inner Row keeps the lead-in and title texts centered on one line next to the
            // 14dp icon.
            Row( verticalAlignment = Alignment.CenterVertically)
            {
                // The lead-in text and the agreement title have separate click targets. This one
                // toggles the agreement; the title navigates with route 26.
                Text("阅读并同意", Modifier.padding(start = 8.dp)
                    .clickable(onClick = { ActionRunner(21, viewModel, uiState)() }), Color.White, 14.sp, fontWeight = FontWeight(400) )
                // The title uses the same color, size and weight as the lead-in, so both read as
                // one sentence.
                Text("《会员服务用户协议和缴费条款》", Modifier.padding(end = 8.dp)
                    .clickable(onClick =NavigationAction(navController,26) ), Color.White, 14.sp, fontWeight = FontWeight(400) )
            }
        }
    }
