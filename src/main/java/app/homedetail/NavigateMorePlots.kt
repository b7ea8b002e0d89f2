/*
 * Navigates to the more-plots-and-stories screen, passing the source state's theme color.
 * caseIndex picks the list key: 1 gives "participatedStories", and 0 or any other value gives
 * "dialogPlots".
 */
package app.homedetail

import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.MorePlotsStoriesDestination

class NavigateMorePlots(
    val controller: NavController,
    val source: HomeDetailUiState,
    val caseIndex: Int
) : () -> Unit {
    override operator fun invoke() {
        // Index 0 and the else branch build the same destination, so any out-of-range index falls
        // back to the dialog plots list.
        when (caseIndex) {
            0 -> {
                controller.navigate(
                    MorePlotsStoriesDestination(
                        key = "dialogPlots",
                        themeColor = source.themeColor,
                    )
                )
            }

            1 -> {
                controller.navigate(
                    MorePlotsStoriesDestination(
                        key = "participatedStories",
                        themeColor = source.themeColor
                    )
                )
            }

            else -> {
                controller.navigate(
                    MorePlotsStoriesDestination(
                        key = "dialogPlots",
                        themeColor = source.themeColor
                    )
                )
            }
        }
    }
}
