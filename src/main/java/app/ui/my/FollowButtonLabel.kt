/*
 * Renders the follow button's text inside a Row as white, centered, 14sp medium-weight text. It
 * picks one of two fixed labels from the user info's isFollowed flag.
 */
package app.ui.my

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dalmeren.phantombox.screens.my.MyUiState

@Composable
fun RowScope.FollowButtonLabel(uiState: State<MyUiState>) {
    // Reading uiState.value during composition makes the label recompose whenever the State holds
    // a new MyUiState.
    val followed = uiState.value.userInfo.isFollowed
    // When followed is false the first label shows, and when it is true the second one does.
    Text(
        text = (if (!followed) "关注" else "已关注"),
        style = TextStyle(
            fontSize = 14.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
            letterSpacing = 0.38.sp,
            color = Color(0xFFFFFFFF),
        ),
    )
}
