/*
 * Shows a horizontal, scrollable row of category labels with one highlighted, and recentres the
 * row when the selection changes. The caller owns the selection: the selector gets selectedIndex
 * and reports taps through onCategorySelected with the tapped position. The highlight only moves
 * when the caller passes a new index back. Each item draws its label plus an underline whose width
 * animates in or out.
 */
package app.music.category

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.ScreenMetrics
import app.tracking.AppFonts
import kotlinx.coroutines.launch

@Composable
fun MusicCategorySelector(
    categories: List<String>,
    selectedIndex: Int,
    onCategorySelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Scroll state is remembered here so the effect below can drive the row's position.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val screenWidth = ScreenMetrics.screenWidth()
    val density = LocalDensity.current
    // Scroll the selected category into view whenever the selection changes
    LaunchedEffect(selectedIndex) {
        coroutineScope.launch {
            val offset = screenWidth / 2 // screenWidth() is already in pixels
            // A negative scroll offset leaves the item that many pixels past the row's start,
            // where the list can scroll that far. For example, a screenWidth of 1080 gives an
            // offset of 540, so the selected item starts near mid-screen. Early items stay put,
            // because the row cannot scroll before its start.
            listState.animateScrollToItem(selectedIndex, -offset)
        }
    }
    // Each end of the row gets 16dp of padding, so the first and last labels do not touch the
    // screen edges.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
    ) {
        // Each item captures its own index, so a tap reports that item's position and not the
        // label text.
        itemsIndexed(categories) { index, category ->
            MusicCategoryItem(category, index == selectedIndex, { onCategorySelected(index) })
        }
    }
}

@Composable
fun MusicCategoryItem(
    name: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The underline grows from 0 to the full 74dp item width over 300ms when selected, and shrinks
    // back on deselection. The gradient's infinite end offset stretches it across the box.
    val underlineWidth by animateDpAsState(
        targetValue = if (isSelected) 74.dp else 0.dp,
        animationSpec = tween(durationMillis = 300),
        label = "underlineWidth"
    )
    // Passing a null indication turns off the press ripple, so the bold label and the underline
    // are the only selection feedback.
    Column(
        modifier = modifier
            .width(74.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = name,
            modifier = Modifier.padding(vertical = 10.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = if (isSelected) FontWeight.W700 else FontWeight.W400,
                fontFamily = AppFonts.getAlibabaPuHuiTi()
            )
        )
        // Gradient underline that grows in when the category is selected
        Box(
            modifier = Modifier
                .width(underlineWidth)
                .height(2.dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFF9F51FF), Color(0xFFE6B9FF)),
                        start = Offset.Zero,
                        end = Offset.Infinite
                    ),
                    shape = RoundedCornerShape(1.dp)
                )
        )
    }
}
