package app.norveno.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.utils.OssManager
import app.resources.Res
import app.resources.re_take_icon
import app.resources.take_icon
import app.tracking.AppFonts
import app.home.ui.ActivityCenterTopBar
import app.messages.ui.PageRefreshLambda
import app.ui.my.UiStateSyncCoroutine
import app.imageload.AvatarImage
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import kotlinx.coroutines.currentCoroutineContext

/**
 * Reading this local without a provider throws, so any composable that uses it must sit inside
 * NorvenoScreen's provider block.
 */
val LocalNavController = compositionLocalOf<NavController> {
    error("LocalNavController is not provided")
}

/**
 * Defaults to null rather than throwing, so readers outside this screen must handle a missing view
 * model.
 */
val LocalNorvenoViewModel = compositionLocalOf<NorvenoViewModel?> {
    null
}

@Composable
fun NorvenoScreen(navController: NavController) {

    val viewModel = koinViewModel<NorvenoViewModel>()
    val uiState = viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val koinScope = currentKoinScope()
    // Keyed on the Koin scope, so the same OssManager instance is reused across recompositions and
    // fetched again only if the scope changes.
    val ossManager = remember(null, koinScope) {
        koinScope.get<OssManager>()
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the action flow is collected once for as long as this screen stays in
    // composition, and collection is cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.action.collect { action ->
            when (action) {

                is NorvenoAction.SubmitWrapper -> {
                    // On success this screen is popped first and actionToHome runs after, then the
                    // activity status, mine-view refresh and VIP guard are updated.
                    OssManager.doWrapper(
                        lifecycleOwner = lifecycleOwner,
                        scope = currentCoroutineContext(),
                        authViewModel = action.authViewModel,
                        viewModel = viewModel,
                        onSubmitEntity = action.onSubmit,
                        onSuccess = {
                            navController.popBackStack()
                            actionToHome(navController)
                            ActivityCenterTopBar.appActivityStatus =
                                AppActivityStatus.APP_ACTIVITY_STATUS__INSPECTING
                            PageRefreshLambda.onMineViewRefresh?.invoke()
                            UiStateSyncCoroutine.refreshEntranceVipGuard(PAGE_ON_SUBMIT_JOT)
                        }
                    )
                }

            }
        }
    }

    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    var isCameraFront by remember { mutableStateOf(false) }
    var isNameEditing by remember { mutableStateOf(false) }
    var isIdCardCodeEditing by remember { mutableStateOf("") }
    // Kept as a MutableState object rather than a delegated var so the content can both read and
    // write it.
    val isProcessing = remember { mutableStateOf(false) }

    // Re-runs on every new UI state. Clearing the processing flag on Error lets the user submit
    // again after a failure.
    LaunchedEffect(uiState.value) {
        if (uiState.value is BaseUiState.Error) {
            isProcessing.value = false
        }
    }

    // Descendants reading LocalNavController or LocalNorvenoViewModel get these instances only
    // inside this block.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalNorvenoViewModel provides viewModel,
    ) {
        NorvenoScreenContent2(
            scrollState = scrollState,
            isCameraFront =isCameraFront,
            isNameEditing = isNameEditing,
            isIdCardCodeEditing = isIdCardCodeEditing,
            isProcessing = isProcessing,
            uiState = uiState,
            focusManager = focusManager,
            keyboardController = keyboardController,
            navController = navController,
            viewModel = viewModel,
            ossService = ossManager,
            scope = scope
        )
    }
}

@Composable
fun FormFile(
    label: String,
    photo: NorvenoPhoto?,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // With no photo, a tappable placeholder is shown. Once a photo exists, the preview is shown
    // dimmed under a retake icon, and the same onClick starts a retake.
    if (photo == null) {
        // The background is painted before the clip, and clickable comes after the clip, so the
        // ripple stays inside the 14dp rounded corners.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = modifier
                .height(85.dp)
                .background(
                    Color(0xFF2F2A44),
                    RoundedCornerShape(14.dp)
                )
                .clip(RoundedCornerShape(14.dp))
                .clickable(onClick = onClick)
        ) {
            Image(
                painter = painterResource(Res.drawable.take_icon),
                contentDescription = "拍摄图标",
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
            )
            Text(
                text = label,
                modifier = Modifier.padding(top = 9.dp),
                style = TextStyle(
                    color = Color(0xFF757B89),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
        }
    } else {
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .height(85.dp)
                .clip(RoundedCornerShape(14.dp))
                .clickable(onClick = onClick)
        ) {
            AvatarImage(
                photo.url,
                null,
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(14.dp)),
                ContentScale.Crop
            )
            // Dims the photo under the retake icon
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clip(RoundedCornerShape(14.dp))
            )
            Image(
                painter = painterResource(Res.drawable.re_take_icon),
                contentDescription = "重新拍摄",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * The default hint is "请输入" followed by the label.
 */
@Composable
fun FormInputRow(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String ="请输入${label}",
    onFocusChanged: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .background(
                Color(0xFF212033),
                RoundedCornerShape(12.dp))
            .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFonts.getAlibabaPuHuiTi()
            )
        )
        // weight(1f) gives the field all width left after the label, and TextAlign.End keeps the
        // input flush right against the row edge.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { focusState ->
                    onFocusChanged(focusState.isFocused)
                },
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                textAlign = TextAlign.End
            ),
            placeholder = { Text(hint) },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
}

@Composable
fun SubmitButton(
    uiState: NorvenoUiState,
    enabled: Boolean,
    onSubmit: () -> Unit
) {
    var btText by remember { mutableStateOf("提 交") }
    var submitting by remember { mutableStateOf(false) }
    // Restores the label once a submission has finished
    LaunchedEffect(submitting) {
        if (!submitting) {
            btText = "提 交"
        }
    }
    // The padding comes after fillMaxWidth and before the background, so the gradient is inset
    // 16dp on each side. The alpha comes before the background, so it dims the whole button.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .padding(horizontal = 16.dp)
            .alpha(if (enabled && btText == "提 交") 1f else 0.5f)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFD07CFF),
                        Color(0xFFA963FF)
                    )
                ),
                RoundedCornerShape(12.dp)
            )
            .clickable(enabled = !submitting) {
                // The label doubles as an idle marker. A tap submits only when the button is
                // enabled and the label is still the idle text.
                if (enabled && btText == "提 交") {
                    // Set before onSubmit so a second tap during the same call cannot submit
                    // twice.
                    submitting = true
                    onSubmit()
                }
            }
    ) {
        Text(
            text = btText,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFonts.getAlibabaPuHuiTi()
            )
        )
    }
}
