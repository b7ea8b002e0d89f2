/*
 * Draws the lower part of the delete-account screen: a capsule button labelled to agree and
 * confirm deletion, then a row with a check icon and a tappable agreement link. The icon is chosen
 * from the agreed flag on each recomposition. Each click builds a separate action object on the
 * spot, with a numeric code and the state it needs. The button gets navController and agreed, the
 * icon gets viewModel, and the link gets viewModel with agreementRead, so the caller owns all of
 * that state.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.home.ui.ActionRunner
import app.resources.StoryResources
import app.resources.ImageResources2
import app.ui.components.NeonGlowCapsuleButton
import com.dalmeren.phantombox.screens.my.DeleteAccountUiState
import com.dalmeren.phantombox.screens.my.DeleteAccountViewModel
import org.jetbrains.compose.resources.painterResource

class DeleteAccountContent(
    private val navController: NavController,
    private val agreed: MutableState<Boolean>,
    private val viewModel: DeleteAccountViewModel,
    private val agreementRead: State<DeleteAccountUiState>
) {
    @Composable
    operator fun invoke() {
        // Padding is 12 dp at the sides and 28 dp at the bottom, with no top gap, so the button
        // starts right at the top of the column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            NeonGlowCapsuleButton(
                onClick = { ActionRunner(16, navController, agreed)() },
                modifier = Modifier
                    .height(53.dp),
                text = "同意协议并确认注销"
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reading agreed.value here makes the row recompose when the flag changes, so the
                // icon swaps between the checked and unchecked image.
                if (agreed.value) {
                    // The checked icon runs DeleteAccountAction with code 0 and the unchecked icon
                    // below uses code 1, so the code tells which state was tapped.
                    Image(
                        painter = painterResource(StoryResources.getCheckedIcon()),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .size(14.dp)
                            .clickable(onClick = { DeleteAccountAction(viewModel, 0)() })
                    )
                } else {
                    Image(
                        painter = painterResource(ImageResources2.getUncheckedIcon()),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .size(14.dp)
                            .clickable(onClick = { DeleteAccountAction(viewModel, 1)() })
                    )
                }

                // Only the text is clickable, not the whole row, and a tap runs ActionRunner with
                // code 17 and the agreementRead state.
                Text(
                    text = "阅读并同意《注销协议》",
                    modifier = Modifier.clickable(onClick = { ActionRunner(17, viewModel, agreementRead)() }),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400)
                )
            }
        }
    }
}
