/*
 * Builds the agreement screen and the renderer for its content elements. AgreementScreen gets an
 * AgreementViewModel from Koin and makes it and the NavController available to descendants through
 * composition locals. It turns the route's type key into a title, asks the view model for that
 * agreement, and draws a scaffold over a gradient background. ContentElementRenderer draws one
 * ContentElement. Text is parsed from HTML with tappable links, and an image can have a click
 * action.
 */
@file:JvmName("AgreementScreenKt")
package app.agreement

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.navigation.NavController

import app.imageload.AvatarImage
import app.ui.my.AgreementLinkListener

import be.digitalia.compose.htmlconverter.HtmlStyle
import be.digitalia.compose.htmlconverter.htmlToAnnotatedString

import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.screens.agreement.AgreementViewModel
import com.dalmeren.phantombox.utils.BrowserUtils
import kotlin.jvm.internal.Ref

import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * If this local is read without an enclosing provider, the default factory throws, so only
 * AgreementScreen's subtree can read it.
 */
val LocalAgreementViewModel = compositionLocalOf<AgreementViewModel> {
    error("No AgreementViewModel provided to AppRoot")
}

@Composable
fun AgreementScreen(
    navController: NavController,
    type:String
) {
    val agreementViewModel = koinViewModel<AgreementViewModel>()

    // The State object itself is passed down, so the content decides where its value is read.
    val uiState = agreementViewModel.uiState.collectAsState()

    // Remembered so the scroll position survives recompositions of this screen.
    val scrollState = rememberScrollState()
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalAgreementViewModel provides agreementViewModel
    ) {
        // Known agreement keys are shown with their display title; any other type is used as is
        var typeText = ""

        // For example, the key "creatorIncentivePlanSigned" becomes its title, while an unknown
        // key such as "privacy" passes through unchanged.
        when (type) {
            "originalDeclarationSigned" -> {
                typeText = "原创声明书"
            }

            "creatorIncentivePlanSigned" -> {
                typeText = "创作者激励计划"
            }
            else -> {
                typeText=type
            }
        }

        // The view model receives the resolved title, not the raw key; the raw key still goes to
        // the content below.
        agreementViewModel.fetchAgreement(typeText)

        // Each stop is a fraction of the box height, and everything below the second stop keeps
        // the second color.
        val backgroundBrush = Brush.verticalGradient(
            0.0005f to Color(0xFF0C0B11),
            0.2915f to Color(0xFF191826)
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = backgroundBrush),
            contentAlignment = Alignment.TopStart
        ) {
            // The transparent container lets the Box gradient show behind the scaffold.
            Scaffold(
                topBar = { AgreementTopBarContent(Ref.ObjectRef<String>().apply { element = typeText }, navController)() },
                containerColor = Color.Transparent
            ) {
                // The scaffold's inner padding is passed on to the content composable.
                AgreementScreenContent(scrollState, typeText, navController, type, uiState)(it)
            }
        }
    }
}

@Composable
fun ContentElementRenderer(
    element: ContentElement,
    navController: NavController,
    modifier: Modifier
) {
    // Only the two subtypes below are handled; no other ContentElement draws anything.
    when (element) {
        is TextElement -> {
            val htmlTextStyle = HtmlStyle(
                textLinkStyles = TextLinkStyles(
                    style = SpanStyle(color = MaterialTheme.colorScheme.primary)
                )
            )
            // Parsing runs again only when the HTML changes, so the style and link listener
            // captured here stay fixed for that content.
            val annotatedString = remember(element.content) {
                htmlToAnnotatedString(
                    html = element.content,
                    style = htmlTextStyle,
                    linkInteractionListener = AgreementLinkListener(navController, 0)
                )
            }
            Text(
                text = annotatedString,
                modifier = modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color(0xFFDBE0EB)
                )
            )
        }

        is ImageElement -> {
            AvatarImage(
                element.src,
                null,
                modifier = modifier
                    .fillMaxWidth()
                    .then(
                        if (element.isClickable){
                            // A click does something only for the two links matched below; a null
                            // or any other linkUrl does nothing.
                            Modifier.clickable(
                                onClick = {
                                    when (element.linkUrl) {
                                        "http://agreements.example/TermsInteractivePlayActivity.htm" -> {
                                            // This key is mapped back to its display title when
                                            // the agreement screen opens.
                                            navController.navigate(
                                                AgreementDestination(
                                                    key = "originalDeclarationSigned"
                                                )
                                            )
                                        }
                                        "mailto:contact@agreements.example"->{
                                            // The mail link is handed to BrowserUtils instead of
                                            // being navigated to inside the app.
                                            BrowserUtils.openUrl("mailto:contact@agreements.example")
                                        }
                                    }
                                }
                            )
                        } else Modifier
                    ),
                contentScale = ContentScale.Crop
            )
        }


    }
}
