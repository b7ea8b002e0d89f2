package com.dalmeren.phantombox.screens.messages.subpage

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.comment.ui.CommentScreen
import app.repository.AttentionQueryRepository
import app.rpc.FakeCommentLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The comments page (J20) as the route table draws it: its Java top bar with the title and the
 * back button of BackButtonContent, and the first page of comments; back leaves the page, back to the page below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentPageTest {
    @After
    fun tearDown() = stopKoin().let { }

    @Test
    fun commentsPageShowsItsFirstCommentsAndBackLeavesIt() {
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        stopKoin()
        startKoin { modules(module { viewModel { CommentViewModel(AttentionQueryRepository(FakeCommentLoader())) } }) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "messages") {
                composable("messages") { Text("messages") }
                composable("comments") { CommentScreen(nav) }
            }
        }
        idle()
        nav.navigate("comments")
        repeat(4) { idle(900) }
        val root = root(activity)
        assertTrue(has(root, "评论") && has(root, "这个角色设计得太棒了，细节处理得很好！"))

        find(root) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("返回") == true }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals("messages", nav.currentBackStackEntry?.destination?.route)
        assertFalse(has(root(activity), "评论"))
    }

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun root(activity: ComponentActivity): SemanticsNode {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        return (view as ViewRootForTest).semanticsOwner.rootSemanticsNode
    }

    private fun has(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any { has(it, text) }

    /** The clickable node holding a node that [match] picks (the back icon inside its button). */
    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun holds(n: SemanticsNode): Boolean = match(n) || n.children.any(::holds)
        return node.children.firstNotNullOfOrNull { find(it, match) }
            ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) }
    }
}
