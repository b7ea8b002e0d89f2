/*
 * Drives WelraTroScreen inside a two-route NavHost so that its results land on the createRole
 * entry's saved state, with AppPage answering the RPC calls and the agent endpoint. open() stores
 * the role in Base64Cache under "role", the same key the screen is given, then navigates to the
 * page and waits for the drawing count to load. The first test checks the empty-description guard,
 * the draft call, the agent post and the values handed back. The second puts a local HTTP server
 * behind FileUploader and checks that both inline images are stored and that the draft refers to
 * both.
 */
package app.welratro.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.tracking.Base64Cache
import com.dalmeren.phantombox.model.OSSConfig
import com.dalmeren.phantombox.screens.createRole.CreateRoleFile
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.testing.AppPage
import com.dalmeren.phantombox.utils.FileUploader
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

/**
 * The avatar page (WelraTro) opened from the create page with a role: "立即生成" saves the role as a
 * draft, asks the agent to draw it (genImage) and hands the page's choices back to the create page.
 */
@RunWith(RobolectricTestRunner::class)
class WelraTroGeneratePageTest {
    /**
     * A fresh AppPage per test; tearDown closes it.
     */
    private val page = AppPage()
    /**
     * Assigned inside setContent, so it can only be read after open() has composed.
     */
    private lateinit var nav: NavHostController

    @After
    fun tearDown() = page.close()

    /** The page opened from the create page with this role, the server answering its calls; [prepare] sees the activity first. */
    private fun open(role: CreateRoleUiState, prepare: (ComponentActivity) -> Unit = {}) {
        page.signIn("u1")
        // The single style s1 is the one the page sends as styleID.
        page.answers["LmJsonRpcApi.FindCreateImageConfigList"] = """[{"id":"s1","coverUrl":"c1","title":"3D"}]"""
        // The rights answer 7 is the count that the settle at the end of open() waits for.
        page.answers["RightsJsonRpcApi.GetMemberRights"] = "7"
        // The draft save answers with the JSON string "r1", the id the agent request later
        // carries.
        page.answers["CharacterJsonRpcApi.SaveDraftCharacter"] = "\"r1\""
        page.replies["/api/v1/agent"] = 200 to """{"code":0,"message":"","data":"ok"}"""
        // This must be stored before composition, because the screen reads the role by the key
        // "role" passed as its third argument.
        Base64Cache.put("role", Json.encodeToString(CreateRoleUiState.serializer(), role))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Runs before setContent, so anything it sets up, such as the uploader in the second test,
        // is ready when the screen first composes.
        prepare(activity)
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "createRole") {
                // An empty start destination gives welraTro a previous back stack entry whose
                // savedStateHandle receives the page's choices.
                composable("createRole") {}
                composable("welraTro") { WelraTroScreen("Create-Role-Add", nav, "role", null, null, null) }
            }
        }
        page.show(activity)
        // The navigation runs on the UI thread, after the activity is shown.
        activity.runOnUiThread { nav.navigate("welraTro") }
        // Tests begin only once the rights count is on screen, which means the page's first load
        // has finished.
        page.settle { "【绘图次数】剩余7次" in page.texts() }
    }

    @Test
    fun generatingSavesTheDraftThenAsksTheAgentForTheAvatar() {
        open(CreateRoleUiState(id = "r1", nickname = "小白", gender = 10))

        page.click("立即生成")
        // With no description, the tap only shows a toast, and single() below confirms that it
        // saved no draft.
        assertEquals("请先输入描述", page.latestToast())
        page.type("银发")
        page.click("立即生成")
        // The agent post comes last, so once it is seen the draft call has been recorded too.
        page.settle { page.posted.isNotEmpty() }

        val draft = page.sent("CharacterJsonRpcApi.SaveDraftCharacter").single()["params"]!!.jsonObject
        assertEquals("小白", draft["name"]!!.jsonPrimitive.content)
        // The role's gender 10 goes out as "女".
        assertEquals("女", draft["sex"]!!.jsonPrimitive.content)
        val gen = page.posted.single()["toolModeParams"]!!.jsonObject
        assertEquals("genImage", gen["operationType"]!!.jsonPrimitive.content)
        val params = gen["genImgParams"]!!.jsonObject
        assertEquals(listOf("女", "s1", "银发", "r1"), listOf("sex", "styleID", "userPrompt", "id").map { params[it]!!.jsonPrimitive.content })
        // The page sends isNew as true for the agent request.
        assertTrue(params["isNew"]!!.jsonPrimitive.boolean)
        // The create page gets the description and style back under welraTro_ keys in its saved
        // state.
        val createPage = nav.previousBackStackEntry!!.savedStateHandle
        assertEquals("银发", createPage.get<String>("welraTro_description"))
        assertEquals("s1", createPage.get<String>("welraTro_selectedStyleId"))
    }

    /** A role whose avatar and cropped avatar are still data: URIs: both go up to OSS and the draft is saved with both stored URLs. */
    @Test
    fun inlineAvatarsAreUploadedAndTheDraftIsSavedWithBothUrls() {
        // The handler runs on the server's thread, so the stored keys are collected in a
        // thread-safe queue.
        val stored = LinkedBlockingQueue<String>()
        // Port 0 lets the system pick a free port, which is read back later from oss.address.
        val oss = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.requestBody.readBytes()
                // Each request path, without its "/phantombox/" prefix, is recorded as the stored
                // object key.
                stored.add(exchange.requestURI.path.removePrefix("/phantombox/"))
                // A length of -1 sends an empty body with the 200.
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        val role = CreateRoleUiState(
            id = "r1", nickname = "小白", gender = 10,
            avatar = CreateRoleFile(url = "data:image/png;base64,iVBORw0KGgo="),
            avatarCropping = CreateRoleFile(url = "data:image/jpeg;base64,/9j/4AAQ"),
        )
        // The uploader is pointed at the local server before the screen composes.
        open(role) { GlobalContext.get().get<FileUploader>().initialize(OSSConfig("http://127.0.0.1:${oss.address.port}", "id", "secret"), it) }
        page.type("银发")
        page.click("立即生成")
        page.settle { page.sent("CharacterJsonRpcApi.SaveDraftCharacter").isNotEmpty() }
        // The server is stopped once the draft has been sent, because by then both uploads have
        // been received.
        oss.stop(0)

        val draft = page.sent("CharacterJsonRpcApi.SaveDraftCharacter").single()["params"]!!.jsonObject
        val avatar = draft["headImg"]!!.jsonObject["path"]!!.jsonPrimitive.content
        val cropped = draft["backgroundImg"]!!.jsonObject["path"]!!.jsonPrimitive.content
        assertEquals(2, stored.size)
        // Each URL in the draft must end with a key that was stored under its own folder.
        assertTrue(avatar, stored.any { it.startsWith("avatar/avatar/") && avatar.endsWith("/$it") })
        assertTrue(cropped, stored.any { it.startsWith("avatar/avatarCropping/") && cropped.endsWith("/$it") })
    }
}
