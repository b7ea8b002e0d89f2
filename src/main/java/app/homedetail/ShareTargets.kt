/*
 * Share sheet list content: each name in shareTargetNames becomes a translucent, rounded chip with
 * white 12 sp text. The click starts a coroutine in the given scope, and the callback waits there
 * until the suspending hide() has returned.
 */
package app.homedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The share sheet's targets, by index; a tap hides the sheet, then hands the index on. */
private val shareTargetNames = listOf("微信", "朋友圈", "QQ", "复制链接")

/**
 * Returns the block instead of running it, so a LazyColumn can take it as its content. The index
 * handed on is the list position, 0 for 微信 up to 3 for 复制链接. If the scope is cancelled before
 * hide() returns, onShareTargetClick never runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun shareTargets(scope: CoroutineScope, sheetState: SheetState, onShareTargetClick: (Int) -> Unit): LazyListScope.() -> Unit = {
    items(shareTargetNames.size) { index ->
        Box(
            Modifier.background(Color(0x29FFFFFF), RoundedCornerShape(10.dp))
                .clickable { scope.launch { sheetState.hide(); onShareTargetClick(index) } }
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) { Text(shareTargetNames[index], color = Color.White, fontSize = 12.sp) }
    }
}
