package app.comment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// List item that leaves room for the bottom padding of the surrounding layout.
fun bottomSpacerItem(paddingValues: PaddingValues): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.Companion.height(paddingValues.calculateBottomPadding()))
}
