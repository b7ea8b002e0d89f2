/*
 * Exercises SelectRoleViewModel and SearchRoleViewModel, whose lists load ten roles per page, and
 * moves the main looper with idle() after each load instead of waiting on a condition. Loads are
 * triggered through LoadRolesCoroutine or SearchRoleActionLambda with an index; the assertions
 * show that index 0 appends the next page, while a filter or keyword reload replaces the list.
 * Picked roles live in selectedRoleList, in the order they were toggled on.
 */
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

/**
 * Choosing the roles of a story (J16): the role square and the role search page through their
 * lists, a role is picked or dropped by id, and the "我创建的角色" filter shows none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoleListsTest {
    /**
     * Advances looper time by 600 ms, running everything posted with a shorter delay.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    @Test
    fun theSquareLoadsPageByPageAndPicksRolesById() {
        val vm = SelectRoleViewModel(RoleUseCase())
        idle()
        assertEquals(10, vm.state.value.characterSquareList.size)
        // Action 0 appends page 2: the list grows from 10 to 20 and currentPage becomes 2.
        LoadRolesCoroutine(vm, 0)()
        idle()
        assertEquals(20, vm.state.value.characterSquareList.size)
        assertEquals(2, vm.state.value.currentPage)

        val role = vm.state.value.characterSquareList[3]
        vm.toggleRole(role.id, role.avatar, role.name, false)
        // An id missing from the loaded list can still be picked, and roles are matched by id
        // only, so the later call with an empty avatar and name removes the first pick.
        vm.toggleRole("role_1_0", "a", "n", true)
        assertEquals(listOf(role.id, "role_1_0"), vm.state.value.selectedRoleList.map { it.id })
        vm.toggleRole(role.id, "", "", false)
        assertEquals(listOf("role_1_0"), vm.state.value.selectedRoleList.map { it.id })

        vm.mutableState.value = vm.mutableState.value.copy(filterCondition = "我创建的角色")
        // Action 1 reloads with the current filter, and 我创建的角色 is expected to yield an empty list.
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
        // idle is called twice here, giving the keyword reload 1200 ms of looper time.
        idle()
        assertEquals(10, vm.state.value.characterSquareList.size)
        assertEquals(1, vm.state.value.currentPage)
    }
}
