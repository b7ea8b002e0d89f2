package com.dalmeren.phantombox.screens.my

import com.dalmeren.phantombox.MainActivity
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * 我的 → 设置 → 关于崽在 → 当前版本 in the started app: the check asks the server for the latest
 * version with the installed one, and a newer one shows in the root's window.
 */
@RunWith(RobolectricTestRunner::class)
class AboutUsVersionTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun aNewerVersionShowsTheUpdateDialog() {
        page.signIn("m1")
        page.answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m1","name":"Ann","isSelf":true}"""
        page.answers["SystemJsonRpcApi.CheckForUpdate"] = """{"androidVersion":"7","androidDownloadUrl":"http://dl.example/app.apk"}"""
        page.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        page.click("我的")
        page.settle { "Ann" in page.texts() }
        page.click("设置")
        page.click("关于崽在")
        page.click("当前版本")
        page.settle { "更新最新版本" in page.texts() }
        assertTrue(page.texts().toString(), "点击下载更新v7版本" in page.texts())
        assertEquals("安卓", page.sent("SystemJsonRpcApi.CheckForUpdate").single()["params"]!!.jsonObject["platformType"]!!.jsonPrimitive.content)
    }
}
