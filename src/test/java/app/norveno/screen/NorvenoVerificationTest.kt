package app.norveno.screen

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.repository.BoxRepository
import app.repository.NorvenoRepository
import app.rpc.JsonRpcApi2
import app.rpc.SaveMemberAuthenticationApi
import com.dalmeren.phantombox.navigation.CreateStoryDestination
import com.dalmeren.phantombox.navigation.NorvenoDestination
import com.dalmeren.phantombox.navigation.NorvenoFailDestination
import com.dalmeren.phantombox.screens.my.SettingViewModel
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Real-name verification (J27): the form's fields through their input handlers, the submit button's
 * step (NorvenoActionRunner 0) sends SaveMemberAuthentication; the server's true returns to the page
 * below with "realNameVerified", its false opens the failure page; the settings read the record's review state.
 */
@RunWith(RobolectricTestRunner::class)
class NorvenoVerificationTest {
    private val page = AppPage().apply { answers["UserJsonRpcApi.SaveMemberAuthentication"] = "true" }

    @After
    fun tearDown() = page.close()

    /** The form opened over a page below it, with the name, the ID number (typed as given) and both photos. */
    private fun openFilledForm(idNumber: String): Pair<NorvenoViewModel, NavHostController> {
        val app = RuntimeEnvironment.getApplication()
        val nav = NavHostController(app).apply {
            // The entries' saved state (where the result goes) lives in a view-model store.
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = CreateStoryDestination) {
                composable<CreateStoryDestination> {}
                composable<NorvenoDestination> {}
                composable<NorvenoFailDestination> {}
            }
        }
        nav.navigate(NorvenoDestination)
        val vm = NorvenoViewModel(NorvenoRepository(SaveMemberAuthenticationApi(page.client)))
        NorvenoInputHandler(vm, 0)("张三")
        NorvenoInputHandler(vm, 1)(idNumber)
        // The photos' upload (FileUploader, OSS) is outside this test: their URLs stand in the form.
        vm.mutableState.value = vm.mutableState.value.copy(
            idCardFront = NorvenoPhoto("https://oss.example/front.jpg"),
            idCardBack = NorvenoPhoto("https://oss.example/back.jpg"),
        )
        return vm to nav
    }

    private fun submit(vm: NorvenoViewModel, nav: NavHostController) {
        NorvenoActionRunner(0, vm, nav)()
        page.settle { !nav.currentDestination!!.route!!.endsWith("NorvenoDestination") }
    }

    @Test
    fun aVerifiedFormGoesBackWithTheRealNameFlag() {
        val (vm, nav) = openFilledForm("11010519491231002X")
        submit(vm, nav)

        val call = page.calls.poll()!!
        assertEquals("UserJsonRpcApi.SaveMemberAuthentication", call["method"]!!.jsonPrimitive.content)
        val params = call["params"]!!.jsonObject
        assertEquals("张三", params["name"]!!.jsonPrimitive.content)
        assertEquals("11010519491231002X", params["number"]!!.jsonPrimitive.content)
        assertEquals("https://oss.example/front.jpg", params["frontImgUrl"]!!.jsonPrimitive.content)
        assertEquals("https://oss.example/back.jpg", params["backImgUrl"]!!.jsonPrimitive.content)
        assertTrue(nav.currentDestination!!.route!!.contains("CreateStoryDestination"))
        assertEquals("realNameVerified", nav.currentBackStackEntry!!.savedStateHandle.get<String>("agreementKey"))
    }

    @Test
    fun theIdNumberKeepsDigitsAndAFinalXAndARefusalOpensTheFailurePage() {
        page.answers["UserJsonRpcApi.SaveMemberAuthentication"] = "false"
        // The 18th place takes a digit or X (an x becomes X); nothing is kept past it.
        val (vm, nav) = openFilledForm("11010519491231002x9")
        assertEquals("11010519491231002X", vm.state.value.idCardNumber)
        NorvenoInputHandler(vm, 1)("1101051949123100ab")
        assertEquals("1101051949123100", vm.state.value.idCardNumber)

        submit(vm, nav)
        assertEquals(1, page.calls.size)
        assertTrue(nav.currentDestination!!.route!!.contains("NorvenoFailDestination"))
    }

    @Test
    fun anIdNumberTypedWithSeparatorsIsSentWhole() {
        val (vm, nav) = openFilledForm("110105-19491231-002X")
        submit(vm, nav)
        assertEquals("11010519491231002X", page.calls.poll()!!["params"]!!.jsonObject["number"]!!.jsonPrimitive.content)
    }

    @Test
    fun settingsReadTheRecordsReviewState() {
        page.signIn("u1")
        page.answers["UserJsonRpcApi.GetMemberAuthentication"] = """{"name":"张三","number":"11010519491231002X","state":"已通过"}"""
        val vm = SettingViewModel(page.prefs, BoxRepository(page.prefs, JsonRpcApi2(page.client)))
        page.settle { vm.uiState.value.realNameInfo.state.isNotEmpty() }
        assertEquals("已通过", vm.uiState.value.realNameInfo.state)
    }
}
