/*
 * Builds the renewal-management screen: a dark gradient box behind a transparent Scaffold, so the
 * gradient shows through both the top bar and the body. The Scaffold places the top bar from
 * RenewalManageTopBarContent and passes its inner padding to RenewalComposablesContent, which
 * shows one centered message.
 */
package app.ui.my

import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

/**
 * 续费管理页
 */
@Composable
fun RenewalManageScreen(navController: NavController) {
    // Only the width is forced here; the box takes its height from the Scaffold, whose fillMaxSize
    // makes it as tall as the parent allows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // RenewalManageTopBarContent(navController) returns a function that is called here
        // directly, passing the current composer and 0.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { RenewalManageTopBarContent(navController)(currentComposer, 0) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            RenewalComposablesContent(innerPadding)
        }
    }
}

/**
 * The body of the renewal page under the top bar. No order or subscription service exists, so no
 * member has an automatic renewal to manage: the page says so.
 */
@Composable
fun RenewalComposablesContent(innerPadding: PaddingValues) {
    // innerPadding is applied first so the text starts below the top bar; the 12 dp side and 16 dp
    // vertical padding is then added inside it.
    Column(
        modifier = Modifier.fillMaxWidth().padding(innerPadding).padding(horizontal = 12.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("暂无自动续费项目", color = Color(0xFF8A9099), fontSize = 14.sp)
    }
}
