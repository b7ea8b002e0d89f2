/*
 * Callbacks on one HomeViewModel, chosen by caseIndex: toggling a comment's like, storing the
 * input height, toggling a dialogue item's selection, setting the search query and input text, and
 * launching a message rewrite. Each case casts its argument to the one type it expects, so any
 * other argument throws ClassCastException. State changes read getUiState and write a copied state
 * back through setUiState.
 */
package app.home.ui

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import app.home.CommentUiState
import app.home.DialogueContentUiState
import app.home.rewriteMessageCoroutine
import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.launch

class HomeActionLambda(
    val model: HomeViewModel,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val commentUiState = p1 as CommentUiState
                val commentId = commentUiState.rootId
                val isLiked = commentUiState.isLike
                val targetId = commentUiState.id
                // A comment is top-level when its rootId equals its id. Example: id 7 with rootId
                // 7 is updated in place, while id 9 with rootId 7 is searched among the children
                // of comment 7.
                val isRootComment = commentId == targetId
                val vm = model
                if (isRootComment) {
                    val newLikeStatus = !isLiked
                    // map rebuilds the whole list and changes only the comment whose id matches;
                    // with no match, a state equal in content is still written.
                    val updatedState = vm.getUiState().copy(
                        commentItems = vm.getUiState().commentItems.map { comment ->
                            if (comment.id == targetId) {
                                val currentLikeNum = comment.likeNum
                                // The count moves one step toward the new status: liked with 5
                                // likes gives 4, not liked with 5 gives 6.
                                val newCount = if (!isLiked) currentLikeNum + 1 else currentLikeNum - 1
                                comment.copy(likeNum = newCount, isLike = newLikeStatus)
                            } else {
                                comment
                            }
                        }
                    )
                    vm.setUiState(updatedState)
                } else {
                    val parentId = commentUiState.rootId
                    val newLikeStatus = !isLiked
                    val updatedState = vm.getUiState().copy(
                        commentItems = vm.getUiState().commentItems.map { comment ->
                            if (comment.id == parentId) {
                                val children = comment.children
                                // If the parent has null children, it is kept as it is and nothing
                                // changes.
                                if (children != null) {
                                    val updatedChildren = children.map { child ->
                                        if (child.id == targetId) {
                                            val currentLikeNum = child.likeNum
                                            val newCount = if (!isLiked) currentLikeNum + 1 else currentLikeNum - 1
                                            child.copy(likeNum = newCount, isLike = newLikeStatus)
                                        } else {
                                            child
                                        }
                                    }
                                    comment.copy(children = updatedChildren.toMutableList())
                                } else {
                                    comment
                                }
                            } else {
                                comment
                            }
                        }
                    )
                    vm.setUiState(updatedState)
                }

            }
            1 -> {
                val intSize = p1 as IntSize
                val vm = model
                // Only the height part of the measured size is stored; the width is not used.
                vm.setUiState(vm.getUiState().copy(inputHeight = intSize.height))
            }
            2 -> {
                val item = p1 as DialogueContentUiState
                model.toggleItemSelection(item)
            }
            3 -> {
                val query = p1 as String
                val vm = model
                vm.setSearchQuery(query)
                // Setting the range to (length, length) puts the cursor after the last character,
                // so "abc" places it at 3.
                vm.setInputValue(TextFieldValue(query, TextRange(query.length, query.length)))
            }
            4 -> {
                val query = p1 as String
                val vm = model
                vm.setSearchQuery(query)
                vm.setInputValue(TextFieldValue(query, TextRange(query.length, query.length)))
            }
            5 -> {
                val item = p1 as DialogueContentUiState
                model.toggleItemSelection(item)
            }
            else -> {
                val query = p1 as String
                val vm = model
                // The ids are read before launching, so the coroutine uses the values from the
                // moment of the call even if the state changes later.
                val parentId = vm.getCurrentParentId()
                val sessionId = vm.getCurrentSessionId()
                val modelId = vm.getCurrentModelId()
                val messageId = vm.getUiState().rewriteMessageId
                val callback = HomeViewModelAction(vm, query, 3)
                // Because it runs in viewModelScope, the rewrite is cancelled when the view model
                // is cleared.
                vm.viewModelScope.launch { vm.rewriteMessageCoroutine(parentId, sessionId, modelId, query, messageId, callback) }
            }
        }
        // Every case returns Unit.
        return Unit
    }
}
