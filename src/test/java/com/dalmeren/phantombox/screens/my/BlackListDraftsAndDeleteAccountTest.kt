package com.dalmeren.phantombox.screens.my

import android.app.Application
import android.os.Looper
import app.membership.AppPreferences
import app.repository.BoxRepository
import app.rpc.JsonRpcApi2
import com.dalmeren.phantombox.model.BlackUserInfo
import com.dalmeren.phantombox.model.WorkInfo
import com.dalmeren.phantombox.utils.NativeToast
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The blacklist (J25), the drafts (J17) and the delete-account code (J23) through their view models; the app's client goes to a
 * local server that records each call and answers by method.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlackListDraftsAndDeleteAccountTest {
    private val prefs = AppPreferences()
    private lateinit var server: HttpServer
    private val calls = LinkedBlockingQueue<JsonObject>()
    private val answers = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs.init(app)
        NativeToast.initialize(app)
        TtsApiClient.cachedServerTime = 1_000L
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val call = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            calls.add(call)
            val result = answers[call["method"]!!.jsonPrimitive.content] ?: "null"
            val bytes = """{"id":"x","jsonrpc":"2.0","result":$result}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun repository() = BoxRepository(prefs, JsonRpcApi2(TtsApiClient(prefs).also { service ->
        service.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
    }))

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun nextCall() = calls.poll(1, TimeUnit.SECONDS)!!

    /** A parameter as sent; a zero skip may be left out as the default. */
    private fun JsonObject.param(name: String) = (this["params"] as JsonObject)[name]?.jsonPrimitive?.content ?: if (name == "skip") "0" else null

    @Test
    fun theBlacklistPagesOnFromItsRowsAndUnblocksOnlyOnTrue() {
        val vm = BlackListViewModel(repository())
        answers["UserJsonRpcApi.FindBlackListByPage"] =
            """{"list":[{"id":"b1","blackedName":"A"},{"id":"b2","blackedName":"B"}],"hasNext":true}"""
        vm.loadBlackList()
        settle { vm.uiState.value.blackUserList.size == 2 }
        assertEquals("0", nextCall().param("skip"))

        answers["UserJsonRpcApi.FindBlackListByPage"] = """{"list":[{"id":"b3","blackedName":"C"}],"hasNext":false}"""
        vm.loadMore()
        settle { vm.uiState.value.blackUserList.size == 3 }
        assertEquals("2", nextCall().param("skip"))
        assertFalse(vm.uiState.value.hasNext)
        vm.loadMore()
        settle { false }
        assertEquals(null, calls.poll(200, TimeUnit.MILLISECONDS))

        // A refused unblock keeps the row; an accepted one removes it.
        val first = vm.uiState.value.blackUserList.first()
        vm.unblock(first)
        settle { calls.isNotEmpty() }
        assertEquals("b1", nextCall().param("id"))
        assertEquals(3, vm.uiState.value.blackUserList.size)
        answers["UserJsonRpcApi.CancelBlackMember"] = "true"
        vm.unblock(first)
        settle { vm.uiState.value.blackUserList.size == 2 }
        assertEquals(listOf("b2", "b3"), vm.uiState.value.blackUserList.map(BlackUserInfo::id))
    }

    @Test
    fun draftsLoadFromTheFirstPageAndADeleteLeavesWhenTheServerAgrees() {
        val vm = DraftsViewModel(repository())
        answers["MyJsonRpcApi.GetDraftPage"] =
            """{"list":[{"workId":"w1","workType":"角色"},{"workId":"w2"}],"total":2,"hasNext":false}"""
        vm.mutableState.value = vm.mutableState.value.copy(currentPage = 3)
        vm.load()
        settle { vm.state.value.workInfoList.size == 2 }
        val page = nextCall()
        assertEquals("MyJsonRpcApi.GetDraftPage", page["method"]!!.jsonPrimitive.content)
        assertEquals("0", page.param("skip"))
        assertEquals(listOf("w1", "w2"), vm.state.value.workInfoList.map(WorkInfo::workId))
        assertEquals(2, vm.state.value.workNumber)

        answers["MyJsonRpcApi.DeleteMyWorks"] = "true"
        var emptied = 0
        vm.applyWorkChange(false, 1, "delete") { emptied++ }
        settle { vm.state.value.workInfoList.size == 1 }
        val delete = nextCall()
        assertEquals("MyJsonRpcApi.DeleteMyWorks", delete["method"]!!.jsonPrimitive.content)
        assertEquals("w2", delete.param("workId"))
        assertEquals(0, emptied)
        vm.applyWorkChange(false, 0, "delete") { emptied++ }
        settle { emptied > 0 }
        assertEquals(1, emptied)
    }

    @Test
    fun theDeleteAccountCodeGoesToTheStoredMembersPhoneAndTheButtonWaitsForTheWholeCode() {
        prefs.putString("userId", "m9")
        val vm = DeleteAccountPassViewModel(prefs, repository())
        answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m9","phone":"13900000000"}"""
        answers["MyJsonRpcApi.SendDeleteAccountSms"] = "true"
        vm.sendVerificationCode()
        settle { vm.uiState.value.secondTimes > 0 }
        val member = nextCall()
        assertEquals("UserJsonRpcApi.GetMemberInfo", member["method"]!!.jsonPrimitive.content)
        assertEquals("m9", member.param("id"))
        assertEquals("MyJsonRpcApi.SendDeleteAccountSms", nextCall()["method"]!!.jsonPrimitive.content)
        assertEquals("13900000000", vm.uiState.value.userInfo.phone)
        assertTrue(vm.uiState.value.secondTimes in 1..60)

        vm.onIntent("123")
        assertFalse(vm.uiState.value.enabledBtn)
        vm.onIntent("1234")
        assertTrue(vm.uiState.value.enabledBtn)
        assertEquals("1234", vm.uiState.value.verifyCode)
    }
}
