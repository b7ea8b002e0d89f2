/*
 * Renders a page body inside an AnimatedVisibility as a Column: first an optional introduction
 * block, then only the last dialogue entry. The entry's isLeft flag chooses the branch. A left
 * entry goes to LeftContent, which gets a drag-end action and a composable body. Any other entry
 * goes to ExpandToggle, which also gets the id of the entry before it. When Compose tracing is
 * active, the whole invocation is wrapped in trace events.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.home.DialogueContentUiState
import app.home.PageItem
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * AnimatedVisibility 内的页面主体：一列中依次放介绍区（按需显示）
 * 和最后一条对话的内容（左侧内容或展开切换）。
 */
class PageBodyContent(
    val page: PageItem,
    val viewModel: HomeViewModel,
    val entries: List<DialogueContentUiState>,
    val navController: NavController,
    val scrollState: ScrollState,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val scope: CoroutineScope,
    val onSelect: (Boolean) -> Unit,
    val bottomPadding: Float,
) : @Composable AnimatedVisibilityScope.() -> Unit {
        @Composable
        override fun invoke(p1: AnimatedVisibilityScope) {
            // Tracing is checked here and again at the end, so no trace call is made while tracing
            // is off.
            if (isTraceInProgress()) {
                traceEventStart(
                    1171487076,
                    -1,
                    -1,
                    "com.dalmeren.phantombox.screens.home.components.PageBody.<anonymous> (Page.kt:571)"
                )
            }

            Column {
                if (page.showIntroduce) {
                    // The title is a fixed label followed by page.introduce wrapped in sparkle
                    // characters; page.introduction is passed separately as the body text.
                    val title = "${"介绍："}" + "✨${page.introduce}✨"
                    val intro = page.introduction
                    // Keyed on viewModel and page, so a new rewrite action is built only when one
                    // of them changes.
                    val onRewrite = remember(viewModel, page) {
                        IntroduceRewriteAction(viewModel, page, 0)
                    }
                    Introduce(
                        viewModel = viewModel,
                        title = title,
                        introduction = intro,
                        onRewrite = onRewrite
                    )
                }

                // Only the newest entry is drawn; with an empty list nothing follows the
                // introduction.
                val lastDialogue = entries.lastOrNull()
                if (lastDialogue != null) {
                    if (lastDialogue.isLeft) {
                        // isLoading is always passed as true and isLiteral as null here, whatever
                        // the entry holds.
                        LeftContent(
                            navController = navController,
                            viewModel = viewModel,
                            dialogueId = lastDialogue.id,
                            pageId = page.id,
                            sessionId = page.sessionId,
                            modeId = page.modeId,
                            pageName = lastDialogue.name,
                            bindPageId = page.avatar,
                            resultContent = lastDialogue.content,
                            rewriteBool = lastDialogue.rewriteBool,
                            isLoading = true,
                            isIntro = lastDialogue.isIntroduction,
                            isLiteral = null,
                            scrollState = scrollState,
                            onDragEnded = remember(viewModel, focusManager, keyboardController, scope, scrollState, onSelect) {
                                // The remember keys cover all six values the action captures, so
                                // it is rebuilt whenever any of them changes.
                                DialogueDragEndAction(viewModel, focusManager, keyboardController, scope, onSelect, scrollState, 0)
                            },
                            content = rememberComposableLambda(
                                -73725341,
                                true,
                                LeftContentBody(bottomPadding, viewModel, scrollState)
                            )
                        )
                    } else {
                        // secondMemberId is the id of the entry before the last. With one entry,
                        // size - 2 is -1 and getOrNull gives null; with three entries it reads
                        // index 1.
                        ExpandToggle(
                            navController = navController,
                            content = lastDialogue.content,
                            avatar = lastDialogue.avatar,
                            memberId = lastDialogue.id,
                            secondMemberId = entries.getOrNull(entries.size - 2)?.id,
                            pageId = page.id,
                            sessionId = page.sessionId,
                            modeId = page.modeId,
                            scrollState = scrollState,
                            modifier = Modifier.padding(
                                start = 93.dp,
                                top = 0.dp,
                                end = 16.dp,
                                bottom = 20.dp
                            ),
                            isLoading = true
                        )
                    }
                }
            }
            // Closes the trace event opened at the start when tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
}
