package com.dalmeren.phantombox.screens.welraTro

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.tracking.Base64Cache
import app.welratro.ui.WelraTroScreen
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.io.encoding.Base64

/**
 * The avatar page (WelraTro) opened from the create page: 立即生成 saves the draft and asks the
 * agent for an image, which fills the sheet; 选择这张 on a tapped image downloads it and hands it
 * back to the create page (welraTro_selectId, welraTro_imageId, welraTro_imageIdAvatar).
 */
@RunWith(RobolectricTestRunner::class)
class AvatarPickTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun aGeneratedImagePickedInTheSheetGoesBackToTheCreatePage() {
        page.answers["LmJsonRpcApi.FindCreateImageConfigList"] = """[{"id":"s1","coverUrl":"c1","title":"3D"}]"""
        page.answers["RightsJsonRpcApi.GetMemberRights"] = "7"
        page.answers["CharacterJsonRpcApi.SaveDraftCharacter"] = "\"r1\""
        val image = "${page.address}/g1-aigc.png"
        page.replies["/api/v1/agent"] = 200 to """{"code":0,"message":"","data":"$image"}"""
        page.replies["/g1-aigc.png"] = 200 to "png"
        Base64Cache.put("role_1", Json.encodeToString(CreateRoleUiState.serializer(), CreateRoleUiState(id = "r1", gender = 10)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "create") {
                composable("create") { Text("create") }
                composable("welraTro") { WelraTroScreen(null, nav, "role_1", null, null, null) }
            }
        }
        page.show(activity)
        nav.navigate("welraTro")
        page.settle { "【绘图次数】剩余7次" in page.texts() }
        page.type("银发少女")
        page.click("立即生成")
        page.settle { "内容由AI生成" in page.texts() && "选择这张" in page.texts() }

        page.click("内容由AI生成")
        page.click("选择这张")
        page.settle { "create" in page.texts() }
        val handed = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals(image, handed.get<String>("welraTro_selectId"))
        val png = "data:image/png;base64," + Base64.encode("png".toByteArray())
        assertEquals(png, Base64Cache.take(handed.get<String>("welraTro_imageId")!!))
        // The avatar is the image cut to the 312 x 555 box, a JPEG (its base64 opens with /9j/).
        assertTrue(Base64Cache.take(handed.get<String>("welraTro_imageIdAvatar")!!)!!.startsWith("data:image/png;base64,/9j/"))
    }
}
