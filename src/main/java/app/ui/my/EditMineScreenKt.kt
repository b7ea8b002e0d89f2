/*
 * Compose UI for editing the user's profile. EditMineScreen gets EditMineViewModel and OssManager
 * from Koin and starts loadUserInfo once. It keeps the form state (gender, nickname, intro, sheet
 * visibility, picked image, saving flag) in remembered MutableStates and passes the same objects
 * to EditMineContent and EditMineSaveButton, so both read and write shared values.
 * PreferenceBottomSheet wraps PreferenceBottomSheetContent in a modal sheet and keeps a local copy
 * of the interest preference in step with the UI state. TagItem draws one removable tag chip.
 */
@file:JvmName("EditMineScreenKt")
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.EditMineUiState
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.utils.OssManager
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditMineScreen(
    navController: NavController
) {
    // Form fields live in remember, not the view model, so they survive recomposition but are lost
    // when the screen leaves composition; gender starts as "none".
    val gender = remember { mutableStateOf("none") }
    val nickname = remember { mutableStateOf("") }
    val introState = remember { mutableStateOf("") }
    val showSheet = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    // koinViewModel ties the view model to the current ViewModelStoreOwner, so it outlives
    // recomposition while the remembered fields above do not.
    val editMineViewModel: EditMineViewModel = koinViewModel()
    // The State object itself is passed to the children, so each reads the latest value when it
    // recomposes.
    val uiState = editMineViewModel.state.collectAsState()
    // isModified reaches EditMineContent as showPicker, selectedImageUrl as tempState and
    // showSheet as showDialog; isSaving reaches the save button as saveEnabled.
    val isModified = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val isKeyboardVisible = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val ossManager: OssManager = koinInject()
    val selectedImageUrl = remember { mutableStateOf<String?>("") }
    val isSaving = remember { mutableStateOf(false) }
    
    // Keyed on Unit, the load runs when the screen enters composition, not on recomposition, and
    // runs again only if the screen leaves and comes back.
    LaunchedEffect(Unit) {
        editMineViewModel.loadUserInfo()
    }

    // The gradient is drawn on this outer Box, and the Scaffold's containerColor is transparent so
    // the gradient shows through.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding lambda argument holds the space taken by the top and bottom bars; it is
        // forwarded to the content so nothing is drawn beneath them.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                EditMineTopBar(navController).invoke(currentComposer, 0)
            },
            bottomBar = {
                EditMineSaveButton(
                    viewModel = editMineViewModel,
                    navController = navController,
                    uiState = uiState,
                    saveEnabled = isSaving
                )
            },
            containerColor = Color.Transparent
        ) { padding ->
            EditMineContent(
                focusManager = focusManager,
                keyboardController = keyboardController,
                scope = coroutineScope,
                uiState = uiState,
                storage = ossManager,
                viewModel = editMineViewModel,
                showPicker = isModified,
                tempState = selectedImageUrl,
                gender = gender,
                nicknameState = nickname,
                introState = introState,
                showDialog = showSheet
            ).invoke(padding)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferenceBottomSheet(
    viewModel: EditMineViewModel,
    uiState: EditMineUiState,
    onDismiss: () -> Unit,
    onAddTag: () -> Unit,
    onConfirm: () -> Unit
) {
    // remember keeps only the first interestPreference; the effect below copies each later value
    // from the UI state and overwrites any local edits made in between.
    val preferenceState = remember { mutableStateOf(uiState.interestPreference) }
    
    // 监听偏好变化
    LaunchedEffect(uiState.interestPreference) {
        preferenceState.value = uiState.interestPreference
    }
    
    // With dragHandle null no handle is drawn; a swipe down or scrim tap still calls onDismiss,
    // the same callback the content uses as onClose.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        containerColor = Color(0xFF191826),
        dragHandle = null
    ) {
        // with() makes the PreferenceBottomSheetContent instance the receiver, so Content() is
        // called on it.
        with(PreferenceBottomSheetContent(
            onClose = onDismiss,
            onConfirm = onConfirm,
            preferenceState = preferenceState,
            viewModel = viewModel
        )) { Content() }
    }
}

@Composable
fun TagItem(tag: String, onDeleteClick: () -> Unit) {
    // selected is always true, so the selected colours always apply; a click anywhere on the chip,
    // not only on the close icon, calls onDeleteClick.
    InputChip(
        selected = true,
        onClick = { onDeleteClick() },
        label = { Text(tag) },
        modifier = Modifier.height(30.dp),
        trailingIcon = {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null
            )
        },
        colors = InputChipDefaults.inputChipColors(
            trailingIconColor = Color.White,
            selectedContainerColor = Color(0xFFAB64FF),
            selectedLabelColor = Color.White
        ),
        shape = RoundedCornerShape(16.dp)
    )
}
