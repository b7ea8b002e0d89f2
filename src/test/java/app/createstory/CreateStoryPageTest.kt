package app.createstory

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.selectrole.model.NavigationAction
import com.dalmeren.phantombox.navigation.CreateStoryDestination
import com.dalmeren.phantombox.navigation.SelectRoleDestination
import androidx.compose.material3.Text
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel
import com.dalmeren.phantombox.screens.selectRole.SelectedRoleData
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Writing a story (J16) on its page: roles picked on the role square come back into the draft (a
 * role already in it once), chapters are added and written, the last chapter stays, and a
 * real-name result from the agreement pages is recorded.
 */
@RunWith(RobolectricTestRunner::class)
class CreateStoryPageTest {
    private val page = AppPage()

    // Destroyed after each test: a page left running (a focused field's cursor keeps asking for frames)
    // stalls the compose pages of the tests after it in the same JVM.
    private var controller: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Frames still asked for run out now, not under the next test's looper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.close()
    }

    /** The add tile opens the role square; the square hands its pick to the page below and returns. */
    private fun pickRoles(nav: NavHostController, vararg roles: SelectedRoleData) {
        page.click("角色添加")
        assertTrue(nav.currentDestination!!.route!!.contains("SelectRoleDestination"))
        nav.previousBackStackEntry!!.savedStateHandle["selectedRoleJson"] =
            Json.encodeToString(ListSerializer(SelectedRoleData.serializer()), roles.toList())
        nav.popBackStack()
        page.settle()
    }

    @Test
    fun rolesComeBackAndChaptersAreAddedAndWritten() {
        lateinit var vm: CreateStoryViewModel
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = CreateStoryDestination) {
                composable<CreateStoryDestination> { CreateStoryScreen(nav); vm = koinViewModel() }
                composable<SelectRoleDestination> { Text("role square") }
            }
        }
        page.show(activity)

        pickRoles(nav, SelectedRoleData("r1", "", "林舟"))
        pickRoles(nav, SelectedRoleData("r1", "", "林舟"), SelectedRoleData("r2", "", "白夜"))
        assertEquals(listOf("r1", "r2"), vm.uiState.value.roles.map { it.id })
        assertTrue("白夜" in page.texts())
        // The picked result is taken off the page once applied.
        assertEquals(null, nav.currentBackStackEntry!!.savedStateHandle.get<String>("selectedRoleJson"))
        assertTrue(nav.currentDestination!!.route!!.contains("CreateStoryDestination"))

        page.click("添加下一章")
        page.click("添加下一章")
        assertEquals(2, vm.uiState.value.sections.size)
        assertTrue("章节2" in page.texts())

        // The first chapter's first field is its story content.
        page.type("雨夜的车站")
        assertEquals("雨夜的车站", vm.uiState.value.sections[0].content)

        // A chapter's menu "删除章节" (StoryStateUpdater kind 3; the menu's popup is not driven here):
        // the last chapter is never deleted.
        StoryStateUpdater(vm, 3)(1)
        StoryStateUpdater(vm, 3)(0)
        page.settle()
        assertEquals(listOf("雨夜的车站"), vm.uiState.value.sections.map { it.content })

        // A verified real name comes back the way the verification page returns (NavigationAction 9).
        page.click("角色添加")
        NavigationAction(nav, 9)()
        page.settle()
        assertEquals(true, vm.uiState.value.autoSave)
    }
}
