/*
 * Builds AgreementViewModel by hand over ArticleFetcher on AppPage's client, with no UI, and
 * checks both the request it sends and the text it keeps.
 */
package com.dalmeren.phantombox.screens.agreement

import app.repository.RoleCreationService
import app.rpc.ArticleFetcher
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reading an agreement (J22): the page asks for the agreement by its title and shows the text the server keeps. */
@RunWith(RobolectricTestRunner::class)
class AgreementLoadTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun theAgreementTextIsLoadedByItsTitle() {
        page.answers["OperationsJsonRpcApi.GetSystemArticleByState"] = """{"content":"<p>原创声明</p>","id":"a1","title":"原创声明书","type":"原创声明书"}"""
        val vm = AgreementViewModel(RoleCreationService(ArticleFetcher(page.client)))
        vm.fetchAgreement("原创声明书")
        // The fetch is asynchronous, so the test waits until the state holds some text.
        page.settle { vm.uiState.value.agreement.isNotEmpty() }
        assertEquals("<p>原创声明</p>", vm.uiState.value.agreement)
        // Only one request was made, so the first recorded call is the article fetch.
        val call = page.calls.poll()!!
        assertEquals("OperationsJsonRpcApi.GetSystemArticleByState", call["method"]!!.jsonPrimitive.content)
        assertEquals("原创声明书", call["params"]!!.jsonObject["type"]!!.jsonPrimitive.content)
    }
}
