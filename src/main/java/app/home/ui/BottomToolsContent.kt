/*
 * Draws the home screen's bottom tool row together with the image picker sheet that the row opens.
 * The send button only sets visible to true, and the sheet reads that state, so the sheet shows on
 * the next recomposition; dismissing the sheet or picking an image sets visible back to false. A
 * picked file is uploaded in the given scope, and on success the upload result becomes the view
 * model's search query.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.utils.OssManager
import app.ui.components.ImagePickerBottomSheet
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.resources.Res
import app.resources.restartIcon
import app.resources.sendIcon

class BottomToolsContent(
    val scope: CoroutineScope,
    val helper: OssManager,
    val viewModel: HomeViewModel,
    val color: Color,
    val visible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        visibilityScope: AnimatedVisibilityScope
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 3.dp, end = 16.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ToolIconButton(Modifier, Res.drawable.sendIcon, color, "发送图片") {
                visible.value = true
            }
            ToolIconButton(Modifier, Res.drawable.restartIcon, color, "重新开始") {
                // Each click builds a new HomeViewModelActionFunction with kind 5 and invokes it
                // at once.
                HomeViewModelActionFunction(viewModel, 5)()
            }
        }

        ImagePickerBottomSheet(
            visible = visible.value,
            onDismiss = { visible.value = false },
            onImageSelected = { file ->
                visible.value = false
                scope.launch {
                    // This runs after the sheet is already hidden; only a successful result
                    // updates the query, so a failed upload changes nothing here.
                    helper.uploadFile(file).onSuccess {
                        viewModel.setSearchQuery(it)
                    }
                }
            }
        )
    }
}
