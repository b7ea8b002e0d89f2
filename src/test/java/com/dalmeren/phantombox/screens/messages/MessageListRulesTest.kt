/*
 * Seeds MessagesViewModel's state with hand-made chats and runs MessageActionHandler on one of
 * them, as a swipe would. It then reads the order back from uiState, with pinned chats marked by a
 * star. The last test instead lets the generator's first page arrive and asks for the next one.
 */
package com.dalmeren.phantombox.screens.messages

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.messages.ui.MessageActionHandler
import app.messages.ui.MessageItem
import app.messages.ui.MessagesLoadAction
import app.repository.MessagesRepository
import app.rpc.MessageGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The chat list's swipe actions (J20) through MessageActionHandler, as the list's swipe menu
 * builds it: 0 pins, 1 unpins, anything else deletes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageListRulesTest {
    private fun item(id: String, time: String, pinned: Boolean = false) =
        MessageItem(id, "user", "", id, "", time, 0, pinned)

    /**
     * Writing state directly puts the chats in place without waiting on the generator.
     */
    private fun viewModel(vararg items: MessageItem): MessagesViewModel {
        val vm = MessagesViewModel(MessagesRepository(MessageGenerator()))
        vm.state.value = vm.state.value.copy(messages = items.toList())
        return vm
    }

    /**
     * Returns whether the swipe menu is still open after the action. idle() runs only main-looper
     * tasks already due and does not move the clock.
     */
    private fun swipe(vm: MessagesViewModel, id: String, action: Int): Boolean {
        val open = mutableStateOf(true)
        MessageActionHandler(vm, vm.uiState.value.messages.first { it.id == id }, open, action)()
        shadowOf(Looper.getMainLooper()).idle()
        return open.value
    }

    private fun order(vm: MessagesViewModel) = vm.uiState.value.messages.map { it.id + if (it.isPinned) "*" else "" }

    @Test
    fun pinMovesTheChatToTheTopAndClosesTheSwipe() {
        val vm = viewModel(item("a", "12:00"), item("b", "昨天 09:00"), item("c", "2026-11-01 08:00"))
        // false means the action closed the swipe.
        assertFalse(swipe(vm, "c", 0))
        assertEquals(listOf("c*", "a", "b"), order(vm))
    }

    @Test
    fun unpinPutsTheChatBackByItsTimeBehindThePinnedOnes() {
        val vm = viewModel(item("c", "2026-11-01 08:00", pinned = true), item("p", "2026-10-01 08:00", pinned = true),
            item("a", "12:00"), item("b", "昨天 09:00"), item("d", "2026-11-02 08:00"))
        swipe(vm, "c", 1)
        // Unpinned c lands after d, whose timestamp is one day later. p stays the only pinned chat
        // at the top.
        assertEquals(listOf("p*", "a", "b", "d", "c"), order(vm))
    }

    @Test
    fun deleteRemovesOnlyThatChat() {
        val vm = viewModel(item("a", "12:00"), item("b", "昨天 09:00"))
        swipe(vm, "a", 2)
        assertEquals(listOf("b"), order(vm))
    }

    @Test
    fun theChatListOpensOnTheFirstPageAndLoadsMoreOnDemand() {
        val vm = MessagesViewModel(MessagesRepository(MessageGenerator()))
        // Three 900 ms steps let the delayed first page arrive, since each step runs the tasks
        // that fall due within it.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900)) }
        assertEquals((0..9).map { "message_$it" }, vm.uiState.value.messages.map { it.id })
        assertEquals("system", vm.uiState.value.messages.first().type)
        // Index 1 asks for the next page. The result is ten more ids, currentPage 2, and
        // isLoadingMore back to false.
        MessagesLoadAction(vm, 1)()
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900)) }
        assertEquals(20, vm.uiState.value.messages.size)
        assertEquals(2, vm.uiState.value.currentPage)
        assertFalse(vm.uiState.value.isLoadingMore)
    }
}
