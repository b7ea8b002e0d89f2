package app.createrole.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.screens.createRole.CreateRoleFile
import com.dalmeren.phantombox.screens.createRole.CreateRoleLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.testing.AppPage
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

    private fun openPage() {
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
            }
        }
        page.show(activity)
        activity.runOnUiThread { nav.navigate(CreateRoleDestination()) }
        page.settle()
    }
}
