/*
 * Draws the home tab's page body for one work in a Robolectric activity and checks which chat
 * message it shows and how that message's picture behaves. The show helper builds a HomeViewModel
 * on the shared AppPage client and prefs and seeds its UI state with a single PageItem holding the
 * given messages. It then provides the view model through LocalHomeViewModel and settles the page.
 * Tests read the drawn texts or tap nodes through the same AppPage, and the first test appends a
 * message through the view model, so the bubble follows the state it holds.
 */
package app.home.ui

import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.compose.setContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import app.home.DialogueContentUiState
import app.home.LocalHomeViewModel
import app.home.PageItem
import app.repository.HomeRepository
import app.rpc.AgentApiClient
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The page body of the home tab draws the chat's latest message as the user's or the character's bubble. */
@RunWith(RobolectricTestRunner::class)
class ChatBubblesTest {
    /**
     * Shared harness whose client and prefs feed the view model; its show, settle, texts and nodes
     * calls drive and read the drawn page, and tearDown closes it after each test.
     */
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    /** The page body of one work whose chat holds these messages, drawn and settled. */
    private fun show(vararg messages: DialogueContentUiState): HomeViewModel {
        val vm = HomeViewModel(HomeRepository(AgentApiClient(page.client), page.prefs), page.prefs)
        val pageItem = PageItem(
            id = "w1", workType = "role", dataType = "", name = "Aria", backgroundColor = Color.Black, backgroundMusicUrl = "",
            bgImage = "", fullAvatar = "", avatar = "", introduction = "", openingRemarks = "", lastMsgContent = "",
            authorName = "", authorAvatar = "", type = "role", roles = emptyList(), like = 0, isLike = false, comment = 0,
            dialogueContentItems = messages.toList(),
            modeId = "tone-1", sessionId = "s1", showIntroduce = false, showComment = false, showUpdate = false,
            openingRemarksVoiceUrl = "", characterToneId = ""
        )
        // currentNum = 0 points at the only page item, and PageBody is given pageItems[0] from
        // this same state, so the state must be set before setContent reads it.
        vm.setUiState(vm.getUiState().copy(pageItems = listOf(pageItem), currentNum = 0))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalHomeViewModel provides vm) {
                PageBody(rememberNavController(), vm.getUiState().pageItems[0], vm, false, rememberScrollState(), 0.dp, {}, true)
            }
        }
        page.show(activity)
        page.settle(steps = 20)
        return vm
    }

    @Test
    fun theLatestMessageIsTheUsersRightBubbleOrTheCharactersNamedBubble() {
        // The second message is the latest one: isLeft is false and its name is empty, so only its
        // text should be on screen, and neither the earlier left message nor its name Aria should
        // be.
        val vm = show(
            DialogueContentUiState("m1", "Aria", "Hello there", "Hello there", true),
            DialogueContentUiState("m2", "", "hi back", "hi back", false),
        )
        assertTrue("hi back" in page.texts())
        assertFalse("Hello there" in page.texts())
        assertFalse("Aria" in page.texts())

        // Appending a left message named Aria makes it the latest, so its text and the name appear
        // and the user's previous text goes away.
        vm.appendItems(listOf(DialogueContentUiState("m3", "Aria", "How are you", "How are you", true)))
        page.settle(steps = 20)
        assertTrue("How are you" in page.texts())
        assertTrue("Aria" in page.texts())
        assertFalse("hi back" in page.texts())
    }

    @Test
    fun thePictureOfTheUsersBubbleOpensAPreviewThatBackCloses() {
        // The only message is the user's (isLeft false) and carries an imageUrl, which gives the
        // bubble the picture that is tapped below.
        show(DialogueContentUiState("m1", content = "look", allContent = "look", isLeft = false, imageUrl = "http://127.0.0.1:1/p.png"))
        // The bubble's picture (the page's only tappable) opens the preview; back closes it.
        page.nodes().single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        page.settle(steps = 20)
        // The preview is read as the newest dialog Robolectric recorded, and the cast fails unless
        // it is a ComponentDialog, whose own back dispatcher is used next.
        val preview = ShadowDialog.getLatestDialog() as ComponentDialog
        assertTrue(preview.isShowing)
        // Back goes through the dialog's dispatcher rather than the activity's, so this checks
        // that the preview handles back itself.
        preview.onBackPressedDispatcher.onBackPressed()
        page.settle(steps = 20)
        assertFalse("the preview stays open after back", preview.isShowing)
    }
}
