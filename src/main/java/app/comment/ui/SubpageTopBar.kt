package app.comment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.DrawableResources
import app.tracking.AppFonts.appFontFamily
import org.jetbrains.compose.resources.painterResource

/**
 * The messages sub-pages' top bar (comments, new followers, likes, notices): a centred title on a
 * transparent bar and a 22dp back icon that pops the page. The Kotlin form of the Java
 * XTopBar/XBackIconLambda/XScreenLambdas trios.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubpageTopBar(title: String, navController: NavController) {
    CenterAlignedTopAppBar(
        title = { Text(title, style = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.W500, fontFamily = appFontFamily())) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Image(painterResource(DrawableResources.backIcon()), "返回", Modifier.size(22.dp))
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
    )
}
