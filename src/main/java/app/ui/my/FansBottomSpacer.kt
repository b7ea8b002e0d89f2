/*
 * Adds a blank lazy-list item whose height equals the bottom padding passed in, so the last real
 * item can scroll clear of that area.
 */
package app.ui.my

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 粉丝页 - 底部留白
 * 在 LazyItemScope 中添加与底部内边距等高的 Spacer
 */
@Composable
fun LazyItemScope.FansBottomSpacer(paddingValues: PaddingValues) {
    Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding()))
}
