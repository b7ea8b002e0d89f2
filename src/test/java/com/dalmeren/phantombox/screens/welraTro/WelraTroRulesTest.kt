package com.dalmeren.phantombox.screens.welraTro

import androidx.compose.runtime.mutableStateOf
import app.repository.RoleCreationRepository
import app.rpc.ApiClient2
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The avatar screen (WelraTro) through WelraTroViewModel: the styles and remaining draws it loads,
 * picking a style by id, and polishing the description through the agent. A local server answers
 * the JSON-RPC calls and the agent endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class WelraTroRulesTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun stylesLoadThenTheDescriptionIsPolishedByTheAgent() {
        page.answers["LmJsonRpcApi.FindCreateImageConfigList"] = """[{"id":"s1","coverUrl":"c1","title":"3D"},{"id":"s2","coverUrl":"c2","title":"动漫"}]"""
        page.answers["RightsJsonRpcApi.GetMemberRights"] = "7"
        page.replies["/api/v1/agent"] = 200 to """{"code":0,"message":"","data":"银发少女，身穿白裙"}"""
        val vm = WelraTroViewModel(RoleCreationRepository(ApiClient2(page.client), page.prefs), page.client, page.prefs)
        page.settle { vm.uiState.value.aiStyleList.isNotEmpty() && vm.uiState.value.remainingTimes != 0 }
        assertEquals(listOf("c1", "c2"), vm.uiState.value.aiStyleList.map { it.imageUrl })
        assertEquals(7, vm.uiState.value.remainingTimes)
        // The first style is selected when none was; an unknown id keeps the selection.
        assertEquals(0, vm.uiState.value.selectedStyleIndex)
        vm.selectStyleById("s2")
        vm.selectStyleById("nope")
        assertEquals(1, vm.uiState.value.selectedStyleIndex)

        vm.setDescription("银发")
        val loading = mutableStateOf(true)
        vm.generate(CreateRoleUiState(nickname = "小白", gender = 10), loading)
        page.settle { !loading.value }
        assertFalse(loading.value)
        assertEquals("银发少女，身穿白裙", vm.uiState.value.description)
        val polish = page.posted.single()["toolModeParams"]!!.jsonObject["characterPolishParams"]!!.jsonObject
        assertEquals("银发", polish["appearance"]!!.jsonPrimitive.content)
        assertEquals("女", polish["sex"]!!.jsonPrimitive.content)
        assertEquals("小白", polish["name"]!!.jsonPrimitive.content)
    }
}
