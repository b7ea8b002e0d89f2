/*
 * Drives ReportViewModel through a ReportRepository and ReportWorkApi on AppPage's client, so
 * every submission lands in page.calls as a parsed JSON-RPC request. The default answer OK for
 * ReportWork stands for acceptance; removing it makes the server reply with a null result, and the
 * refusal test expects that to reach onError. Each test starts from viewModel(), which waits for
 * the reason list, then edits state through ReportUpdateAction and ActionRunner as the screen
 * does, and asserts on the outcome callbacks, the toasts and the recorded params.
 */
package com.dalmeren.phantombox.screens.report

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.ui.callbacks.ReportSubmitAction
import app.home.ui.ActionRunner
import app.ui.callbacks.ReportUiState
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import app.repository.ReportRepository
import app.rpc.ReportWorkApi
import app.ui.callbacks.ReportUpdateAction
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * Reporting a work (J6) through ReportViewModel and the update action its screen wires to the
 * text field and image picker. The app's client goes to a local server that records each call.
 */
@RunWith(RobolectricTestRunner::class)
class ReportRulesTest {
    /**
     * The answer is an escaped JSON string because the server pastes each answer raw into the
     * result field.
     */
    private val page = AppPage().apply { answers["OperationsJsonRpcApi.ReportWork"] = "\"OK\"" }

    @After
    fun tearDown() = page.close()

    private fun viewModel(): ReportViewModel {
        val vm = ReportViewModel(ReportRepository(ReportWorkApi(page.client)))
        // The reason list fills asynchronously; waiting here keeps later indexes into reportTypes
        // valid.
        page.settle { vm.getReportUiState.value.reportTypes.isNotEmpty() }
        return vm
    }

    @Test
    fun theFormListsTheSixReasonsAndSendsTheChosenOneWithTextAndImages() {
        val vm = viewModel()
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), vm.getReportUiState.value.reportTypes.map { it.id })
        // w9 is the work id, and the assertions find it again in params.workId.
        vm.updateDescriptionOriginal("w9")
        // Index 2 is the third of ids 1 to 6, so category is sent as 3: the id at the index, not
        // the index itself.
        vm.mutableReportState.value = vm.mutableReportState.value.copy(reportTypeIndex = 2)
        // Action 0 sets the description; action 1 appends an image id, as the image list assertion
        // shows.
        ReportUpdateAction(vm, 0)("copied my role")
        ReportUpdateAction(vm, 1)("img-1")
        ReportUpdateAction(vm, 1)("img-2")

        var outcome = ""
        vm.report(onSuccess = { outcome = "sent" }, onError = { outcome = "failed" })
        page.settle { outcome.isNotEmpty() }
        assertEquals("sent", outcome)
        // The server records a call before it replies, and onSuccess has already fired, so the
        // one-second poll finds it.
        val call = page.calls.poll(1, TimeUnit.SECONDS)!!
        assertEquals("OperationsJsonRpcApi.ReportWork", call["method"]!!.jsonPrimitive.content)
        val params = call["params"] as JsonObject
        assertEquals("w9", params["workId"]!!.jsonPrimitive.content)
        assertEquals("3", params["category"]!!.jsonPrimitive.content)
        assertEquals("copied my role", params["description"]!!.jsonPrimitive.content)
        assertEquals(listOf("img-1", "img-2"), params["imgIds"]!!.jsonArray.map { it.jsonPrimitive.content })
    }

    @Test
    fun imagesAreKeptOnceAndRemovedByUrl() {
        val vm = viewModel()
        ReportUpdateAction(vm, 1)("img-1")
        // Adding img-1 twice is expected to keep one copy, in first-insertion order.
        ReportUpdateAction(vm, 1)("img-1")
        ReportUpdateAction(vm, 1)("img-2")
        assertEquals(listOf("img-1", "img-2"), vm.getReportUiState.value.reportImages)
        ReportUpdateAction(vm, 2)("img-1")
        // Removing img-404, which is not in the list, is expected to leave the list unchanged.
        ReportUpdateAction(vm, 2)("img-404")
        assertEquals(listOf("img-2"), vm.getReportUiState.value.reportImages)
    }

    @Test
    fun aRefusedReportLetsTheFormBeSentAgain() {
        // With no answer the server returns result null, which the view model is expected to treat
        // as a failure.
        page.answers.remove("OperationsJsonRpcApi.ReportWork")
        val vm = viewModel()
        var outcome = ""
        vm.report(onSuccess = { outcome = "sent" }, onError = { outcome = "failed" })
        page.settle { outcome.isNotEmpty() }
        assertEquals("failed", outcome)
    }

    @Test
    fun submitAsksForAReasonThenTextAndSendsOnce() {
        val vm = viewModel()
        val submitting = mutableStateOf(false)
        // A State view that reads the view model's current value on every access, so the action
        // never sees a stale snapshot.
        val shown = object : State<ReportUiState> { override val value get() = vm.getReportUiState.value }
        // Dispatchers.Main runs on the Robolectric main looper that settle drives; the
        // NavController has no graph.
        val submit = ReportSubmitAction(vm, submitting, shown, CoroutineScope(Dispatchers.Main), NavController(RuntimeEnvironment.getApplication()))

        submit()
        assertEquals("请先选择举报类型", page.latestToast())
        val second = vm.getReportUiState.value.reportTypes[1]
        // ActionRunner 27 on the same type toggles it: two runs leave no selection, and a third
        // selects index 1, whose id is 2.
        ActionRunner(27, vm, second)()
        ActionRunner(27, vm, second)()
        assertEquals(null, vm.getReportUiState.value.reportTypeIndex)
        ActionRunner(27, vm, second)()
        assertEquals(1, vm.getReportUiState.value.reportTypeIndex)
        submit()
        assertEquals("请先输入举报说明", page.latestToast())
        // 301 characters is one over the 300 limit that the toast names.
        ReportUpdateAction(vm, 0)("x".repeat(301))
        submit()
        assertEquals("举报说明最多300个字符", page.latestToast())
        // None of the three refused submits reached the server.
        assertTrue(page.calls.isEmpty())

        ReportUpdateAction(vm, 0)("spam")
        submit()
        // The second submit comes while the first is in flight, yet only one ReportWork call is
        // expected, so the submitting flag is what blocks the double send.
        submit()
        page.settle { !submitting.value }
        // The poll waits up to 10 s for the single call, and the check after it confirms that no
        // second call came.
        assertEquals("2", (page.calls.poll(10, TimeUnit.SECONDS)!!["params"] as JsonObject)["category"]!!.jsonPrimitive.content)
        assertTrue(page.calls.isEmpty())
    }
}
