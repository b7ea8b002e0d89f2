/*
 * Renders a form screen backed by NorvenoViewModel's state: a name, an ID-card number, and front
 * and back photos. NorvenoScreen gets the view model and OssManager from Koin and keeps the form's
 * mutable states. It works out whether submission is allowed and hands everything to
 * NorvenoScreenContent2 inside composition locals for the nav controller and view model. FormFile,
 * FormInputRow and SubmitButton are standalone pieces: a tappable photo slot, a labelled
 * single-line field that reports focus, and a gradient button that blocks repeat taps while a
 * submission is in progress.
 */
@file:JvmName("NorvenoScreenKt")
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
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
import app.imageload.AvatarImage
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * The default is null, so any read outside NorvenoScreen's provider block gets null instead of
 * failing, and readers must handle that case.
 */
val LocalNorvenoViewModel = compositionLocalOf<NorvenoViewModel?> {
    null
}

@Composable
fun NorvenoScreen(navController: NavController) {

    // A Koin ViewModel tied to the current ViewModelStoreOwner, so it and its state outlive
    // recompositions and configuration changes.
    val viewModel = koinViewModel<NorvenoViewModel>()
    // Passed down as a State holder rather than its value, so only the children that read it
    // recompose on each new emission.
    val uiState = viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val koinScope = currentKoinScope()
    // The null key never changes, so OssManager is fetched again only when the Koin scope itself
    // changes, and the same instance is kept across recompositions.
    val ossManager = remember(null, koinScope) {
        koinScope.get<OssManager>()
    }

    // The submit goes through the form's button (NorvenoActionRunner kind 0 → submitForm); the
    // action flow this collected (NorvenoAction.SubmitWrapper into OssManager.doWrapper with an
    // authViewModel, then activity-status, mine-view and VIP-guard refreshes) stands nowhere.
    // Coming back from the failure page ("clear_norveno_state") empties the form.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if the owner changes, onDispose removes the observer from the
    // old lifecycle before a new one is added, so no observer stays on a stale owner.
    DisposableEffect(lifecycleOwner) {
        val observer = ClearNorvenoStateObserver(navController, viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Remembered alongside the other hoisted states, so the scroll position persists while the
    // content recomposes.
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The form's hoisted states: the drag-to-clear-focus switch (a field has focus), the picker
    // sheet, the side being uploaded, and whether the form is complete.
    val focusClearEnabled = remember { mutableStateOf(false) }
    // Handed to the content under the parameter name agreedState.
    val pickerVisible = remember { mutableStateOf(false) }
    // Starts empty and is handed to the content as photoState.
    val uploadSide = remember { mutableStateOf("") }
    // The false start value lasts only until the assignment below, which runs on every
    // recomposition. For example, name "A" with a 17-character ID and both photos gives false; an
    // 18-character ID then flips it to true, while 19 characters gives false again.
    val submitEnabled = remember { mutableStateOf(false) }
    // A full name, an 18-character ID number and both photos uploaded.
    submitEnabled.value = uiState.value.name.isNotBlank() && uiState.value.idCardNumber.length == 18 &&
        uiState.value.idCardFront != null && uiState.value.idCardBack != null

    // Descendants reading LocalNavController or LocalNorvenoViewModel get these instances only
    // inside this block.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalNorvenoViewModel provides viewModel,
    ) {
        // NorvenoScreenContent2 takes the state holders and returns a composable lambda. That
        // lambda is invoked at once, so it renders inside the provider block and can read both
        // locals.
        NorvenoScreenContent2(
            scrollState = scrollState,
            focusClearEnabled = focusClearEnabled,
            agreedState = pickerVisible,
            photoState = uploadSide,
            submitEnabled = submitEnabled,
            uiState = uiState,
            focusManager = focusManager,
            keyboardController = keyboardController,
            navController = navController,
            viewModel = viewModel,
            ossService = ossManager,
            scope = scope
        )()
    }
}

/**
 * Tapping the slot calls onClick whether it is empty (camera icon plus label) or already filled
 * (photo plus retake icon).
 */
@Composable
fun FormFile(
    label: String,
    photo: NorvenoPhoto?,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier comes first in both branches, so its width or weight combines with the
    // fixed 85dp height.
    if (photo == null) {
        // The background is painted with the rounded shape, and the clip that follows keeps the
        // click ripple inside the same 14dp corners.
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
            // Crop scaling makes photos of any aspect ratio cover the whole slot without
            // letterboxing.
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
            // Declared last in the Box, so it is drawn centred above the dimmed photo and the dark
            // overlay.
            Image(
                painter = painterResource(Res.drawable.re_take_icon),
                contentDescription = "重新拍摄",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Puts the label on the left and the right-aligned input in the remaining width; the default hint
 * is built from the label.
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
        // weight(1f) gives the field all the width the label leaves. The transparent container and
        // indicators let the row's dark rounded background show through, and every focus change is
        // forwarded to onFocusChanged.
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

/**
 * The button keeps its own label and in-progress flag; the enabled value comes from the caller.
 */
@Composable
fun SubmitButton(
    uiState: NorvenoUiState,
    enabled: Boolean,
    onSubmit: () -> Unit
) {
    // The label also serves as a readiness check: full opacity and accepted taps both require it
    // to equal the default text.
    var btText by remember { mutableStateOf("提 交") }
    // Set to true on an accepted tap. While it stays true the clickable is disabled, so repeated
    // taps cannot call onSubmit a second time.
    var submitting by remember { mutableStateOf(false) }
    // Restores the label once a submission has finished
    LaunchedEffect(submitting) {
        // This also runs on the first composition, where it only rewrites the default label.
        if (!submitting) {
            btText = "提 交"
        }
    }
    // Alpha comes before background, so the whole button fades to 0.5 when not ready. The
    // horizontal padding also comes before background, so on a 360dp-wide parent the gradient
    // spans 328dp, inset 16dp on each side, at a height of 46dp.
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
                // Both the caller's enabled flag and the default label are required. A tap that
                // fails this check does nothing and leaves submitting false.
                if (enabled && btText == "提 交") {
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
