/*
 * Builds the about screen: a dark gradient backdrop holding a transparent Scaffold, whose top bar
 * offers back navigation and whose body lists agreement entries and the app version. State comes
 * from AboutUsViewModel through Koin. AboutUsScreen, AgreementList and FeatureItem each ask for it
 * on their own instead of taking it as a parameter. The NavController is passed down from the
 * screen, so back taps and row taps act on the same navigation stack. Each FeatureItem row builds
 * an app.home.ui.SwitchedAction from its route, title, navController and the view model, and
 * invokes it on click.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.AboutUsUiState
import com.dalmeren.phantombox.screens.my.AboutUsViewModel
import app.resources.DrawableResources
import app.tracking.AppTheme
import org.koin.compose.viewmodel.koinViewModel
import org.jetbrains.compose.resources.painterResource

@Composable
fun AboutUsScreen(navController: NavController) {
    // koinViewModel resolves from the nearest ViewModelStoreOwner, so the later lookups in
    // AgreementList and FeatureItem get this same instance while they sit under the same owner.
    val vm: AboutUsViewModel = koinViewModel()
    val uiState by vm.uiState.collectAsState()

    // The Scaffold's containerColor is transparent, so this gradient is what shows behind both the
    // top bar and the content.
    Box(modifier = Modifier.fillMaxSize().background(
        brush = Brush.linearGradient(listOf(Color(0xFF0C0B11), Color(0xFF191826)))
    )) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = {
                topbar(navController)
            },
            content = { paddingValues ->
                AboutUsContent(paddingValues, navController, vm.uiState.collectAsState())
            }
        )
    }
}

@Composable
fun topbar(navController: NavController) {
    // zIndex(3f) draws this bar above lower-z siblings that share its parent layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(3f)
            .padding(horizontal = 10.dp, vertical = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the 20dp arrow is clickable, and a tap pops one entry off the back stack; the
            // title beside it takes no taps.
            Icon(
                painter = painterResource(DrawableResources.getArrowBack()),
                contentDescription = "返回",
                tint = Color.White,
                modifier = Modifier
                    .size(20.dp)
                    .clickable { navController.popBackStack() }
            )
            Spacer(modifier = Modifier.width(15.dp))
            Text(
                text = "关于我们",
                fontSize = 16.sp,
                lineHeight = 16.sp,
                color = Color.White,
                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                modifier = Modifier.shadow(elevation = 4.dp)
            )
        }
        // The 15dp spacedBy of the Column places this full-width 1dp rule 15dp below the title
        // row.
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0xFFBFBFBF),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun mainpage(uiState: AboutUsUiState, navController: NavController) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // size comes before padding, so the box stays 100dp and the 20dp top padding leaves an
        // 80dp-high area for the logo, which Fit scales into it.
        Image(
            painter = painterResource(DrawableResources.getLogo()),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(100.dp)
                .padding(top = 20.dp)
                .align(Alignment.CenterHorizontally)
        )
        AgreementList(navController)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = "PhantomBox Studio 2026版权所有",
                color = Color(0xff808080),
                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Italic,
                fontSize = 9.sp,
                textAlign = TextAlign.Center,
                lineHeight = 9.sp
            )
        }
    }
}

@Composable
fun AgreementList(navController: NavController) {

    val vm: AboutUsViewModel = koinViewModel()
    val uiState by vm.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
    ) {
        // The first four rows use their title string as the route as well, so label and navigation
        // target are the same value; changing one without the other changes what SwitchedAction
        // receives.
        FeatureItem(
            title = "隐私政策",
            subtitle = "",
            navController = navController,
            route = "隐私政策"
        )
        FeatureItem(
            title = "服务协议",
            subtitle = "",
            navController = navController,
            route = "服务协议"
        )
        FeatureItem(
            title = "使用须知",
            subtitle = "",
            navController = navController,
            route = "使用须知"
        )
        FeatureItem(
            title = "应用权限",
            subtitle = "",
            navController = navController,
            route = "应用权限"
        )
        // This row passes no route, so SwitchedAction gets null. Its subtitle is the prefix
        // followed directly by appVersion, so an appVersion of 1.0.3 renders the prefix then
        // 1.0.3.
        FeatureItem(
            title = "当前版本",
            subtitle = "版本${uiState.appVersion}",
            navController = navController
        )
    }
}

@Composable
fun FeatureItem(title: String, subtitle: String, navController: NavController, route: Any? = null) {

    val vm: AboutUsViewModel = koinViewModel()

    // Modifier order matters here. padding(bottom = 12.dp) comes before background, so the 56dp
    // slot leaves a 44dp card with a 12dp transparent gap below it. The inner 6dp vertical padding
    // then leaves 32dp for content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(bottom = 12.dp)
            .background(
                color = Color(0xFF212033),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 12.dp),
            fontSize = 14.sp,
            color = Color.White,
            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
            fontWeight = FontWeight(700),
        )
        // This inner Row fills the width left after the title, so only the subtitle-and-arrow area
        // right of the title takes taps. Each tap creates a new SwitchedAction and invokes it at
        // once.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { app.home.ui.SwitchedAction(9, route, navController, title, vm)() },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(end = 4.dp),
                fontSize = 14.sp,
                color = Color(0xFF757B89),
            )
            // contentDescription reuses the row title, so accessibility services name the arrow
            // after its row.
            Image(
                painter = painterResource(DrawableResources.getArrowSharp()),
                contentDescription = title,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
