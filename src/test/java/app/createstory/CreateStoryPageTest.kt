package app.createstory

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.membership.AppPreferences
import app.repository.StoryCreateRepository
import app.rpc.JsonRpcApi
import app.selectrole.model.NavigationAction
import com.dalmeren.phantombox.navigation.CreateStoryDestination
import com.dalmeren.phantombox.navigation.SelectRoleDestination
import androidx.compose.material3.Text
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel
import com.dalmeren.phantombox.screens.selectRole.SelectedRoleData
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Writing a story (J16) on its page: roles picked on the role square come back into the draft (a
 * role already in it once), chapters are added and written, the last chapter stays, and a
 * real-name result from the agreement pages is recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateStoryPageTest {
    private lateinit var activity: ComponentActivity

    // Destroyed after each test: a page left running (a focused field's cursor keeps asking for frames)
    // stalls the compose pages of the tests after it in the same JVM.
    private var controller: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Frames still asked for run out now, not under the next test's looper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes(): List<SemanticsNode> {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach(::walk)
        }
        walk((view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    private fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable node holding the text (the text's own node or a parent), or the image so described; the last one shown. */
    private fun click(text: String) {
        var node = nodes().last { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The add tile opens the role square; the square hands its pick to the page below and returns. */
    private fun pickRoles(nav: NavHostController, vararg roles: SelectedRoleData) {
        click("角色添加")
        assertTrue(nav.currentDestination!!.route!!.contains("SelectRoleDestination"))
        nav.previousBackStackEntry!!.savedStateHandle["selectedRoleJson"] =
            Json.encodeToString(ListSerializer(SelectedRoleData.serializer()), roles.toList())
        nav.popBackStack()
        repeat(10) { idle() }
    }

    @Test
    fun rolesComeBackAndChaptersAreAddedAndWritten() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences().apply { init(app) }
        lateinit var vm: CreateStoryViewModel
        startKoin {
            modules(module {
                viewModel { CreateStoryViewModel(StoryCreateRepository(JsonRpcApi(TtsApiClient(prefs)), prefs)).also { vm = it } }
            })
        }
        app.contentResolver.acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller!!.get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = CreateStoryDestination) {
                composable<CreateStoryDestination> { CreateStoryScreen(nav) }
                composable<SelectRoleDestination> { Text("role square") }
            }
        }
        idle()

        pickRoles(nav, SelectedRoleData("r1", "", "林舟"))
        pickRoles(nav, SelectedRoleData("r1", "", "林舟"), SelectedRoleData("r2", "", "白夜"))
        assertEquals(listOf("r1", "r2"), vm.uiState.value.roles.map { it.id })
        assertTrue("白夜" in texts())
        // The picked result is taken off the page once applied.
        assertEquals(null, nav.currentBackStackEntry!!.savedStateHandle.get<String>("selectedRoleJson"))
        assertTrue(nav.currentDestination!!.route!!.contains("CreateStoryDestination"))

        click("添加下一章")
        click("添加下一章")
        assertEquals(2, vm.uiState.value.sections.size)
        assertTrue("章节2" in texts())

        // The first chapter's first field is its story content.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("雨夜的车站"))
        idle()
        assertEquals("雨夜的车站", vm.uiState.value.sections[0].content)

        // A chapter's menu "删除章节" (StoryStateUpdater kind 3; the menu's popup is not driven here):
        // the last chapter is never deleted.
        StoryStateUpdater(vm, 3)(1)
        StoryStateUpdater(vm, 3)(0)
        idle()
        assertEquals(listOf("雨夜的车站"), vm.uiState.value.sections.map { it.content })

        // A verified real name comes back the way the verification page returns (NavigationAction 9).
        click("角色添加")
        NavigationAction(nav, 9)()
        repeat(10) { idle() }
        assertEquals(true, vm.uiState.value.autoSave)
    }
}
