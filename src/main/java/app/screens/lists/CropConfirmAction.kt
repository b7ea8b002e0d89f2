/*
 * Draws one row of a lazy list, using an integer variant to decide what source holds and which
 * composable renders the element at index. Variants 0 to 3 treat source as a list and cast the
 * element to Story, Plot, PurchaseRecord or MembershipPermission. Any other variant expects a
 * MutableState wrapping a list of BatteryDetailInfo. The caller must pair each variant with the
 * matching source: a mismatch fails with a ClassCastException during composition, and an index
 * outside the list throws.
 */
package app.screens.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.homedetail.Plot
import app.homedetail.Story
import app.imageload.AvatarImage
import app.tracking.AppFonts.alibabaPuHuiTi
import app.ui.my.BatteryHistoryItem
import app.ui.my.PurchaseRecord
import app.ui.my.PurchaseRecordsComposables.purchaseRecordsItem
import com.dalmeren.phantombox.model.BatteryDetailInfo
import com.dalmeren.phantombox.model.MembershipPermission

/**
 * source is typed Any so one class can serve all five row kinds, at the cost of runtime casts.
 */
class CropConfirmAction(private val variant: Int, private val source: Any) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
    // Every value outside 0 to 3, for example 4 or -1, falls through to the battery branch.
    when (variant) {
                0 -> {
                    // The list is read as List<*>, so the element type is only checked by the cast
                    // to Story below.
                    val story = (source as List<*>)[index]
                    // onClick is an empty lambda, so tapping the story card does nothing here; the
                    // plot card below works the same way.
                    StoryCard(
                        story = story as Story,
                        onClick = {},
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                1 -> {
                    val plot = (source as List<*>)[index]
                    PlotCard(
                        plot = plot as Plot,
                        onClick = {},
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                2 -> {
                    val purchaseRecord = (source as List<*>)[index]
                    // Rendering of the purchase record is left entirely to purchaseRecordsItem.
                    purchaseRecordsItem(purchaseRecord as PurchaseRecord)
                }
                3 -> {
                    val permission = (source as List<*>)[index]
                    // The fixed 70dp width bounds the tile, so long names and descriptions are cut
                    // to one line with an ellipsis.
                    Column(
                        modifier = Modifier.width(70.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The dark circular background shows behind the 62dp avatar, for example
                        // while the image is still loading.
                        AvatarImage(
                            url = (permission as MembershipPermission).icon,
                            contentDescription = "",
                            modifier = Modifier
                                .width(62.dp).height(62.dp)
                                .background(Color(0xFF232323), CircleShape)
                        )
                        Spacer(Modifier.height(8.dp))
                        // The cast inside the avatar call smart-casts permission, so name and description are
                        // read without another cast.
                        Text(
                            text = permission.name,
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = alibabaPuHuiTi,
                                textAlign = TextAlign.Center
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(Modifier.height(1.dp))
                        // The description is drawn in smaller grey text directly under the name,
                        // with a 1dp gap.
                        Text(
                            text = permission.description,
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(
                                color = Color(0xFF767676),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = alibabaPuHuiTi,
                                textAlign = TextAlign.Center
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                else -> {
                    // Here the source is the screen's state holding the battery detail list
                    val batteryHistory = ((source as MutableState<*>).value as List<*>)[index]
                    // Reading value inside composition subscribes this row to the state, so
                    // replacing the list triggers a recomposition.
                    BatteryHistoryItem(batteryHistory as BatteryDetailInfo)
                }
            }
    }
}
