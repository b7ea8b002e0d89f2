/*
 * Draws one pill-shaped, clickable chip for each interest preference inside a FlowRow, so the
 * chips wrap onto new lines when the width runs out. Each chip's fill depends on
 * preference.isSelected: a purple linear gradient when it is selected, and a flat dark fill
 * otherwise, both over a fixed 1 dp outline. Tapping a chip only calls viewModel.toggleNewsLike
 * with that preference. The chip changes its look once preferencesState holds a list with the
 * updated flag.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalmeren.phantombox.model.InterestPreference
import com.dalmeren.phantombox.screens.my.EditMineViewModel

class PreferenceChips(
    private val preferencesState: MutableState<List<InterestPreference>>,
    private val viewModel: EditMineViewModel
) {

    /**
     * As an extension on FlowRowScope, this can only be invoked where a FlowRow content receiver
     * is in scope. An empty list draws nothing.
     */
    @Composable
    operator fun FlowRowScope.invoke() {
        preferencesState.value.forEach { preference ->
            Box(
                modifier = Modifier.border(1.dp, Color(0xFF36354F), RoundedCornerShape(16.dp))
                    .height(30.dp)
                    .then(
                        if (preference.isSelected) {
                            // The selected fill uses the same 16 dp corner shape as the border, so
                            // the gradient stays inside the outline.
                            Modifier.background(
                                brush = Brush.linearGradient(
                                    listOf(Color(0xFFAB64FF), Color(0xFF8F4DFF))
                                ),
                                shape = RoundedCornerShape(16.dp)
                            )
                        } else {
                            Modifier.background(
                                brush = SolidColor(Color(0xFF212033)),
                                shape = RoundedCornerShape(16.dp)
                            )
                        }
                    )
                    .padding(start = 10.dp, end = 10.dp)
                    .clickable { viewModel.toggleNewsLike(preference) },
                contentAlignment = Alignment.TopStart
            ) {
                // A 30 sp line height matches the 30 dp chip height at the default font scale.
                // This places a single line roughly in the middle vertically despite the TopStart
                // alignment.
                Text(
                    text = preference.name,
                    fontSize = 14.sp,
                    color = Color.White,
                    lineHeight = 30.sp
                )
            }
        }
    }

}
