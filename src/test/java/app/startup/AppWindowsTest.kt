/*
 * Starts MainActivity before each test, then calls WindowDialogs from the test thread and waits
 * with page.settle until the window's text shows. Each test records which callback a button ran
 * and checks that the window's text is gone afterwards. The tests cover showGlobalWindow,
 * showOverwriteConfirm and showMyGlobalWindow, and every window is opened and answered in turn on
 * the same started activity.
 */
package app.startup

import app.membership.WindowDialogs
import com.dalmeren.phantombox.MainActivity
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import androidx.compose.ui.text.AnnotatedString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app-wide windows as the started app draws them: a window that a job fills through
 * WindowDialogs shows over the main screen, and each button runs its own step and closes it.
 */
@RunWith(RobolectricTestRunner::class)
class AppWindowsTest {
    private lateinit var page: AppPage

    @Before
    fun setUp() {
        page = AppPage()
        page.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
    }

    @After
    fun tearDown() = page.close()

    @Test
    fun theGlobalWindowRunsTheConfirmedOrTheCancelledStepAndCloses() {
        val ran = mutableListOf<String>()
        // confirmText sets the confirm button's label, and that label is the text clicked next.
        WindowDialogs.showGlobalWindow("确定从头开始开始吗？", "", true, onConfirm = { ran += "confirm" }, confirmText = "确认", onCancel = { ran += "cancel" })
        page.settle { "确定从头开始开始吗？" in page.texts() }
        page.click("确认")
        assertEquals(listOf("confirm"), ran)
        assertFalse("确定从头开始开始吗？" in page.texts())

        // This call leaves confirmText out, and the cancel button is found by its label 取消.
        WindowDialogs.showGlobalWindow("拉黑作者", "", true, onConfirm = { ran += "confirm" }, onCancel = { ran += "cancel" })
        page.settle { "拉黑作者" in page.texts() }
        page.click("取消")
        assertEquals(listOf("confirm", "cancel"), ran)
        assertFalse("拉黑作者" in page.texts())
    }

    @Test
    fun theOverwriteConfirmGeneratesOnlyOnContinue() {
        var generated = 0
        // The lambda counts generations, so a cancel must leave the count at 0.
        WindowDialogs.showOverwriteConfirm { generated++ }
        page.settle { "继续随机生成" in page.texts() }
        page.click("取消")
        assertEquals(0, generated)
        assertFalse("继续随机生成" in page.texts())

        WindowDialogs.showOverwriteConfirm { generated++ }
        page.settle { "继续随机生成" in page.texts() }
        page.click("继续随机生成")
        assertEquals(1, generated)
        assertFalse("继续随机生成" in page.texts())
    }

    @Test
    fun theMyGlobalWindowRunsTheConfirmedOrTheCancelledStepAndCloses() {
        val ran = mutableListOf<String>()
        // A local function lets the same window be opened twice, once for each button. The values
        // 172 and 0 are passed as they stand.
        fun show() = WindowDialogs.showMyGlobalWindow("确认退出登录吗？", AnnotatedString("退出登录后需要重新登录才能使用完整功能"), 172, 0,
            onCancel = { ran += "cancel" }, onConfirm = { ran += "confirm" })
        show()
        page.settle { "确认退出登录吗？" in page.texts() }
        page.click("确定")
        show()
        page.settle { "确认退出登录吗？" in page.texts() }
        page.click("取消")
        // One list is checked after both clicks: confirm came from the first window and cancel
        // from the second.
        assertEquals(listOf("confirm", "cancel"), ran)
        assertFalse("确认退出登录吗？" in page.texts())
    }
}
