package app.createrole.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.mysound.ui.MySoundScreen
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.MySoundDestination
import com.dalmeren.phantombox.navigation.SelectVoiceDestination
import com.dalmeren.phantombox.screens.createRole.CreateRoleFile
import com.dalmeren.phantombox.screens.createRole.CreateRoleLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The create-role page (J8) as the route table draws it, with the app's own Koin start. */
@RunWith(RobolectricTestRunner::class)
class CreateRolePageTest {
    private val page = AppPage()
    private lateinit var nav: NavHostController
    private lateinit var vm: CreateRoleViewModel

    @After
    fun tearDown() = page.close()

    /**
     * The page shows its bar, the form without an avatar and the publish bar; publishing an empty
     * role is refused with the first rule not met, and the page stays.
     */
    @Test
    fun theEmptyFormDrawsAndPublishingAsksForTheAvatarFirst() {
        openPage()

        val shown = page.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("创建角色", "上传形象", "角色名称", "角色介绍", "去发布")))
        page.click("去发布")
        assertEquals("请先上传用户形象", page.latestToast())
        assertTrue(nav.currentDestination!!.route!!.contains("CreateRoleDestination"))
    }

    /** Back on an empty form (CreateRoleBackHandler) saves nothing: the page closes and asks home to show. */
    @Test
    fun leavingAnEmptyFormClosesThePageAndAsksTheHomePageToReturnHome() {
        openPage()
        page.click("返回")
        assertEquals("home", nav.currentDestination!!.route)
        val home = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals(true, home.get<Boolean>("return_from_create"))
        assertEquals(true, home.get<Boolean>("return_to_home"))
    }

    /**
     * "去发布" on a filled form (RoleActionLambda kind 2, images already stored): ReleaseCharacter
     * goes out once, the page says so and closes, asking home to show.
     */
    @Test
    fun aFilledFormIsReleasedAndThePageGoesBackHome() {
        page.answers["CharacterJsonRpcApi.ReleaseCharacter"] = "\"ok\""
        openPage()
        vm.setAvatarFile(CreateRoleFile("f1", "https://oss.example/avatar.jpg", "头像"))
        vm.setCroppedFile(CreateRoleFile("f2", "https://oss.example/cover.jpg", "背景图"))
        vm.setNickname("小白")
        vm.setGender(10)
        vm.setIntroduction("一只会说话的猫")
        vm.setCharacterTypes(listOf(CreateRoleLabel("l1", "恋爱")))
        page.settle()

        page.click("去发布")
        page.settle { nav.currentDestination?.route == "home" }
        assertEquals("角色发布成功", page.latestToast())
        assertEquals(1, page.sent("CharacterJsonRpcApi.ReleaseCharacter").size)
        assertEquals(true, nav.currentBackStackEntry!!.savedStateHandle.get<Boolean>("return_to_home"))
    }

    /**
     * 编辑 on a work (CreateRoleDestination "edit" with the work's id): the form loads the role's saved
     * values (CharacterJsonRpcApi.GetCharacterByIdForEdit, CoroutineTaskLambda kind 4).
     */
    @Test
    fun editingARoleOpensTheFormWithItsSavedValues() {
        page.answers["CharacterJsonRpcApi.GetCharacterByIdForEdit"] = """{"id":"w1","name":"小白","sex":"女","setting":"住在书店",
            "description":"一只会说话的猫","headImg":{"id":"f1","path":"https://oss.example/a.jpg"},"isPublic":20,
            "tagList":[{"id":"t1","name":"温柔","isSystem":true}],"likePreferenceList":[{"id":"l1"}],
            "characterTone":{"id":"v9","toneSource":"音色广场"}}"""
        openPage(CreateRoleDestination("Create-Role-Edit", "w1", "edit"))
        page.settle { "音色：v9" in page.texts() }

        val fields = page.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        assertTrue(fields.toString(), fields.containsAll(listOf("小白", "一只会说话的猫", "住在书店")))
        assertEquals("w1", (page.sent("CharacterJsonRpcApi.GetCharacterByIdForEdit").single()["params"] as JsonObject)["id"]!!.jsonPrimitive.content)
        val state = vm.uiState.value
        assertEquals(listOf(10, 20, "f1"), listOf(state.gender, state.permission, state.avatar?.id))
        assertEquals(listOf("t1", "l1"), listOf(state.tags.single().id, state.characterTypes.single().id))
    }

    /** 我的音色 on a role without a voice: the voice confirmed there comes back to the form, not past it. */
    @Test
    fun aVoiceConfirmedInMyVoicesComesBackToTheForm() {
        page.answers["ToneJsonRpcApi.FindUserPersonalTonePage"] = """{"hasNext":false,"total":1,"list":[{"characterName":"星夜之声",
            "id":"t1","sequence":1,"urlPath":"a","voiceURL":"v","toneParam":{"pitch":0,"speed":1.0,"voice_id":"v1"}}]}"""
        openPage()
        page.click("我的音色")
        page.settle { "星夜之声" in page.texts() }
        page.click("星夜之声")
        page.click("确 认")
        page.settle { "音色：星夜之声" in page.texts() }
        assertEquals("t1", vm.uiState.value.voice?.id)
    }

    private fun openPage(destination: CreateRoleDestination = CreateRoleDestination()) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") {}
                composable<CreateRoleDestination> {
                    val route = it.toRoute<CreateRoleDestination>()
                    vm = koinViewModel()
                    CreateRoleScreen(nav, route.source, route.id, route.page)
                }
                composable<SelectVoiceDestination> {}
                composable<MySoundDestination> { MySoundScreen(nav, "", it.toRoute<MySoundDestination>().soundId) }
            }
        }
        page.show(activity)
        activity.runOnUiThread { nav.navigate(destination) }
        page.settle()
    }
}
