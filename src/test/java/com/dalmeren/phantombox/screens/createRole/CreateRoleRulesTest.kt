package com.dalmeren.phantombox.screens.createRole

import android.app.Application
import android.os.Looper
import androidx.navigation.NavController
import app.createrole.ui.CreateRoleNavResultCollector
import app.membership.AppPreferences
import app.repository.RoleCreateStoreRepository
import app.rpc.ApiClient
import com.dalmeren.phantombox.utils.NativeToast
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Creating a role (J8) through CreateRoleViewModel: the loads it starts with, the results the
 * sub-screens hand back, and the release request. The app's client goes to a local server that
 * records each JSON-RPC call and answers from a table of results by method.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateRoleRulesTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private val calls = CopyOnWriteArrayList<JsonObject>()
    private val results = ConcurrentHashMap<String, String>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs.init(app)
        NativeToast.initialize(app)
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        results["SystemJsonRpcApi.GetId"] = "\"r1\""
        results["UserJsonRpcApi.GetMemberAuthentication"] = """{"isAuthenticated":true}"""
        results["ProductJsonRpcApi.FindSystemLikeAndTag"] = """{"likeList":[{"id":"l1","name":"恋爱","sequence":1}],
            "tagList":[{"id":"t1","name":"温柔","type":"性格"},{"id":"t2","name":"猫","type":""}]}"""
        results["CharacterJsonRpcApi.ReleaseCharacter"] = "\"ok\""
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            // The OSS average-hue lookup is a GET; everything else is a JSON-RPC POST.
            val reply = if (exchange.requestMethod == "GET") """{"RGB":"0x112233"}""" else {
                val call = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                calls.add(call)
                """{"id":"x","jsonrpc":"2.0","result":${results[call["method"]!!.jsonPrimitive.content] ?: "null"}}"""
            }
            val bytes = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun viewModel(): CreateRoleViewModel {
        val service = TtsApiClient(prefs)
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        val vm = CreateRoleViewModel(RoleCreateStoreRepository(ApiClient(service), prefs), service)
        settle { vm.uiState.value.id.isNotEmpty() && vm.characterTypeList.value.isNotEmpty() }
        return vm
    }

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun release(vm: CreateRoleViewModel): String {
        var outcome = ""
        vm.callJsonRpc("CharacterJsonRpcApi.ReleaseCharacter", { outcome = "released" }, { outcome = "failed: $it" })
        settle { outcome.isNotEmpty() }
        return outcome
    }

    private fun fillIn(vm: CreateRoleViewModel) {
        vm.setAvatarFile(CreateRoleFile("f1", "https://oss.example/avatar.jpg", "头像"))
        vm.setCroppedFile(CreateRoleFile("f2", "https://oss.example/cover.jpg", "背景图"))
        vm.setNickname("小白")
        vm.setGender(10)
        vm.setIntroduction("一只会说话的猫")
        vm.setCharacterTypes(vm.tagList.value)
        vm.mutableUiState.value = vm.mutableUiState.value.copy(
            tags = listOf(CreatePersonLabel("t1", "温柔"), CreatePersonLabel("", "傲娇", customBool = true)))
        vm.setZero(1)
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
            CreateRoleNavResultCollector(vm, NavController(RuntimeEnvironment.getApplication()), 0)
                .emit("""{"id":"v9","url":"u","name":"少女音"}""")
        }
        assertEquals("released", release(vm))

        val params = calls.last { it["method"]!!.jsonPrimitive.content == "CharacterJsonRpcApi.ReleaseCharacter" }["params"]!!.jsonObject
        assertEquals("r1", params["id"]!!.jsonPrimitive.content)
        assertEquals("小白", params["name"]!!.jsonPrimitive.content)
        assertEquals("女", params["sex"]!!.jsonPrimitive.content)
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
            CreateRoleNavResultCollector(vm, nav, 0).emit("""{"id":"v9","name":"少女音"}""")
            CreateRoleNavResultCollector(vm, nav, 3).emit("捏的声音")
            CreateRoleNavResultCollector(vm, nav, 6).emit("creatorIncentivePlanSigned")
            CreateRoleNavResultCollector(vm, nav, 6).emit("originalDeclarationSigned")
        }
        assertNull(vm.uiState.value.voice)
        assertEquals("捏的声音", vm.uiState.value.voicePin)
        assertEquals("捏声音", vm.uiState.value.voiceSource)
        assertTrue(vm.isGenerating.value)
        assertTrue(vm.isUploading.value)
        fillIn(vm)
        assertEquals("released", release(vm))
        val tone = calls.last()["params"]!!.jsonObject["characterTone"]!!.jsonObject
        assertEquals("捏的声音", tone["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun aRoleMissingAFieldCannotBeSubmittedAndARefusedReleaseReportsFailure() {
        val vm = viewModel()
        fillIn(vm)
        vm.setNickname("名".repeat(31))
        assertFalse(vm.canSubmit())
        vm.setNickname("小白")
        vm.setCharacterTypes(emptyList())
        assertFalse(vm.canSubmit())
        vm.setCharacterTypes(vm.tagList.value)
        vm.setOpeningLine("话".repeat(151))
        assertFalse(vm.canSubmit())

        results["CharacterJsonRpcApi.ReleaseCharacter"] = "null"
        assertEquals("failed: 角色发布失败", release(vm))
    }
}
