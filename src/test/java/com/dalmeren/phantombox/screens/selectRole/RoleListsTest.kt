package com.dalmeren.phantombox.screens.selectRole

import android.app.Application
import android.os.Looper
import app.repository.RoleUseCase
import app.repository.SearchRoleDataSource
import app.rpc.SearchRoleApi
import app.searchrole.SearchRoleActionLambda
import app.selectrole.ui.LoadRolesCoroutine
import com.dalmeren.phantombox.screens.searchRole.SearchRoleViewModel
import kotlinx.coroutines.runBlocking
import network.TtsApiClient
import app.membership.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.searchrole.SearchRoleScreen
import com.dalmeren.phantombox.navigation.SearchRoleDestination
import com.dalmeren.phantombox.navigation.SelectRoleDestination
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import app.selectrole.ui.SelectRoleScreen

/**
 * Choosing the roles of a story (J16): the role square and the role search page through their
 * lists, a role is picked or dropped by id, and the "我创建的角色" filter shows none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoleListsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    @Test
    fun theSquareLoadsPageByPageAndPicksRolesById() {
        val vm = SelectRoleViewModel(RoleUseCase())
        idle()
        assertEquals(10, vm.state.value.characterSquareList.size)
        LoadRolesCoroutine(vm, 0)()
        idle()
        assertEquals(20, vm.state.value.characterSquareList.size)
        assertEquals(2, vm.state.value.currentPage)

        val role = vm.state.value.characterSquareList[3]
        vm.toggleRole(role.id, role.avatar, role.name, false)
        vm.toggleRole("role_1_0", "a", "n", true)
        assertEquals(listOf(role.id, "role_1_0"), vm.state.value.selectedRoleList.map { it.id })
        vm.toggleRole(role.id, "", "", false)
        assertEquals(listOf("role_1_0"), vm.state.value.selectedRoleList.map { it.id })

        vm.mutableState.value = vm.mutableState.value.copy(filterCondition = "我创建的角色")
        LoadRolesCoroutine(vm, 1)()
        idle()
        assertEquals(emptyList<Any>(), vm.state.value.characterSquareList)
    }

    @Test
    fun theRoleSearchRefreshesAndAppendsPages() {
        val vm = SearchRoleViewModel(SearchRoleDataSource(SearchRoleApi(TtsApiClient(AppPreferences()))))
        idle()
        assertEquals(10, vm.state.value.characterSquareList.size)
        runBlocking { SearchRoleActionLambda(vm, 0).invoke() }
        idle()
        assertEquals(20, vm.state.value.characterSquareList.size)
        // A search with a keyword empties the list and starts again from page 1.
        vm.mutableState.value = vm.mutableState.value.copy(searchRoleQuery = "角色")
        runBlocking { SearchRoleActionLambda(vm, 3).invoke() }
        idle()
        idle()
        assertEquals(10, vm.state.value.characterSquareList.size)
        assertEquals(1, vm.state.value.currentPage)
    }

    private lateinit var nav: NavHostController

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Clicks the clickable node that shows [text], itself or in a child, once the page shows it. */
    private fun click(activity: ComponentActivity, text: String) {
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::shows)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find)
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }
        repeat(20) {
            val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
            val node = find((view as ViewRootForTest).semanticsOwner.rootSemanticsNode)
            if (node != null) {
                node.config[SemanticsActions.OnClick].action!!.invoke()
                idle()
                idle()
                return
            }
            idle()
        }
        fail("nothing clickable shows \"$text\"")
    }

    /**
     * Picking a story's roles through the screens: the role square's search field opens the role
     * search, a found role tapped there comes back selected, and "确 认" hands the selection to the
     * page below as JSON.
     */
    @Test
    fun aRoleFoundBySearchComesBackSelectedAndIsConfirmed() {
        val prefs = AppPreferences()
        lateinit var select: SelectRoleViewModel
        startKoin {
            modules(module {
                viewModel { SelectRoleViewModel(RoleUseCase()).also { select = it } }
                viewModel { SearchRoleViewModel(SearchRoleDataSource(SearchRoleApi(TtsApiClient(prefs)))) }
            })
        }
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        prefs.init(activity)
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "story") {
                composable("story") {}
                composable<SelectRoleDestination> { SelectRoleScreen(nav) }
                composable<SearchRoleDestination> { SearchRoleScreen(nav) }
            }
        }
        idle()
        activity.runOnUiThread { nav.navigate(SelectRoleDestination) }
        idle()

        click(activity, "搜索要关联的虚拟人")
        assertTrue(nav.currentDestination!!.route!!.contains("SearchRoleDestination"))
        click(activity, "角色1-2")
        assertTrue(nav.currentDestination!!.route!!.contains("SelectRoleDestination"))
        assertEquals(listOf("role_1_1"), select.state.value.selectedRoleList.map { it.id })
        assertEquals("角色1-2", select.state.value.selectedRoleList[0].name)

        click(activity, "确 认")
        assertEquals("story", nav.currentDestination!!.route)
        assertTrue(nav.currentBackStackEntry!!.savedStateHandle.get<String>("selectedRoleJson")!!.contains("\"id\":\"role_1_1\""))
    }
}
