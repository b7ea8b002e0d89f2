/*
 * Draws two kinds of square upload tile at a given Dp size, each with 10 dp rounded corners. One
 * is a cropped thumbnail, outlined when selected, with a delete badge in its top-end corner. The
 * other is an add tile showing an icon above a label. Taps on the thumbnail call onClick, taps on
 * the badge call onRemove, and a tap anywhere on the add tile calls its onClick.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.imageload.AvatarImage
import app.resources.Res
import app.resources.ic_add_image
import app.resources.ic_delete
import org.jetbrains.compose.resources.painterResource

// The tiles of ImageUploadSection, drawn as ImageUploadContent draws them: a cropped thumbnail with a delete badge
// (a selected one is outlined), and the dark "上传图片" tile.
@Composable
fun ImageItem(imageUrl: String, size: Dp, isSelected: Boolean, onClick: () -> Unit, onRemove: () -> Unit) {
    val shape = RoundedCornerShape(10.dp)
    // clip comes first so the image, the border and the click ripple all keep the rounded shape,
    // and the border is added only when isSelected.
    Box(Modifier.size(size).clip(shape).then(if (isSelected) Modifier.border(2.dp, Color(4288631295L), shape) else Modifier).clickable(onClick = onClick)) {
        AvatarImage(imageUrl, null, Modifier.fillMaxSize(), ContentScale.Crop)
        // zIndex 2f draws the badge over the image, and its own clickable takes the taps inside
        // it, so they reach onRemove instead of the tile's onClick.
        Box(
            Modifier.width(26.dp).height(22.dp).align(Alignment.TopEnd).zIndex(2f)
                .background(Brush.linearGradient(listOf(Color(4288631295L), Color(4293310975L))), RoundedCornerShape(topEnd = 10.dp, bottomStart = 14.dp))
                .clickable(onClick = onRemove)
        ) {
            // The 10 dp icon sits centered in the 26 by 22 dp badge.
            Image(painterResource(Res.drawable.ic_delete), "删除", Modifier.size(10.dp).align(Alignment.Center))
        }
    }
}

@Composable
fun AddImageButton(size: Dp, onClick: () -> Unit) {
    Box(Modifier.size(size).background(Color(4280361011L), RoundedCornerShape(10.dp)).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(Res.drawable.ic_add_image), null, Modifier.size(24.dp))
            Text("上传图片", style = TextStyle(color = Color(4285889417L), fontSize = 14.sp))
        }
    }
}
