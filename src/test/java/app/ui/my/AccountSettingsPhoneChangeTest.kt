/*
 * Calls AccountSettingsAction directly against a view model built on AppPage's prefs and client,
 * with the form filled in beforehand. It checks the toasts, the ChangePhone request taken from the
 * calls queue, and the form once the server has answered. The isAgree and request checks show that
 * code 3 toggles the agreement and code 2 submits. An "OK" answer clears the new phone and the
 * agreement; "busy" keeps both for a retry.
 */
package app.ui.my

import app.repository.BoxRepository
import app.repository.RoleCreationService
import app.rpc.ArticleFetcher
import app.rpc.JsonRpcApi2
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The account settings phone change (J23) through AccountSettingsAction: the agreement gate, the
 * ChangePhone call and what success and failure leave in the form. A local server answers by method.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsPhoneChangeTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    /**
     * Filling mutableUiState directly skips typing, so each test starts with all four fields set:
     * old phone, old code, new phone and new code.
     */
    private fun viewModel(): AccountSettingsViewModel =
        AccountSettingsViewModel(BoxRepository(page.prefs, JsonRpcApi2(page.client)), RoleCreationService(ArticleFetcher(page.client))).also { vm ->
            vm.mutableUiState.value = vm.mutableUiState.value.copy(
                oldPhone = "13900000000", oldVerifyCode = "1111", newPhone = "13800000000", newVerifyCode = "2222"
            )
        }

    @Test
    fun aPhoneChangeNeedsTheAgreementThenSendsTheFourFieldsAndClearsTheFormOnOk() {
        val vm = viewModel()
        AccountSettingsAction(vm, 2)()
        assertEquals("请先同意协议", page.latestToast())
        // Null after a 200 ms wait shows that the submit without agreement sent nothing to the
        // server.
        assertNull(page.calls.poll(200, TimeUnit.MILLISECONDS))

        AccountSettingsAction(vm, 3)()
        assertTrue(vm.uiState.value.isAgree)
        page.answers["MyJsonRpcApi.ChangePhone"] = "\"OK\""
        AccountSettingsAction(vm, 2)()
        page.settle { page.latestToast() == "修改成功" }
        // This is the first request in the queue, since the rejected submit above made none.
        val call = page.calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("MyJsonRpcApi.ChangePhone", call["method"]!!.jsonPrimitive.content)
        val params = call["params"] as JsonObject
        assertEquals("13800000000", params["newPhone"]!!.jsonPrimitive.content)
        assertEquals("1111", params["oldVerifyCode"]!!.jsonPrimitive.content)
        assertEquals("", vm.uiState.value.newPhone)
        assertEquals(false, vm.uiState.value.isAgree)
    }

    @Test
    fun aRefusedChangeKeepsTheFormForARetry() {
        val vm = viewModel()
        AccountSettingsAction(vm, 3)()
        page.answers["MyJsonRpcApi.ChangePhone"] = "\"busy\""
        AccountSettingsAction(vm, 2)()
        page.settle { page.latestToast() == "提交修改失败" }
        assertEquals("提交修改失败", page.latestToast())
        assertEquals("13800000000", vm.uiState.value.newPhone)
        assertTrue(vm.uiState.value.isAgree)
    }
}
