/*
 * Shows one carousel page by drawing the item at the given page index as a full-size image that
 * fills the width, using the item's title as its content description.
 */
package app.ui.my

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.imageload.AvatarImage
import com.dalmeren.phantombox.model.CarouselItem

@Composable
fun PagerScope.CarouselPageContent(items: List<CarouselItem>, page: Int) {
    // This indexes the list directly, so page must lie in 0 until items.size or the call throws.
    val item = items[page]

    AvatarImage(
        url = item.imgUrl,
        contentDescription = item.title,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillWidth
    )
}
