/*
 * Shows a web page area driven by state the caller owns. If errorMessage is non-empty, it shows
 * the message in the error colour; otherwise, if url is non-empty, it shows a WebView, with a
 * spinner and text while loading is true. The WebView callbacks write back into the same states:
 * an error turns loading off and sets the message, and each title change goes into pageTitle for
 * the caller.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalmeren.phantombox.utils.WebView

/**
 * Reading each state's value here makes this composable recompose when the caller or a WebView
 * callback changes it.
 */
@Composable
internal fun ArticleContent(
    paddingValues: PaddingValues,
    errorMessage: MutableState<String>,
    url: State<String>,
    loading: MutableState<Boolean>,
    pageTitle: MutableState<String>,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 错误信息显示
        if (errorMessage.value.isNotEmpty()) {
            // The WebView branch below requires an empty message, so the error text and the page
            // are never shown together.
            Text(
                text = errorMessage.value,
                modifier = Modifier.padding(bottom = 16.dp),
                color = MaterialTheme.colorScheme.error,
            )
        }

        // 仅在加载网页时显示WebView加载状态与WebView组件
        if (url.value.isNotEmpty() && errorMessage.value.isEmpty()) {
            // The WebView is given the url value read during this composition.
            val validUrl = url.value
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // onError clears loading and then sets the message, so on the next recomposition
                // this branch leaves composition and only the error text remains.
                WebView(
                    url = validUrl,
                    onError = { error ->
                        loading.value = false
                        errorMessage.value = error
                    },
                    onTitleChanged = {
                        pageTitle.value = it
                    },
                    modifier =
                        Modifier
                            .fillMaxSize(),
                )

                // WebView加载中状态
                if (loading.value) {
                    // In this file, only onError sets loading to false, so the caller must clear
                    // it once the page has loaded.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                        )
                        Text(
                            "正在加载网页...",
                            modifier = Modifier.padding(top = 16.dp),
                        )
                    }
                }
            }
        }
    }
}
