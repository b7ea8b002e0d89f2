/*
 * Draws a bottom-sheet body: a padded column holding a rounded, translucent group with two
 * tappable text options, a 12dp gap, and a full-width button. Each option builds a
 * SettingToggleAction from the view model, onToggle and an index (0 for the first, 1 for the
 * second) and calls it at once on tap. The button passes its click straight to onButtonClick. As
 * an extension on ColumnScope, it can only be called inside a column scope.
 */
package app.ui.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ase_bg

import com.dalmeren.phantombox.screens.my.SettingViewModel

// Content of the open/close bottom sheet on the settings screen
@Composable
fun ColumnScope.BottomSheetContent(onButtonClick: () -> Unit, viewModel: SettingViewModel, onToggle: () -> Unit) {
    // The outer column adds 16dp on every side and stacks the option group, the spacer and the
    // button from the top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The group background comes from ase_bg with radius 16f and white at alpha 0x1A (about
        // 10%). The 8dp top and 10dp bottom padding sit inside that background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .ase_bg(16f, Color(0x1AFFFFFF))
                .padding(0.dp, 8.dp, 0.dp, 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding comes before clickable here, so only the text line itself reacts to taps,
            // not its 13dp vertical padding. Each click creates a new SettingToggleAction with
            // index 0 and invokes it.
            Text(
                text = "开启",
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 13.dp)
                    .clickable(enabled = true, onClick = { SettingToggleAction(viewModel, onToggle, 0)() }),
                lineHeight = 22.sp
            )
            // Clickable comes before padding here, so the 13dp above and below the text also
            // counts as tap area for index 1.
            Text(
                text = "关闭",
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = true, onClick = { SettingToggleAction(viewModel, onToggle, 1)() })
                    .padding(vertical = 13.dp),
                lineHeight = 22.sp
            )

        }
        Spacer(modifier = Modifier.height(12.dp))
        // The transparent container lets the ase_bg fill show through, and the 16dp shape matches
        // that fill's 16f radius.
        Button(
            onClick = onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .ase_bg(16f, Color(0x1AFFFFFF)),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Color.White
            ),
            content = {

                Text(
                    text = "线上客服",
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    style = TextStyle(lineHeight = 22.sp)
                )

            }

        )
    }
}
