package com.dalmeren.phantombox.screens.messages.subpage

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.comment.ui.SysInformScreen
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The system notices page (J20) as the route table draws it: its Java top bar's title over the
 * rows ItemsLambda draws for the first page of notices. (Its own class: a second Compose page in
 * the same JVM after the comments page never drew its rows.)
 */
@RunWith(RobolectricTestRunner::class)
class SysInformPageTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun noticesPageShowsItsTitleAndTheFirstNotices() {
        lateinit var vm: SysInformViewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SysInformScreen(rememberNavController()); vm = koinViewModel() }
        page.show(activity)
        // The first page loads off the main thread: wait for it before reading the rows.
        page.settle(steps = 300) { vm.uiState.value.sysInform.isNotEmpty() }
        page.settle()
        val first = vm.uiState.value.sysInform.first()
        assertTrue("系统通知" in page.texts() && first.title in page.texts())
    }
}
