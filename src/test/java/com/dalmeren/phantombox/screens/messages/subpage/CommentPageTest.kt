package com.dalmeren.phantombox.screens.messages.subpage

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.comment.ui.CommentScreen
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The comments page (J20) as the route table draws it: its Java top bar with the title and the
 * back button of BackButtonContent, and the first page of comments; back leaves the page, back to the page below.
 */
@RunWith(RobolectricTestRunner::class)
class CommentPageTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun commentsPageShowsItsFirstCommentsAndBackLeavesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "messages") {
                composable("messages") { Text("messages") }
                composable("comments") { CommentScreen(nav) }
            }
        }
        page.show(activity)
        nav.navigate("comments")
        page.settle { "这个角色设计得太棒了，细节处理得很好！" in page.texts() }
        assertTrue("评论" in page.texts() && "这个角色设计得太棒了，细节处理得很好！" in page.texts())

        page.click("返回")
        assertEquals("messages", nav.currentBackStackEntry?.destination?.route)
        assertFalse("评论" in page.texts())
    }
}
