/*
 * Lays out the feedback screen's bottom area: a padded, full-width column with one capsule button.
 * Tapping the button passes the feedback view model to a DispatchTask built with code 6 and runs
 * it at once.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.DispatchTask
import app.ui.components.NeonGlowCapsuleButton
import com.dalmeren.phantombox.screens.my.FeedbackViewModel

class FeedbackScreenContent2(val viewModel: FeedbackViewModel) {
    @Composable
    operator fun invoke() {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 24.dp, top = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Because enabled is fixed to true, each tap builds a new DispatchTask and calls it
            // straight away, whatever state the view model is in.
            NeonGlowCapsuleButton(
                onClick = { DispatchTask(viewModel, 6)() },
                text = "提交",
                modifier = Modifier.height(53.dp),
                enabled = true,
            )
        }
    }
}
