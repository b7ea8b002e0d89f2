/*
 * Composes the edit page over a placeholder home route so the page can leave. The app's
 * FileUploader points at a local HTTP server that answers every request with 200 and records its
 * method and path. The avatar test picks a file through the gallery intent and checks the object
 * key the upload used. It then checks that the profile save carries a path ending in that key. A
 * request interceptor holds the save until the page's view-model scope is cancelled, so the test
 * passes only if the save outlives that scope. The second test types into the nickname field.
 */
package app.ui.my

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.model.OSSConfig
import com.dalmeren.phantombox.navigation.AppNavigationDestination
import com.dalmeren.phantombox.navigation.EditMineDestination
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.testing.AppPage
import com.dalmeren.phantombox.utils.FileUploader
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestPipeline
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.job
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

/**
 * Edit profile (J19) as its route draws it, opened over another page: a picked avatar goes up to OSS and 保存 sends it
 * as the headImg, a save that goes on after the page has left.
 */
@RunWith(RobolectricTestRunner::class)
class EditMineAvatarTest {
    private val page = AppPage()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * One entry per request the local store received, written as "METHOD path".
     */
    private val stored = LinkedBlockingQueue<String>()

    /** Stores objects as OSS does: each PUT is answered 200. */
    private val oss = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The body is drained before replying; a length of -1 tells the exchange that no response
        // body follows.
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            stored.add("${exchange.requestMethod} ${exchange.requestURI.path}")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun tearDown() {
        oss.stop(0)
        page.close()
    }

    @Test
    fun aPickedAvatarIsUploadedAndSavedWithTheProfile() {
        page.answers["UserJsonRpcApi.GetMemberProfile"] = """{"id":"m1","name":"Old","sex":"男生","headImg":{"path":"https://oss.example/old.jpg"}}"""
        page.answers["ProductJsonRpcApi.FindLikePreferencesList"] = "[]"
        page.answers["UserJsonRpcApi.SaveMemberBaseInfo"] = "true"
        GlobalContext.get().get<FileUploader>().initialize(OSSConfig("http://127.0.0.1:${oss.address.port}", "id", "secret"), activity)
        lateinit var vm: EditMineViewModel
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            // The start route is a plain empty page, so EditMineDestination is pushed above it and
            // can be popped.
            NavHost(nav, startDestination = AppNavigationDestination("home")) {
                composable<AppNavigationDestination> {}
                composable<EditMineDestination> {
                    // Captured inside the composable so the test reads the same instance's state
                    // and scope.
                    vm = koinViewModel()
                    EditMineScreen(nav)
                }
            }
        }
        page.show(activity)
        nav.navigate(EditMineDestination)
        page.settle { vm.state.value.mineInfo.name == "Old" }

        // The camera button on the avatar has no label: it is the smallest tappable node shown.
        page.nodes().filter { SemanticsActions.OnClick in it.config && it.size.width > 0 }.minBy { it.size.width }.config[SemanticsActions.OnClick].action!!()
        page.settle { "从相册选择" in page.texts() }
        page.click("从相册选择")
        // The gallery choice starts an activity for result; Robolectric records that intent, and
        // it is answered below with a file Uri.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // Three bytes are enough, since only the upload and the key it used are checked.
        val picked = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The folder carries the member id m1 from the profile answer.
        page.settle(200) { vm.state.value.mineInfo.headImg.path.contains("/ikun/headImg_m1/") }

        // single() checks that exactly one object was stored; removing the method and first path
        // segment leaves a key such as "ikun/headImg_m1/<digits>.jpg".
        val key = stored.single().removePrefix("PUT /phantombox/")
        assertTrue(key, key.matches(Regex("ikun/headImg_m1/\\d+\\.jpg")))
        // The save's request waits until the page has left and its view model is cleared.
        val left = CompletableDeferred<Unit>()
        // Every request from the page's client suspends in the Before phase until left completes.
        page.client.httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) { left.await() }
        page.click("保存")
        // A cancelled job on viewModelScope means the view model was cleared, so 保存 has closed the
        // page while its request is still held.
        page.settle { vm.viewModelScope.coroutineContext.job.isCancelled }
        left.complete(Unit)
        page.settle { page.sent("UserJsonRpcApi.SaveMemberBaseInfo").isNotEmpty() }
        val saved = page.sent("UserJsonRpcApi.SaveMemberBaseInfo").single()["params"]!!.jsonObject["headImg"]!!.jsonObject
        // The saved headImg path must end with the exact key stored on the server.
        assertTrue(saved.toString(), saved["path"]!!.jsonPrimitive.content.endsWith("/$key"))
    }

    @Test
    fun theNicknameFieldKeepsItsFocusAndTakesTheTypedName() {
        page.answers["UserJsonRpcApi.GetMemberProfile"] = """{"id":"m1","name":"Old","sex":"男生"}"""
        page.answers["ProductJsonRpcApi.FindLikePreferencesList"] = "[]"
        // No NavHost is needed, because nothing in this test navigates.
        activity.setContent { EditMineScreen(rememberNavController()) }
        page.show(activity)
        // The nickname is the page's first text field.
        fun nickname() = page.nodes().first { SemanticsActions.SetText in it.config }
        // Waits until the loaded profile has put the old name into the field.
        page.settle { nickname().config.getOrNull(SemanticsProperties.EditableText)?.text == "Old" }

        nickname().config[SemanticsActions.RequestFocus].action!!()
        page.settle()
        assertEquals(true, nickname().config.getOrNull(SemanticsProperties.Focused))
        page.type("New")
        assertEquals("New", nickname().config.getOrNull(SemanticsProperties.EditableText)?.text)
        // The counter follows the text length: 3 characters of 20.
        assertTrue(page.texts().toString(), "3/20" in page.texts())
    }
}
