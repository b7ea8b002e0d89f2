/*
 * Renders one row of a lazy list by adapting a composable lambda to the plain Function4 shape that
 * a lazy list calls with scope, index, composer and changed flags. The constructor stores a list
 * plus three untyped slots, and kind decides how the content lambda casts those slots and which
 * row layout it draws. The secondary constructor builds the share-list variant, and invoke
 * forwards every call to content unchanged. Callers must pair each kind with slot values of the
 * matching types, because the casts are unchecked until a row composes.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.homedetail.SearchSheetAction
import app.home.CommentUiState
import app.resources.Res
import app.resources.share_copy_link
import app.resources.share_dislike
import app.resources.share_douyin
import app.resources.share_qq
import app.resources.share_wechat
import app.searchrole.NavigateBackAction
import app.selectrole.ui.NavigateToDetailAction
import app.selectrole.ui.RoleCard
import app.selectrole.ui.SelectRoleData
import app.selectrole.ui.SelectRoleUiState
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.painterResource

/**
 * LazyColumn 列表项的渲染器，按 kind 区分三种列表：
 * 0 为评论列表，1 为分享平台列表，其余为角色卡片列表。
 * first、second、third 依 kind 保存各自捕获的回调与状态。
 */
class LazyItemRenderer(
    val items: List<Any?>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Builds the share-list renderer with kind fixed at 1. Note the reordering: onClick goes into
     * first, scope into second and sheetState into third, which is the order the kind 1 branch
     * reads them back in.
     */
    constructor(
        list: List<String>,
        scope: CoroutineScope,
        sheetState: SheetState,
        onClick: (String) -> Unit,
    ) : this(list, onClick, scope, sheetState, 1)

    /**
     * Looks up items[index] on each call, so index must be within items. Each branch casts the
     * slots afresh, and a slot of the wrong type throws ClassCastException only when that row is
     * composed.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        when (kind) {
            0 -> {
                val comment = items[index] as CommentUiState
                // Ties everything composed inside this block to the comment id rather than to the
                // call position, so remembered state stays with its comment.
                key(comment.id) {
                    ActionsBar(
                        comment = comment,
                        onReply = first as (CommentUiState) -> Unit,
                        onClickItem = second as (CommentUiState) -> Unit,
                    )
                    // The second bar appears only for a positive replyCount. For example,
                    // replyCount 0 shows only ActionsBar, while replyCount 2 adds ActionsBar2
                    // below it.
                    if (comment.replyCount > 0) {
                        // third is cast to a two-argument callback and used only here, so it can
                        // be any value when no comment in the list has replies.
                        ActionsBar2(
                            comment = comment,
                            onReply = first as (CommentUiState) -> Unit,
                            onClickItem = second as (CommentUiState) -> Unit,
                            onAvatarClick = third as (CommentUiState, Int) -> Unit,
                        )
                    }
                }
            }

            1 -> {
                val platform = items[index] as String
                val onClick = first as (String) -> Unit
                val scope = second as CoroutineScope
                val sheetState = third as SheetState
                // Remembered so the same source survives recomposition. It is passed with
                // indication = null, which means a tap shows no visual press feedback.
                val interactionSource = remember { MutableInteractionSource() }
                // Keyed on all four inputs, so a new SearchSheetAction is built only when one of
                // them changes. This keeps the click handler stable across recompositions.
                val clickHandler = remember(scope, sheetState, onClick, platform) {
                    SearchSheetAction(scope, sheetState, onClick, platform, 0)
                }
                Column(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = clickHandler,
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Picks the icon by exact string match on the platform label. A label that
                    // matches none of the five cases draws no image, but the text still appears
                    // and the column stays clickable.
                    when (platform) {
                        "\u6296\u97f3" -> Image(
                            painter = painterResource(Res.drawable.share_douyin),
                            contentDescription = null,
                            modifier = Modifier.size(50.dp),
                        )

                        "QQ\u597d\u53cb" -> Image(
                            painter = painterResource(Res.drawable.share_qq),
                            contentDescription = null,
                            modifier = Modifier.size(50.dp),
                        )

                        "\u4e0d\u559c\u6b22" -> Image(
                            painter = painterResource(Res.drawable.share_dislike),
                            contentDescription = null,
                            modifier = Modifier.size(50.dp),
                        )

                        "\u590d\u5236\u94fe\u63a5" -> Image(
                            painter = painterResource(Res.drawable.share_copy_link),
                            contentDescription = null,
                            modifier = Modifier.size(50.dp),
                        )

                        "\u5fae\u4fe1\u597d\u53cb" -> Image(
                            painter = painterResource(Res.drawable.share_wechat),
                            contentDescription = null,
                            modifier = Modifier.size(50.dp),
                        )
                    }
                    val family = androidx.navigation.e_2.h(9, 6, currentComposer, currentComposer, Modifier)
                    // The visible label is the platform string itself, so the list's strings act
                    // both as display text and as the keys for choosing an icon.
                    Text(
                        text = platform,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = family,
                        ),
                    )
                }
            }

            else -> {
                val role = items[index] as SelectRoleData
                val viewModel = first as SelectRoleViewModel
                val navController = second as NavController
                val state = third as State<SelectRoleUiState>
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only the first row composes this extra leading element above its card.
                    if (index == 0) {
                        androidx.navigation.e_2.w(4, Modifier, currentComposer, 6)
                    }
                    // Reading state.value during composition subscribes this row to the State, so
                    // a new SelectRoleUiState recomposes the row.
                    val uiState: SelectRoleUiState = state.value
                    // Both actions are remembered against their inputs. A new role or controller
                    // therefore gives RoleCard fresh callbacks, while unchanged inputs keep the
                    // same instances.
                    val onSelect = remember(viewModel, role) { NavigateBackAction(1, viewModel, role) }
                    val onClick = remember(navController, role) { NavigateToDetailAction(navController, role) }
                    RoleCard(role, uiState, onSelect, onClick, null)
                    // The last row is detected from state.value.roles.size, not from items.size.
                    // With three roles, rows 0 and 1 get a divider and a spacer, and row 2 gets
                    // only a spacer. If roles is empty, size - 1 is -1, so every row gets a
                    // divider.
                    if (index != state.value.roles.size - 1) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 0.5.dp,
                                color = Color(0xFF2A2938),
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                    } else {
                        // The last row still gets the same 4.dp of bottom space, so the gap below
                        // each card matches whether or not a divider is drawn.
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                }
            }
        }
    }

    // 可组合 lambda 在运行时以 Composer 和 changed 标志作为额外参数
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as Function4<LazyItemScope, Int, Composer, Int, Unit>).invoke(scope, index, composer, changed)
    }
}
