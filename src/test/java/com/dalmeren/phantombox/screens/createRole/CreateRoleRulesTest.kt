/*
 * Drives CreateRoleViewModel against the JSON-RPC answers and GET replies that AppPage serves and
 * records. Each test builds the view model and waits for its start-up loads, then fills the form
 * or feeds sub-screen results through CreateRoleNavResultCollector. It then releases the role and
 * reads the recorded ReleaseCharacter params. The answers table is consulted when each call
 * arrives, so a test can change an answer after the view model exists and the next call sees it.
 */
package com.dalmeren.phantombox.screens.createRole

import androidx.navigation.NavController
import app.createrole.ui.CreateRoleNavResultCollector
import app.repository.RoleCreateStoreRepository
import app.rpc.ApiClient
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Creating a role (J8) through CreateRoleViewModel: the loads it starts with, the results the
 * sub-screens hand back, and the release request. The app's client goes to a local server that
 * records each JSON-RPC call and answers from a table of results by method.
 */
@RunWith(RobolectricTestRunner::class)
class CreateRoleRulesTest {
    private val page = AppPage().apply {
        // The id the new role receives. viewModel() waits for it to show up in uiState.id, and the
        // release sends it back as params.id.
        answers["SystemJsonRpcApi.GetId"] = "\"r1\""
        answers["UserJsonRpcApi.GetMemberAuthentication"] = """{"isAuthenticated":true}"""
        // t2 has an empty type, which is what makes the 其他 group appear after 性格 in
        // characterTypeList.
        answers["ProductJsonRpcApi.FindSystemLikeAndTag"] = """{"likeList":[{"id":"l1","name":"恋爱","sequence":1}],
            "tagList":[{"id":"t1","name":"温柔","type":"性格"},{"id":"t2","name":"猫","type":""}]}"""
        // The third test swaps this answer for null to send the release down its failure path.
        answers["CharacterJsonRpcApi.ReleaseCharacter"] = "\"ok\""
        // The OSS average-hue lookup of the avatar is a GET; everything else is a JSON-RPC POST.
        replies["/avatar.jpg"] = 200 to """{"RGB":"0x112233"}"""
    }

    /**
     * JUnit makes a fresh instance, and with it a fresh AppPage, for each test; this closes that
     * page afterwards.
     */
    @After
    fun tearDown() = page.close()

    /**
     * Tests must start from a loaded form: the client reaches the view model both through the
     * repository and directly, and settle blocks until the id and the grouped character types have
     * arrived.
     */
    private fun viewModel(): CreateRoleViewModel {
        val vm = CreateRoleViewModel(RoleCreateStoreRepository(ApiClient(page.client), page.prefs), page.client)
        page.settle { vm.uiState.value.id.isNotEmpty() && vm.characterTypeList.value.isNotEmpty() }
        return vm
    }

    /**
     * Wraps the callback-style release in a returned string. Success writes "released" and failure
     * writes "failed: " plus its message. The empty starting value is what settle waits to see
     * change.
     */
    private fun release(vm: CreateRoleViewModel): String {
        var outcome = ""
        vm.callJsonRpc("CharacterJsonRpcApi.ReleaseCharacter", { outcome = "released" }, { outcome = "failed: $it" })
        page.settle { outcome.isNotEmpty() }
        return outcome
    }

    /**
     * Fills every field the first test checks in the release params, each within what canSubmit
     * accepts there.
     */
    private fun fillIn(vm: CreateRoleViewModel) {
        vm.setAvatarFile(CreateRoleFile("f1", "https://oss.example/avatar.jpg", "头像"))
        vm.setCroppedFile(CreateRoleFile("f2", "https://oss.example/cover.jpg", "背景图"))
        vm.setNickname("小白")
        // Gender 10 reaches the release as sex 女.
        vm.setGender(10)
        vm.setIntroduction("一只会说话的猫")
        // tagList holds the loaded likes (恋爱), so the release sends them as likePreferenceList
        // with id l1.
        vm.setCharacterTypes(vm.tagList.value)
        // Tags are written straight into the state. The custom tag has an empty id and customBool
        // set, and the release keeps it, so the tag ids go out as t1 and "".
        vm.mutableUiState.value = vm.mutableUiState.value.copy(
            tags = listOf(CreatePersonLabel("t1", "温柔"), CreatePersonLabel("", "傲娇", customBool = true)))
        // Permission 1 goes out as isPublic "1".
        vm.setPermission(1)
    }

