/*
 * Renders a battery-package list screen whose data lives in MyBatteryViewModel, obtained through
 * Koin. MyBatteryScreen starts the list load, then passes the view model, its collected state and
 * the list to the top bar, bottom bar and content builders inside a Scaffold. BatteryItem draws
 * one package card. It reads the same uiState to decide whether its card is the selected one, and
 * it reports taps back through onSelectBattery. The selection therefore flows from a tap, into the
 * view model, and back through uiState to every card.
 */
@file:JvmName("MyBatteryScreenKt")
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.remember
import app.resources.backIcon
import app.resources.Res
import app.resources.battery_icon
import app.resources.battery_item_bg
import app.resources.battery_item_selected_bg
import app.resources.recommend_badge
import app.tracking.AppFonts.appFontFamily
import com.dalmeren.phantombox.model.BatteryPackageInfo
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel
import com.dalmeren.phantombox.utils.Platform
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MyBatteryScreen(navController: NavController) {
    // Koin resolves the view model in the current composition scope, so the top bar, bottom bar
    // and content all share this one instance and its state.
    val model = koinViewModel<MyBatteryViewModel>()
    // Reading uiState.value in this function ties the screen to recomposition on every state
    // emission, including list loads and selection changes.
    val uiState = model.uiState.collectAsState()
    val batteryInfoList = uiState.value.batteryPackageList
    // The key is the constant true, so the list request runs once when the screen enters
    // composition and is not repeated on recomposition.
    LaunchedEffect(true) {
        model.getBatteryList()
    }
    // The gradient sits on an outer Box behind the Scaffold, and it shows through only because the
    // Scaffold's containerColor is transparent.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = Brush.linearGradient(listOf(Color(0xFF0C0B11), Color(0xFF191826)))),
        contentAlignment = Alignment.TopStart
    ) {
        // The content lambda gets a list that is never null: orEmpty turns a missing
        // batteryPackageList into an empty list before it is passed on.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {  MyBatteryScreenContent( navController)(currentComposer, 0) },
            bottomBar = { MyBatteryContent(model , uiState ,  navController) },
            containerColor = Color.Transparent) { paddingValue ->
            MyBatteryScreenContent2(uiState , batteryInfoList.orEmpty() , model)(paddingValue)
        }
    }
}

@Composable
fun BatteryItem(viewModel: MyBatteryViewModel ,index: Int , batteryInfo:BatteryPackageInfo?) {
    // Each card collects uiState itself, so a change of selectedPackageId recomposes the card and
    // swaps its background.
    val uiState = viewModel.uiState.collectAsState()
    // The outer size is 180x96 dp. Padding comes before clickable, so the tappable and drawn area
    // is the inner 166x82 dp, and the 7 dp border acts as spacing between cards.
    Box(
        modifier = Modifier
            .width(180.dp)
            .height(96.dp)
            .padding(7.dp)
            .clickable {
                // batteryInfo may be null, and it is passed to onSelectBattery as it is.
                viewModel.onSelectBattery(batteryInfo)
            },
        contentAlignment = Alignment.Center
    ) {
        // background depends on whether this package is the selected one
        if (batteryInfo?.id == uiState.value.selectedPackageId) {
            // The selection match uses the safe call, so when batteryInfo is null its id compares
            // as null.
            Image(
                painter = painterResource(Res.drawable.battery_item_selected_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        } else if (batteryInfo?.id != uiState.value.selectedPackageId) {
            Image(
                painter = painterResource(Res.drawable.battery_item_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        // A null isRecommend counts as false, so only an explicit true shows the badge.
        if (batteryInfo?.isRecommend == true){
            // The offset moves the 35 dp badge 8 dp right and 12 dp up from the top-end corner, so
            // it overhangs the card's edge.
            Image(
                painter = painterResource(Res.drawable.recommend_badge),
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .size(35.dp)
                    .offset((8.dp), (-12).dp)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon takes 52 dp plus 8 dp on each side, 68 dp in total. That leaves about 98 dp
            // of the 166 dp inner width for the title and price column.
            Image(
                painter = painterResource(Res.drawable.battery_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(52.dp)
            )
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // iOS shows iosTitle and every other platform shows title. A missing value on
                // either path becomes an empty string.
                val info = if (Platform.isIOS())
                    batteryInfo?.iosTitle ?: "" else
                        batteryInfo?.title ?: ""
                Text(
                    text = info,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = appFontFamily(),
                    lineHeight = 20.sp,
                    style = TextStyle(
                        brush = Brush.linearGradient(listOf(Color(0xFFFFFFFF), Color(0xFFCC9DFF)))
                    )
                )
                Spacer(Modifier.height(8.dp))
                // The price row is fixed at 80 dp wide, and it centres the currency sign and the
                // amount inside it.
                Row(
                    modifier = Modifier
                        .width(80.dp)
                        .background(
                            brush = Brush.linearGradient(listOf(
                                Color(0xFFD07CFF),Color(0xFFD07CFF))) ,
                            shape = RoundedCornerShape(4.dp)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = "¥ ",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = appFontFamily()
                    )
                    // The price source follows the same platform split as the title: applePrice on
                    // iOS and price elsewhere.
                    val battInfo = if (Platform.isIOS())
                        batteryInfo?.applePrice else
                        batteryInfo?.price
                    // A null price renders as an empty string, so only the currency sign stays
                    // visible.
                    Text(
                        text = battInfo?.toString() ?: "",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = appFontFamily()
                    )
                }
            }
        }
    }
}
