package app.home.ui

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import app.home.DialogueContentUiState
import app.home.LocalHomeViewModel
import app.home.PageItem
import app.membership.AppPreferences
import app.repository.HomeRepository
import app.rpc.AgentApiClient
import com.dalmeren.phantombox.screens.home.HomeViewModel
import network.TtsApiClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The page body of the home tab draws the chat's latest message as the user's or the character's bubble. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatBubblesTest {
    private lateinit var activity: ComponentActivity

    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun texts(): List<String> {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val found = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            found += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            node.children.forEach(::walk)
        }
        walk((view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    @Test
    fun theLatestMessageIsTheUsersRightBubbleOrTheCharactersNamedBubble() {
        val prefs = AppPreferences().apply { init(RuntimeEnvironment.getApplication()) }
        val vm = HomeViewModel(HomeRepository(AgentApiClient(TtsApiClient(prefs)), prefs), prefs)
        val page = PageItem(
            id = "w1", workType = "role", dataType = "", name = "Aria", backgroundColor = Color.Black, backgroundMusicUrl = "",
            bgImage = "", fullAvatar = "", avatar = "", introduction = "", openingRemarks = "", lastMsgContent = "",
            authorName = "", authorAvatar = "", type = "role", roles = emptyList(), like = 0, isLike = false, comment = 0,
            dialogueContentItems = listOf(
                DialogueContentUiState("m1", "Aria", "Hello there", "Hello there", true),
                DialogueContentUiState("m2", "", "hi back", "hi back", false),
            ),
            modeId = "tone-1", sessionId = "s1", showIntroduce = false, showComment = false, showUpdate = false,
            openingRemarksVoiceUrl = "", characterToneId = ""
        )
        vm.setUiState(vm.getUiState().copy(pageItems = listOf(page), currentNum = 0))
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalHomeViewModel provides vm) {
                PageBody(rememberNavController(), vm.getUiState().pageItems[0], vm, false, rememberScrollState(), 0.dp, {}, true)
            }
        }
        settle()
        assertTrue("hi back" in texts())
        assertFalse("Hello there" in texts())
        assertFalse("Aria" in texts())

        vm.appendItems(listOf(DialogueContentUiState("m3", "Aria", "How are you", "How are you", true)))
        settle()
        assertTrue("How are you" in texts())
        assertTrue("Aria" in texts())
        assertFalse("hi back" in texts())
    }
}