    @Test
    fun aNewRoleGetsItsIdAndLabelsThenIsReleasedWithEveryField() {
        val vm = viewModel()
        assertEquals("r1", vm.uiState.value.id)
        assertTrue(vm.uiState.value.norvenoBool)
        assertEquals(listOf("恋爱"), vm.tagList.value.map { it.name })
        // Tags with no type are grouped under 其他, after the typed ones.
        assertEquals(listOf("性格", "其他"), vm.characterTypeList.value.map { it.title })

        fillIn(vm)
        assertTrue(vm.canSubmit())
        runBlocking {
            // Collector index 0 takes the voice picked from the catalogue as JSON. The release
            // then carries its id v9 with toneSource 音色广场.
            CreateRoleNavResultCollector(vm, NavController(RuntimeEnvironment.getApplication()), 0)
                .emit("""{"id":"v9","url":"u","name":"少女音"}""")
        }
        assertEquals("released", release(vm))

        // sent(method) keeps only the recorded calls to that method, and last() is the release
        // just made.
        val params = page.sent("CharacterJsonRpcApi.ReleaseCharacter").last()["params"]!!.jsonObject
        assertEquals("r1", params["id"]!!.jsonPrimitive.content)
        assertEquals("小白", params["name"]!!.jsonPrimitive.content)
        assertEquals("女", params["sex"]!!.jsonPrimitive.content)
        // themeColor is the RGB that the GET on /avatar.jpg answered for the avatar URL set in
        // fillIn.
        assertEquals("0x112233", params["themeColor"]!!.jsonPrimitive.content)
        assertEquals("https://oss.example/avatar.jpg", params["headImg"]!!.jsonObject["path"]!!.jsonPrimitive.content)
        assertEquals("1", params["isPublic"]!!.jsonPrimitive.content)
        assertEquals(listOf("t1", ""), params["tagList"]!!.jsonArray.map { it.jsonObject["id"]!!.jsonPrimitive.content })
        assertEquals(listOf("l1"), params["likePreferenceList"]!!.jsonArray.map { it.jsonObject["id"]!!.jsonPrimitive.content })
        assertEquals("v9", params["characterTone"]!!.jsonObject["id"]!!.jsonPrimitive.content)
        assertEquals("音色广场", params["characterTone"]!!.jsonObject["toneSource"]!!.jsonPrimitive.content)
    }

    @Test
    fun aCraftedVoiceReplacesTheCatalogueVoiceAndTheAgreementResultsSetTheirFlags() {
        val vm = viewModel()
        val nav = NavController(RuntimeEnvironment.getApplication())
        runBlocking {
            // Catalogue voice first, so the crafted voice that follows has something to replace.
            CreateRoleNavResultCollector(vm, nav, 0).emit("""{"id":"v9","name":"少女音"}""")
            // Index 3 takes a crafted voice as a plain string. It clears voice, stores the string
            // in voicePin and sets voiceSource to 捏声音.
            CreateRoleNavResultCollector(vm, nav, 3).emit("捏的声音")
            // Index 6 is fed once per agreement, and the emitted string selects which signed flag
            // turns true.
            CreateRoleNavResultCollector(vm, nav, 6).emit("creatorIncentivePlanSigned")
            CreateRoleNavResultCollector(vm, nav, 6).emit("originalDeclarationSigned")
        }
        assertNull(vm.uiState.value.voice)
        assertEquals("捏的声音", vm.uiState.value.voicePin)
        assertEquals("捏声音", vm.uiState.value.voiceSource)
        assertTrue(vm.creatorIncentivePlanSigned.value)
        assertTrue(vm.originalDeclarationSigned.value)
        fillIn(vm)
        assertEquals("released", release(vm))
        // The tone id sent is the crafted voice's string, not the catalogue id v9.
        val tone = page.calls.last()["params"]!!.jsonObject["characterTone"]!!.jsonObject
        assertEquals("捏的声音", tone["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun aRoleMissingAFieldCannotBeSubmittedAndARefusedReleaseReportsFailure() {
        val vm = viewModel()
        fillIn(vm)
        // A 31-character nickname blocks submission. Each check restores the field afterwards, so
        // only one field is wrong at a time.
        vm.setNickname("名".repeat(31))
        assertFalse(vm.canSubmit())
        vm.setNickname("小白")
        // An empty character-type list also blocks submission.
        vm.setCharacterTypes(emptyList())
        assertFalse(vm.canSubmit())
        vm.setCharacterTypes(vm.tagList.value)
        // A 151-character opening line blocks submission too.
        vm.setOpeningLine("话".repeat(151))
        assertFalse(vm.canSubmit())

        // A null release result makes callJsonRpc call its failure callback with 角色发布失败.
        page.answers["CharacterJsonRpcApi.ReleaseCharacter"] = "null"
        assertEquals("failed: 角色发布失败", release(vm))
    }
}
