/*
 * Builds each messages sub-page view model over its generator-backed repository and lets the first
 * page arrive through the delayed main looper. It then fires the same small action objects the
 * screens hold and checks the resulting lists. Comments, notices, new followers and received likes
 * all open on ten items. For followers, index 1 loads the next page and index 0 goes back to the
 * first.
 */
package com.dalmeren.phantombox.screens.messages.subpage

import app.comment.ui.AttentionViewModelAction
import app.comment.ui.ReceivedLikeLaunchAction
import app.membership.AppPreferences
import app.repository.AttentionRepository
import app.repository.MessagesRepository2
import app.rpc.JsonRpcApi2
import app.rpc.LikeListGenerator
import app.rpc.RemoteApi
import network.TtsApiClient
import android.app.Application
import android.os.Looper
import android.widget.TextView
import app.comment.ui.CommentActionCallback
import app.comment.ui.CommentLikeToggle
import app.comment.ui.ReplySubmitter
import app.comment.ui.SysInformLoader
import app.comment.ui.ViewModelLaunchTask
import app.repository.AttentionQueryRepository
import app.repository.AttentionRepository2
import app.rpc.FakeCommentLoader
import app.rpc.NotificationGenerator
import com.dalmeren.phantombox.utils.NativeToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The messages sub-pages (J20) through their view models and the loaders and row actions their
 * screens build: pages of ten, the like toggle and the reply sheet of one comment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageSubpagesTest {
    /** The data sources wait 800 ms per page on the main looper. */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900)) }

    @Test
    fun commentsOpenOnTheFirstPageAndLoadMoreAppendsTheNext() {
        // The constructor starts the first page; settle lets it arrive.
        val vm = CommentViewModel(AttentionQueryRepository(FakeCommentLoader()))
        settle()
        assertEquals((0..9).map { "comment_$it" }, vm.uiState.value.comments.map { it.id })
        assertFalse(vm.uiState.value.isRefreshing)

        // Index 0 appends page two: twenty comments, ending with comment_19.
        ViewModelLaunchTask(vm, 0)()
        settle()
        assertEquals(20, vm.uiState.value.comments.size)
        assertEquals(2, vm.uiState.value.currentPage)
        assertEquals("comment_19", vm.uiState.value.comments.last().id)
    }

    @Test
    fun likeTogglesOnlyThatCommentAndSaysSo() {
        // The toast helper needs the application before CommentLikeToggle can show its message.
        NativeToast.initialize(RuntimeEnvironment.getApplication())
        val vm = CommentViewModel(AttentionQueryRepository(FakeCommentLoader()))
        settle()
        val before = vm.uiState.value.comments
        CommentLikeToggle(before[3], vm, 3)()
        val after = vm.uiState.value.comments
        assertEquals(!before[3].isLiked, after[3].isLiked)
        // Only index 3 changes; every other comment equals its earlier value.
        assertEquals(before.filterIndexed { i, _ -> i != 3 }, after.filterIndexed { i, _ -> i != 3 })
        // Robolectric keeps the latest toast, and its view is read as a TextView to get the text.
        val toast = (ShadowToast.getLatestToast().view as TextView).text.toString()
        // The expected text follows the new like state, so the test holds whichever way the
        // generator set the comment.
        assertEquals(if (after[3].isLiked) "点赞成功" else "取消点赞成功", toast)
        // Index 99 is past the ten comments, so the list stays exactly as it was after the first
        // toggle.
        CommentLikeToggle(before[3], vm, 99)()
        assertEquals(after, vm.uiState.value.comments)
    }

    @Test
    fun replyOpensTheSheetOfThatCommentAndSendingClosesIt() {
        val vm = CommentViewModel(AttentionQueryRepository(FakeCommentLoader()))
        settle()
        // Index 2 opens the reply sheet on that comment only.
        CommentActionCallback(vm, 2, 0).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2), vm.uiState.value.comments.indices.filter { vm.uiState.value.comments[it].isShowReply })
        // Sending a reply closes every sheet.
        ReplySubmitter(vm, 2)("好")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.uiState.value.comments.none { it.isShowReply })
    }

    @Test
    fun noticesStopLoadingMoreOnceNoPageIsLeft() {
        val vm = SysInformViewModel(AttentionRepository2(NotificationGenerator()))
        settle()
        assertEquals(10, vm.uiState.value.sysInform.size)
        // hasMore is written straight into the state. A load with index 0 then leaves page 1 and
        // the ten notices untouched.
        vm.state.value = vm.state.value.copy(hasMore = false)
        SysInformLoader(0, vm).load()
        settle()
        assertEquals(1, vm.uiState.value.currentPage)
        assertEquals(10, vm.uiState.value.sysInform.size)
    }

    @Test
    fun newFollowersAndLikesPageThroughTheirListCallbacks() {
        val prefs = AppPreferences().apply { init(RuntimeEnvironment.getApplication()) }
        // Two API clients over the same preferences feed the followers repository.
        val followers = AttentionViewModel(AttentionRepository(RemoteApi(TtsApiClient(prefs)), JsonRpcApi2(TtsApiClient(prefs))))
        val likes = ReceivedLikeViewModel(MessagesRepository2(LikeListGenerator()))
        settle()
        assertEquals((0..9).map { "attention_$it" }, followers.uiState.value.attention.map { it.id })
        assertEquals((0..9).map { "receivedLike_$it" }, likes.uiState.value.receivedLike.map { it.id })

        // Index 1 loads the next page for both lists.
        AttentionViewModelAction(followers, 1)()
        ReceivedLikeLaunchAction(likes, 1)()
        settle()
        assertEquals("attention_19", followers.uiState.value.attention.last().id)
        assertEquals(20, likes.uiState.value.receivedLike.size)

        // Index 0 goes back to the first page: ten followers and currentPage 1.
        AttentionViewModelAction(followers, 0)()
        settle()
        assertEquals(10, followers.uiState.value.attention.size)
        assertEquals(1, followers.uiState.value.currentPage)
    }
}
