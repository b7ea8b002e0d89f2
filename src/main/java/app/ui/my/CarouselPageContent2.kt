/*
 * Builds the page content lambda for a pager. Each page index looks up one carousel item and shows
 * its painter as a full-size image inside a box clipped to 6 dp rounded corners.
 */
package app.ui.my

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

// 轮播图构建
internal fun CarouselPageContent2(items: List<CarouselListItem>): @Composable PagerScope.(Int) -> Unit {
    // page is used directly as a list index, so the pager must not offer more pages than items
    // holds; an index past the end throws.
    return { page ->
        val item = items[page]

        Box(Modifier.fillMaxSize().clip(RoundedCornerShape(6.dp))) {
            // FillBounds stretches the painter to the page bounds and ignores its aspect ratio, so
            // images of other proportions are distorted.
            Image(
                item.painter,
                contentDescription = item.description,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}
