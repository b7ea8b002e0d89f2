/*
 * Renders the teen-mode section: a capsule button whose label reflects whether teen mode is on,
 * and, when isAsPassword is true, a tappable text link below it. Both read the state value during
 * composition, so a change to the passed State redraws the section. Navigation goes through a
 * NavActionHandler built from the navController and a numeric code.
 */
package app.ui.my

import androidx.compose.foundation.clickable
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
import app.tracking.AppTheme
import app.ui.components.NeonGlowCapsuleButton
import com.dalmeren.phantombox.screens.my.TeenagerModeUiState

/**
 * Reading uiState.value here subscribes this composable to that State, so toggling either flag
 * updates the label and the link's visibility.
 */
@Composable
internal fun TeenModeContent(uiState: State<TeenagerModeUiState>, navController:NavController) {
        // The 28 dp bottom padding leaves space below the link, or below the button when the link
        // is hidden.
        Column(
            modifier =
                Modifier.fillMaxWidth().padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label reads turn off teen mode when isTeenagerMode is true and turn on
            // otherwise. The flag changes only the text, not the click action.
            val buttonText =
                if (uiState.value.isTeenagerMode) {
                    "关闭青少年模式"
                } else {
                    "开启青少年模式"
                }
            // The click always opens the password page, whichever label is shown.
            NeonGlowCapsuleButton(
                onClick = {
                    NavActionHandler(navController, 15)()
                },
                text = buttonText,
                modifier = Modifier.height(53.dp),
            )

            // The change-password link appears only when isAsPassword is set; it opens the password
            // page in change mode.
            if (uiState.value.isAsPassword) {
                // padding comes before clickable, so the 12 dp margins above and below the text
                // are not part of the tap target. Each tap builds a NavActionHandler with code 16
                // and calls it at once.
                Text(
                    text = "修改密码",
                    fontSize = 16.sp,
                    color = Color.White,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                    fontWeight = FontWeight(400),
                    letterSpacing = 1.sp,
                    modifier =
                        Modifier.padding(start = 0.0f.dp, top = 12.dp, end = 0.0f.dp, bottom = 12.dp)
                            .clickable { NavActionHandler(navController, 16)() },
                )
            }
        }
    }
