/*
 * A single-argument callback whose behaviour depends on which constructor built it. Each
 * constructor stores its arguments in the generic fields subject, detail, container and number,
 * and fixes the mode. Mode 0 handles a tap on a work item on the profile screen. Mode 2 recomputes
 * a vertical offset from a height. Mode 1 throws when invoked. Every call that returns yields
 * Unit.
 */
package app.ui.my

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.DraftsDestination
import com.dalmeren.phantombox.navigation.HomeDestination
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.my.MyUiState
import kotlinx.serialization.KSerializer

class MyScreenLambda : Function1<Any?, Any?> {
    /**
     * 0 for the tap-handler constructor, 1 for the serializer constructor and 2 for the view-model
     * constructor; the other fields are read according to this value.
     */
    val mode: Int
    /**
     * Holds the item index in modes 0 and 1 and the extra offset in pixels in mode 2.
     */
    val number: Int
    val subject: Any?
    val detail: Any?
    val container: Any?

    constructor(
        index: Int,
        navController: NavController,
        comment: String,
        uiState: State<Any?>
    ) {
        mode = 0
        number = index
        subject = navController
        detail = comment
        container = uiState
    }

    constructor(
        viewModel: HomeViewModel,
        density: Density,
        offsetY: MutableState<Dp>,
        extraOffset: Int
    ) {
        mode = 2
        subject = viewModel
        detail = density
        container = offsetY
        number = extraOffset
    }

    constructor(
        serializer: KSerializer<*>,
        index: Int,
        typeMap: Map<*, *>,
        name: String
    ) {
        mode = 1
        subject = serializer
        number = index
        container = typeMap
        detail = name
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // 点击作品：进入草稿箱、作品详情或编辑角色
                val navController = subject as NavController
                val comment = detail as String
                val uiState = container as State<Any?>
                val index = number
                val isSelf = (uiState.value as MyUiState).userInfo.isSelf
                // On the user's own profile with at least one draft, index 0 is the drafts entry.
                // For example, with isSelf true and draftCount 3, index 0 opens the drafts, while
                // index 2 opens workInfoList[2].
                val isDrafts = isSelf && (uiState.value as MyUiState).draftCount > 0 && index == 0
                if (isDrafts) {
                    navController.navigate(DraftsDestination)
                } else {
                    // An index outside workInfoList throws an IndexOutOfBoundsException.
                    val workInfo = (uiState.value as MyUiState).workInfoList[index]
                    if (workInfo.toDetail) {
                        // A non-empty comment selects the "author homepage" source label; an empty
                        // one selects "mine".
                        val source = if (comment.isNotEmpty()) "作者主页" else "我的"
                        navController.navigate(HomeDestination(source, workInfo.workId))
                    } else if (workInfo.workType == "角色") {
                        navController.navigate(
                            CreateRoleDestination(
                                source = "Create-Role-Edit",
                                id = workInfo.workId,
                                page = "edit"
                            )
                        )
                    }
                }
            }
            // Any instance built with the serializer constructor always throws here.
            1 -> throw UnsupportedOperationException("mode 1: RouteSerializerKt.c, a library lambda body with no public API")
            else -> {
                // 当前页显示评论时偏移量归零，否则按高度差计算且不小于 0
                val viewModel = subject as HomeViewModel
                val density = detail as Density
                val offsetY = container as MutableState<Dp>
                val extraOffset = number
                // The argument must be an Int; it is treated as a height in pixels, because toDp
                // below converts from pixels.
                val height = value as Int
                val firstVisible = viewModel.uiState.currentNum
                val visibleItems = viewModel.uiState.pageItems
                // A currentNum that is negative or past the end of pageItems counts as "comment
                // not shown" instead of indexing out of range.
                val shouldMaximize = if (firstVisible >= visibleItems.size || firstVisible < 0) false else visibleItems[firstVisible].showComment
                if (shouldMaximize) offsetY.value = 0.dp else {
                    // For example, with height 300, extraOffset 100 and density 2, the 200 px
                    // difference becomes 100.dp. With height 80, the difference is -20 px and the
                    // offset is clamped to 0.dp on the next line.
                    offsetY.value = with(density) { (height - extraOffset).toDp() }
                    if (offsetY.value < 0.dp) offsetY.value = 0.dp
                }
            }
        }
        return Unit
    }
}
