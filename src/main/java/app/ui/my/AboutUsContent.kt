/*
 * Lays out the about-us screen as a top-aligned, centered column holding the agreement list, and
 * may add a version dialog. Every dialog field reads uiState.value, so the composable recomposes
 * when that State changes. The title, message and confirm label are all picked by isNewVersion.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.my.AboutUsUiState

@Composable
fun AboutUsContent(paddingValues: PaddingValues, navController: NavController, uiState: State<AboutUsUiState>) {
    Column(modifier = Modifier.fillMaxWidth()
        .padding(start = 12.dp, top = 100.dp, end = 12.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        AgreementList(navController)
    }
    // Nothing is shown unless showVersionDialog is true; the column is drawn either way.
    if(uiState.value.showVersionDialog){
        WindowDialogs.showMyGlobalWindow(title = if(uiState.value.isNewVersion) "更新最新版本" else "已是最新版本",
            message = buildAnnotatedString {
                // For a new version the download prompt ends with v and newVersion, so a
                // newVersion of 3.2 puts v3.2 in the message.
                append(if(uiState.value.isNewVersion) "点击下载更新v${uiState.value.newVersion}版本" else "当前已是最新版本")
            }, progress = 200, maxProgress = 0, cancelText = "取消", onCancel = {}, confirmText = if(uiState.value.isNewVersion) "确认下载" else "确认", onConfirm = {})
    }
}
