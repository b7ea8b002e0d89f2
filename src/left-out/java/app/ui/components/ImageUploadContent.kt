/*
 * Lays out image tiles inside a `FlowRow`, one square tile per URL in `items`. Tapping a tile runs
 * a `SheetActionRunner` built from the tile's URL, `selectedIndex`, `onSelect` and the shared
 * `selected` and `visible` state holders. A corner badge on each tile routes taps to a
 * `UrlCallbackAction` built from that URL and `onDelete`. After the tiles, an add tile can appear,
 * and its click action is an `ActionInvoker` given the coroutine scope, image repository, picker
 * actions, uploader and `onPick`.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.actions.UrlCallbackAction
import app.homedetail.ActionInvoker
import app.homedetail.SheetActionRunner
import app.imageload.AvatarImage
import app.resources.Res
import app.resources.ic_add_image
import app.resources.ic_delete
import com.dalmeren.phantombox.utils.IOssManager
import com.dalmeren.phantombox.utils.ImagePickerActions
import com.dalmeren.phantombox.utils.InMemoryImageRepository
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.painterResource

// Thumbnails with a delete badge, followed by an upload tile while the limit is not reached
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.ImageUploadContent(
    items: List<String>,
    maxItems: Int?,
    itemSize: Float,
    scope: CoroutineScope,
    repository: InMemoryImageRepository,
    uploaderProvider: IOssManager,
    onPick: (BoolResDto?) -> Unit,
    pickerActions: ImagePickerActions,
    selectedIndex: Int,
    onSelect: (SafeAny?) -> Unit,
    selected: MutableState<SafeAny?>,
    visible: MutableState<SafeAny?>,
    onDelete: (SafeAny?) -> Unit,
) {
    // The `remember` calls in this loop are positional, so each slot follows the item's index. The
    // interaction sources stay with an index even when the list reorders, while the `url`-keyed
    // actions are rebuilt for whatever URL now sits there.
    for (url in items) {
        // `itemSize` is taken as a dp count for both sides, so 80f yields an 80.dp by 80.dp
        // square.
        val positionedItemModifier = Modifier
            .width(Dp(itemSize))
            .height(Dp(itemSize))

        val roundedCornerItemModifier = positionedItemModifier.clip(RoundedCornerShape(10.dp))

        // This source is paired with `indication = null` below, so taps produce no ripple or
        // pressed highlight.
        val noRippleInteractionSource = remember { MutableInteractionSource() }
        // `selected` and `visible` are not keys, so the runner keeps the state holders it was
        // first built with until `selectedIndex`, `onSelect` or `url` changes.
        val composedFunction_Function1 = remember(selectedIndex, onSelect, url) {
            SheetActionRunner(
                selectedIndex,
                onSelect,
                url,
                selected,
                visible
            )
        }

        val selectedClickModifier = roundedCornerItemModifier.clickable(
            interactionSource = noRippleInteractionSource,
            indication = null,
            onClick = composedFunction_Function1
        )

        Box(modifier = selectedClickModifier) {
            // The badge sits in the top-end corner with a 10.dp top-end radius matching the tile's
            // clip. Its `zIndex` of 2 makes it draw above `AvatarImage`, which is declared later
            // and would otherwise cover it.
            val deleteButtonModifier = Modifier
                .width(26.dp)
                .height(22.dp)
                .align(Alignment.TopEnd)
                .zIndex(2.0f)
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            Color(4288631295L),
                            Color(4293310975L)
                        )
                    ),
                    RoundedCornerShape(topEnd = 10.dp, bottomStart = 14.dp)
                )

            val deleteInteractionSource = remember { MutableInteractionSource() }
            // The action is rebuilt only when `onDelete` or the tile's `url` changes.
            val composedFunction = remember(onDelete, url) {
                UrlCallbackAction(
                    2,
                    url,
                    onDelete
                )
            }

            // The badge's own clickable receives taps inside its bounds and consumes them, so
            // pressing delete does not also trigger the tile's selection click.
            val deleteClickModifier = deleteButtonModifier.clickable(
                interactionSource = deleteInteractionSource,
                indication = null,
                onClick = composedFunction
            )

            Box(modifier = deleteClickModifier) {
                Image(
                    painterResource(Res.drawable.ic_delete),
                    null,
                    Modifier
                        .size(10.dp)
                        .align(Alignment.Center)
                )
            }

            // `fillMaxSize` with `Crop` fills the whole rounded square without distortion, cutting
            // off overflow on the longer side.
            AvatarImage(
                url,
                null,
                Modifier.fillMaxSize(),
                ContentScale.Crop
            )
        }
    }

    // The add tile appears only below the limit. With `maxItems` 3, two items show it, three items
    // hide it, and a null `maxItems` always shows it.
    if (maxItems == null || items.size < maxItems) {
        val addButtonModifier = Modifier
            .width(Dp(itemSize))
            .height(Dp(itemSize))

        val addZoomableModifier = androidx.navigation.e_2.f(
            10,
            addButtonModifier.zIndex(1.0f),
            Color(4280361011L)
        )

        // With no keys, this value is created once for the lifetime of this call site.
        val addImageModifier = remember { androidx.navigation.d_2(23) }
        val addImageFlagModifier = addZoomableModifier.drawWithCache(addImageModifier)

        val addButtonInteractionSource = remember { MutableInteractionSource() }
        // The invoker is rebuilt whenever any of its five collaborators changes, so it never calls
        // a stale scope or callback.
        val composedFunction2 = remember(scope, repository, uploaderProvider, onPick, pickerActions) {
            ActionInvoker(
                scope,
                repository,
                pickerActions,
                uploaderProvider,
                onPick,
                5
            )
        }

        val addButtonClickModifier = addImageFlagModifier.clickable(
            interactionSource = addButtonInteractionSource,
            indication = null,
            onClick = composedFunction2
        )

        // The `Box` centers its content, and the `Column` stacks the 24.dp add icon above the
        // label, both centered horizontally.
        Box(
            modifier = addButtonClickModifier,
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(Res.drawable.ic_add_image),
                    null,
                    Modifier.size(24.dp)
                )

                val fontFamily = androidx.navigation.e_2.h(
                    8,
                    6,
                    currentComposer,
                    currentComposer,
                    Modifier
                )

                // The label uses a fixed color, a 14.sp size and normal weight, with the font
                // family obtained just above.
                Text(
                    "上传图片",
                    style = TextStyle(
                        color = Color(4285889417L),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = fontFamily
                    )
                )
            }
        }
    }
}
