package com.dalmeren.phantombox.screens.messages.subpage

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import app.comment.ui.SysInformScreen
import app.repository.AttentionRepository2
import app.rpc.NotificationGenerator
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The system notices page (J20) as the route table draws it: its Java top bar's title over the
 * rows ItemsLambda draws for the first page of notices. (Its own class: a second Compose page in
 * the same JVM after the comments page never drew its rows.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SysInformPageTest {
    @After
    fun tearDown() = stopKoin().let { }

    @Test
    fun noticesPageShowsItsTitleAndTheFirstNotices() {
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        lateinit var vm: SysInformViewModel
        stopKoin()
        startKoin { modules(module { viewModel { SysInformViewModel(AttentionRepository2(NotificationGenerator())).also { vm = it } } }) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SysInformScreen(rememberNavController()) }
        repeat(4) { idle(900) }
        // The first page loads off the main thread: wait for it (real time) before reading the rows.
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.uiState.value.sysInform.isEmpty() && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
        idle(900)
        val first = vm.uiState.value.sysInform.first()
        val root = root(activity)
        assertTrue(has(root, "系统通知") && has(root, first.title))
    }

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun root(activity: ComponentActivity): SemanticsNode {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        return (view as ViewRootForTest).semanticsOwner.rootSemanticsNode
    }

    private fun has(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any { has(it, text) }

}
