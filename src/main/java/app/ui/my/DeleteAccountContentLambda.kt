/*
 * Builds the scrollable body of the delete-account screen from a state holder: a bold title, then
 * protocol text that arrives as HTML. The HTML becomes an annotated string, and taps on its links
 * go to an AgreementLinkListener built from the NavController and 0. Reading uiState.value inside
 * the composable ties it to that state, so a new title or protocol text recomposes the column.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.tracking.AppFonts
import be.digitalia.compose.htmlconverter.HtmlStyle
import be.digitalia.compose.htmlconverter.htmlToAnnotatedString
import com.dalmeren.phantombox.screens.my.DeleteAccountUiState

class DeleteAccountContentLambda(
    private val uiState: State<DeleteAccountUiState>,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val innerPadding2 = innerPadding
        // The outer padding is applied before verticalScroll, so it stays fixed while content
        // scrolls. The 16dp side and 32dp bottom padding come after it and belong to the scrolled
        // content, so the bottom gap shows only at the end of the scroll.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding2)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) { ->
            Text(
                text = uiState.value.title,
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight(700),
                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                letterSpacing = 0.38.sp,
                lineHeight = 30.sp,
            )
            // The primary color is read here because remember's block is not composable and cannot
            // read MaterialTheme. Only the protocol text is the key, so a color change alone keeps
            // the earlier string.
            val cl = MaterialTheme.colorScheme.primary
            // The protocol HTML is converted once per protocol text; links are styled with the primary color
            val spanStyles =
                remember(key1 = uiState.value.deleteAccountProtocol) {
                    // The false argument leaves the converter's compact mode off, and the
                    // HtmlStyle sets only the link span color.
                    htmlToAnnotatedString(
                        uiState.value.deleteAccountProtocol,
                        false,
                        HtmlStyle(
                            TextLinkStyles(
                                style = SpanStyle(color = cl)
                            )
                        ),
                        AgreementLinkListener(navController, 0)
                    )
                }
            // The grey color and font apply to the whole text, while the span color from the
            // conversion takes precedence on link ranges.
            Text(
                text = spanStyles,
                color = Color(0xFFACACB1),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                letterSpacing = 0.38.sp,
                lineHeight = 25.2.sp
            )
        }
    }
}
