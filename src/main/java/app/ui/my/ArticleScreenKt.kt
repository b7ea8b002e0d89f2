/*
 * Builds the article screen as a dark gradient box holding a background image and a transparent
 * Scaffold whose top bar comes from ArticleTopBar and whose body comes from ArticleContent.
 * ArticleScreen creates four remembered state holders: a loading flag, error text, the current url
 * and the page title. It passes the holders themselves, not their values, to ArticleContent, so
 * the body can read and change them and they survive recomposition. The top bar receives only the
 * destination args and the NavController.
 */
@file:JvmName("ArticleScreenKt")
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.ArticleDestination
import app.resources.AppResources
import org.jetbrains.compose.resources.painterResource

@Composable
fun ArticleScreen(navController: NavController, args: ArticleDestination) {
    val loading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // The url starts from args.displayUrl only on the first composition; because remember has no
    // key, a later args value does not reset it.
    val url = remember { mutableStateOf(args.displayUrl) }
    val pageTitle = remember { mutableStateOf("") }

    // The Box fills the width only. The Image is drawn first, so it sits behind the Scaffold. The
    // Scaffold's transparent container lets both the gradient and the image show through.
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(
                Brush.linearGradient(colors = listOf(Color(0xFF0C0B11), Color(0xFF191826)))
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景图
        Image(
            painter = painterResource(AppResources.backgroundImage()),
            contentDescription = null,
            modifier = Modifier.padding(start = 0.dp),
            contentScale = ContentScale.FillBounds
        )

        // The Scaffold's inner padding keeps the content below the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ArticleTopBar(
                    args,
                    navController
                )(currentComposer, 0)
            },
            containerColor = Color.Transparent,
            content = { paddingValues ->
                ArticleContent(
                    paddingValues = paddingValues,
                    errorMessage = errorMessage,
                    url = url,
                    loading = loading,
                    pageTitle = pageTitle
                )
            }
        )
    }
}
