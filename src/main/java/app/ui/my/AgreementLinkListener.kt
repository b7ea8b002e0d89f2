/*
 * Handles taps on URL links in rendered text. Addresses that start with the "协议/" prefix navigate
 * in-app to AgreementDestination, and any other address is opened through BrowserUtils.openUrl.
 * Both variant branches run the same steps, and annotations that are not LinkAnnotation.Url are
 * ignored.
 */
package app.ui.my

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.utils.BrowserUtils

class AgreementLinkListener(val navController: NavController, val variant: Int) : LinkInteractionListener {

    override fun onClick(link: LinkAnnotation) {
        when (variant) {
            0 -> {
                if (link is LinkAnnotation.Url) {
                    if (link.url.startsWith("协议/")) {
                        // The agreement id is whatever follows the prefix, so "协议/privacy" yields
                        // the id "privacy".
                        val agreementId = link.url.removePrefix("协议/")
                        navController.navigate(AgreementDestination(agreementId))
                    } else {
                        BrowserUtils.openUrl(link.url)
                    }
                }
            }
            else -> {
                if (link is LinkAnnotation.Url) {
                    if (link.url.startsWith("协议/")) {
                        val agreementId = link.url.removePrefix("协议/")
                        navController.navigate(AgreementDestination(agreementId))
                    } else {
                        BrowserUtils.openUrl(link.url)
                    }
                }
            }
        }
    }
}
