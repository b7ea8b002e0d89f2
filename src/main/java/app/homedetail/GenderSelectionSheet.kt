/*
 * Builds the body of a bottom sheet for picking one of three fixed labels, or cancelling. The
 * constructor holds a coroutine scope, the sheet state and two callbacks, and Content reads them
 * when it draws. Tapping a label row passes that exact label string to onGenderSelected. The
 * cancel row hands the scope, the sheet state and onDismiss to SheetActionLauncher as its click
 * action.
 */
package app.homedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.homedetail.SheetActionLauncher
import app.tracking.AppTheme
import kotlinx.coroutines.CoroutineScope

class GenderSelectionSheet(
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
    val onGenderSelected: (String) -> Unit
) {
    /**
     * Content is a member extension on ColumnScope, so a caller needs a GenderSelectionSheet
     * instance in scope and a ColumnScope receiver to call it, for example with(sheet) { Content()
     * } inside a sheet's column. The receiver itself is not used in the body.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ColumnScope.Content() {
        Column(modifier = Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The label rows share one rounded panel. Its colour 0x1AFFFFFF is white at alpha 26
            // of 255, about 10 percent opacity.
            Column(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color(0x1AFFFFFF)).padding(top = 8.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
            // The displayed text is also the value sent to onGenderSelected, so a receiver that
            // compares strings must use these exact characters. remember is keyed by position in
            // the loop, which stays stable because the list is fixed.
            listOf("男", "女", "其他").forEach { gender ->
                val interactionSource = remember { MutableInteractionSource() }
                
                // Passing indication = null turns off the press ripple but keeps the click, so a
                // tap gives no visual feedback.
                Box(
                    modifier = Modifier.fillMaxWidth().height(48.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { onGenderSelected(gender) },

                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = gender,

                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = AppTheme.AppFonts.alibabaPuHuiTi,
                            textAlign = TextAlign.Center,
                        )
                    )
                }
            }
            }
            // The spacer separates the grouped options from the cancel button, which has its own
            // rounded background.
            Spacer(modifier = Modifier.height(14.dp))
        // The click action is built anew on each recomposition from the current scope, sheetState
        // and onDismiss.
        Box(
            modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(16.dp)).background(Color(0x1AFFFFFF))
                .clickable(onClick = SheetActionLauncher(scope, sheetState, onDismiss, 4)),

            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "取消",

                style = TextStyle(
                    color = Color(0xFFACA8B2),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppTheme.AppFonts.alibabaPuHuiTi,
                )
            )
        }

        }
    }
}
