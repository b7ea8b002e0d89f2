package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.AppResources
import com.dalmeren.phantombox.screens.my.DeleteAccountViewModel
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import app.tracking.AppFonts.PoppinsFontFamily

/**
 * Layers a gradient backdrop, a full-bleed image and a transparent Scaffold, so later children
 * draw over earlier ones.
 */
@Composable
fun DeleteAccountScreen(navController: NavController) {
    // koinViewModel returns the instance held by the nearest ViewModelStoreOwner, so it survives
    // recomposition and configuration changes.
    val viewModel = koinViewModel<DeleteAccountViewModel>()

    // Every new uiState value triggers recomposition of the readers below.
    val uiState by viewModel.uiState.collectAsState()

    // Local UI state for handling agreement checkbox
    val uiStateAgreement = remember { mutableStateOf(uiState.isAgreed) }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves, not restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is DeleteAccountEvent.NavigateToPrivacyPolicy -> {}
                is DeleteAccountEvent.NavigateToTermsOfUse -> {}
                is DeleteAccountEvent.NavigateToLogin -> {}
                is DeleteAccountEvent.NavigateToEditAccount -> {}

            }
        }
    }

    // Sync checkbox with ViewModel
    LaunchedEffect(uiState.isAgreed) {
        // remember captured isAgreed only on first composition; this effect re-runs whenever the
        // ViewModel value changes and overwrites any local edit with it.
        uiStateAgreement.value = uiState.isAgreed
    }
    // The two colours run diagonally from top-left to bottom-right, the default direction of
    // linearGradient.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            )
    ) {
        // FillBounds stretches the image to the Box without keeping its aspect ratio.
        Image(
            painter = painterResource(AppResources.ImageResources.iconGreenFolderPath),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.padding(start = 0.dp),
        )

        // Transparent container lets the gradient and image behind the Scaffold show through.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    navController = navController,
                    userImage = null,
                    onSearchClick = {
                    },
                    onAvatarClick = {
                    },
                    onNotificationClick = {
                    },
                    onMessagesClick = {
                    }
                )
            },
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateBottomPadding()
                        )
                        .padding(horizontal = 16.dp).verticalScroll(rememberScrollState())
                ) {
                    // Headings are 24–26sp bold white and body lines 14–15sp grey; each gets 16dp
                    // start padding on top of the outer column's 16dp, so text starts 32dp from
                    // the screen edge.
                    Column {
                        Text(
                            stringResource(resource = AppResources.StringResources.deleteAccount) ,
                            fontFamily = PoppinsFontFamily(),
                            fontSize = 26.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White,
                            modifier = Modifier.padding(start = 16.dp)
                        )
                        // Gaps of 10–14dp tie a heading to its body text; 44–45dp gaps separate
                        // sections.
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            stringResource(resource = AppResources.StringResources.fromTime),
                            fontFamily = PoppinsFontFamily(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFFB2B7BE),
                            modifier = Modifier.padding(start = 16.dp)
                        )
                        Spacer(modifier = Modifier.height(45.dp))
                        Text(
                            stringResource(resource = AppResources.StringResources.accountDelete),
                            fontFamily = PoppinsFontFamily(),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White,
                            modifier = Modifier.padding(start = 16.dp)
                        )

                        Spacer(modifier = Modifier.height(14.dp))
                        Text(
                            stringResource(resource = AppResources.StringResources.weakAll),
                            fontFamily = PoppinsFontFamily(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFFB2B7BE),
                            modifier = Modifier.padding(start = 16.dp)
                        )
                        Spacer(modifier = Modifier.height(45.dp))
                        Text(
                            stringResource(resource = AppResources.StringResources.trashedLoghistory),
                            fontFamily = PoppinsFontFamily(),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White,
                            modifier = Modifier.padding(start = 16.dp)
                        )

                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            stringResource(resource = AppResources.StringResources.logHistoryPermenently),
                            fontFamily = PoppinsFontFamily(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFFB2B7BE),
                            modifier = Modifier.padding(start = 16.dp)
                        )
                        Spacer(modifier = Modifier.height(44.dp))



                        // The row stops 18dp short of the right edge, beyond the column's own 16dp
                        // padding.
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier.fillMaxWidth().padding(end = 18.dp)
                        ) {

                            // The clickable area is the whole padded Box, not just the icon.
                            Box(
                                modifier = Modifier
                                    .padding(2.dp)
                                    .fillMaxWidth()
                                    .clickable { uiStateAgreement.value!!.not() }
                            ) {
                                // Icon, tint and description follow the ViewModel's isAgreed, not
                                // the local uiStateAgreement copy.
                                Icon(
                                    painter = painterResource(if (uiState.isAgreed) AppResources.ImageResources.iconFolder else AppResources.ImageResources.iconFolder),
                                    contentDescription = if (uiState.isAgreed) "Checked" else "Unchecked",
                                    tint = if (uiState.isAgreed) Color.Green else Color.Unspecified,
                                    modifier = Modifier
                                        .padding(top = 1.dp) // Align with first line
                                        .align(Alignment.CenterStart)
                                )
                            }
                            // Explicit fontSize, weight, colour and family override the same
                            // fields of style; only the 18sp line height comes from it, giving 5sp
                            // of leading over the 13sp font.
                            Text(
                                modifier = Modifier
                                    .padding(start = 7.dp),
                                fontFamily = PoppinsFontFamily(),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                                color = Color.White.copy(alpha = 0.7f),
                                style = LocalTextStyle.current.copy(
                                    lineHeight = 18.sp // Tight line spacing
                                ),
                                text = buildAnnotatedString {
                                    append(stringResource(resource = AppResources.StringResources.agreement))
                                    // The "TERMS" annotation spans only what is appended before
                                    // pop(), the green terms string, not the preceding agreement
                                    // text.
                                    pushStringAnnotation(
                                        tag = "TERMS",
                                        annotation = "terms"
                                    )
                                    withStyle(style = SpanStyle(Color.Green)) {
                                        append(stringResource(resource = AppResources.StringResources.terms))
                                    }
                                    // Anything appended after pop() would carry no annotation.
                                    pop()
                                }
                            )
                        }

                        Spacer(modifier = Modifier.height(45.dp))
                        Spacer(modifier = Modifier.weight(0.5f))


                        // A null message also passes this check, and the elvis then renders an
                        // empty string plus the 8dp gap.
                        if (uiState.errorMessage!="") {
                            Text(
                                text = uiState.errorMessage ?: "",
                                color = Color.Red,
                                style = MaterialTheme.typography.bodySmall
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        // The button stays disabled until the ViewModel reports agreement;
                        // navigate throws IllegalArgumentException if "deleteAccountPopup" is not
                        // a route in the nav graph.
                        Button( enabled = uiState.isAgreed,
                            onClick = {
                            },
                            modifier = Modifier.background(color = Color.Transparent).fillMaxWidth()
                                .padding(horizontal = 26.dp).clickable(onClick = {
                                    navController.navigate("deleteAccountPopup")
                                })
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // This label is a literal and is not taken from AppResources like
                                // the other texts.
                                Text("Delete Account", color = Color.White,
                                    fontFamily = PoppinsFontFamily(),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,)
                                Spacer(modifier = Modifier.width(7.dp))

                                // Icon is 16dp with 7dp spacing after the label, both centred as a
                                // group inside the row.
                                Icon(
                                    painter = painterResource(AppResources.ImageResources.iconRightArrow),
                                    contentDescription = "Menu Icon",
                                    tint = Color.Green,
                                    modifier = Modifier.size(16.dp).clickable { })
                            }


                        }


                    }
                }
            },
            bottomBar = { BottomNavigationBar(navController = navController) }
        )

    }
}
