/*
 * Builds the report screen. ReportScreen resolves a ReportViewModel and an OssManager through Koin
 * and collects the view model's UI state. It holds dialog, sizing and full-screen flags in
 * remembered state and hands all of it to ReportScreenContent. That call runs inside a scope that
 * also exposes the nav controller and view model as composition locals. ReportTypeItem draws one
 * selectable report-type row: a checked or unchecked icon beside the type text, with taps
 * forwarded to its caller.
 */
@file:JvmName("ReportScreenKt")
package app.ui.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.ImageResources
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.report.ReportViewModel
import com.dalmeren.phantombox.utils.OssManager
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * Null outside the provider. Descendants get the same Koin-resolved view model that
 * ReportScreen passes down explicitly.
 */
val ReportViewModelLocal = compositionLocalOf<ReportViewModel?> { null }

@Composable
fun ReportScreen(navController: NavController, workId: String) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so each recomposition
    // and each reader of ReportViewModelLocal sees this same object.
    val viewModel: ReportViewModel = koinViewModel()

    // collectAsState yields a State that recomposes readers when the flow emits; the State itself,
    // not its value, is passed on below.
    val state = viewModel.getReportUiState.collectAsState()

    // Sits in the composable body rather than an effect, so it runs on every composition of
    // ReportScreen, not only the first.
    viewModel.updateDescriptionOriginal(workId)

    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    val ossManager: OssManager = koinInject()

    // These holders start at false or 0.dp and keep their values across recompositions; being
    // MutableState, the callee can both read and write them.
    val isDialogShown = remember { mutableStateOf(false) }
    val imageHeight = remember { mutableStateOf(0.dp) }
    val screenWidth = remember { mutableStateOf(0.dp) }
    val screenHeight = remember { mutableStateOf(0.dp) }
    val isFullScreen = remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Inside this block, LocalNavController and ReportViewModelLocal resolve to the same objects
    // that are also passed explicitly below.
    CompositionLocalProvider(
        LocalNavController provides navController,
        ReportViewModelLocal provides viewModel
    ) {
        // ReportScreenContent returns a composable function value, and the trailing () invokes it
        // at once, so everything it emits sees the locals provided above.
        ReportScreenContent(
            focusManager,
            keyboardController,
            density,
            imageHeight,
            scrollState,
            screenWidth,
            navController,
            isDialogShown,
            viewModel,
            ossManager,
            state,
            screenHeight,
            coroutineScope,
            isFullScreen
        )()
    }
}

/**
 * Selection is owned by the caller through isSelected; onClick only reports the tap and changes
 * nothing here.
 */
@Composable
fun ReportTypeItem(
    reportType: ReportType,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    var modifier: Modifier = Modifier
    // Background comes before padding, so the rounded fill spans the whole 48dp row while the 15dp
    // inset only shifts content; indication = null removes the press ripple.
    modifier = modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(Color(0xFF212033), RoundedCornerShape(12.dp))
        .padding(horizontal = 15.dp, vertical = 0.dp)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        )

    Box(
        modifier = Modifier.then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // True picks the checked icon and false the unchecked one; neither has a content
        // description, so the text is the row's only label.
        val imageRes = if (isSelected) {
            ImageResources.checkedIcon
        } else {
            ImageResources.uncheckedIcon
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Shows the type's display string; the id is never rendered.
            Text(
                text = reportType.type,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
        }

    }
}
