/*
 * Renders an agreement page: a logo, then the agreement HTML split into text and image segments,
 * and for two specific titles a bottom action button that navigates to the given url. The class is
 * itself a composable function of PaddingValues, so an instance can be passed wherever such a
 * content lambda is expected. The agreement string is read from the supplied State, and the
 * segment list is rebuilt only when that string changes. Each segment is handed, with the
 * NavController, to ContentElementRenderer for display.
 */
package app.agreement

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.Res
import app.resources.logo
import app.tracking.AppFonts.getAlibabaPuHuiTi
import org.jetbrains.compose.resources.painterResource

/**
 * Holds no mutable state of its own; scroll position and the agreement text come from the caller's
 * ScrollState and State.
 */
class AgreementScreenContent(
    private val scrollState: ScrollState,
    private val title: String,
    private val navController: NavController,
    private val url : String,
    private val agreementState: State<AgreementUiState>
) : @Composable (PaddingValues) -> Unit {

    /**
     * Bottom padding falls back to 10.dp when the incoming bottom inset is not positive, e.g. 0.dp
     * gives 10.dp while 24.dp stays 24.dp; imePadding then adds room for the soft keyboard.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // 主内容区
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding?.calculateBottomPadding()
                        ?.takeIf { it > 0.dp }
                        ?: 10.dp // 自定义 Padding 值
                )
                .imePadding(),
            verticalArrangement = Arrangement.Top,
        ) {
            // 可滚动的内容区域
            Column(
                modifier = Modifier
                    .weight(1f) // 占据剩余空间
                    .verticalScroll(scrollState), // 滚动支持
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weight(1f) on the enclosing scroll column lets this content scroll while the
                // divider and button below stay fixed at the bottom of the outer column.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 120.dp white pill with centered content leaves a 10.dp white margin on
                    // each side of the 100.dp logo.
                    Row(
                        modifier = Modifier.width(120.dp)
                            .background(color = Color.White, shape = RoundedCornerShape(30.dp)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {

                        Image(
                            painter = painterResource(Res.drawable.logo),
                            contentDescription = "logo",
                            modifier = Modifier.width(100.dp).clip(RoundedCornerShape(30.dp))
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Column(
                        modifier = Modifier
                            .background(color = Color(0xff212033), shape = RoundedCornerShape(20.dp))
                            .padding(16.dp)
                    ) {
                        // 将 HTML 拆分为文本段和图片段（图片可能被链接包裹）
                        val segments = remember(agreementState.value.agreement) {
                            // Reading agreementState.value inside the remember block uses the same
                            // value the key was taken from, so the parse always matches the
                            // current key.
                            val html = agreementState.value.agreement
                            val result = ArrayList<ContentElement>()
                            // Captures the src attribute only when it is written in double quotes;
                            // a single-quoted or unquoted src is not matched and stays inside a
                            // text segment.
                            val imgRegex = Regex("<img\\s+[^>]*src=\"([^\"]*)\"[^>]*>")
                            // The inner content matches any character, including line breaks,
                            // so an anchor whose inner content spans lines is still matched.
                            val linkRegex = Regex("<a\\s+[^>]*href=\"([^\"]*)\"[^>]*>([\\s\\S]*?)</a>", RegexOption.MULTILINE)
                            val images = imgRegex.findAll(html).toList()
                            // Without any img tag the whole html, even an empty string, becomes
                            // one TextElement.
                            if (images.isEmpty()) {
                                result.add(TextElement(html))
                            } else {
                                // lastIndex marks the first character not yet copied into a
                                // segment. Example: "ab<img src=\"x\">cd" gives Text "ab", Image
                                // x, then Text "cd".
                                var lastIndex = 0
                                for (image in images) {
                                    // Adjacent images produce no empty text segment between them,
                                    // because the gap is only copied when the next image starts
                                    // after lastIndex.
                                    if (image.range.first > lastIndex) {
                                        val text = html.substring(lastIndex, image.range.first)
                                        if (text.isNotEmpty()) {
                                            result.add(TextElement(text))
                                        }
                                    }
                                    // groupValues[1] is the src captured by imgRegex.
                                    val src = image.groupValues[1]
                                    var href: String? = null
                                    var isLink = false
                                    // The first anchor whose match fully encloses the image's
                                    // range supplies href. Text segments keep the anchor's opening
                                    // and closing tags, since only the img tag itself is cut out.
                                    for (link in linkRegex.findAll(html).toList()) {
                                        if (link.range.first <= image.range.first && link.range.last >= image.range.last) {
                                            href = link.groupValues[1]
                                            isLink = true
                                            break
                                        }
                                    }
                                    result.add(ImageElement(src, href, isLink))
                                    // range.last is inclusive, so adding 1 resumes right after the
                                    // closing angle bracket.
                                    lastIndex = image.range.last + 1
                                }
                                // Copies any html after the last image as a final text segment.
                                if (lastIndex < html.length) {
                                    val text = html.substring(lastIndex)
                                    if (text.isNotEmpty()) {
                                        result.add(TextElement(text))
                                    }
                                }
                            }
                            result
                        }
                        println(segments)
                        segments.forEach { segment ->
                            ContentElementRenderer(segment, navController, Modifier.padding(vertical = 4.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(19.dp))
                }
            }

            // Any other title shows only the scrollable content, with no divider or button.
            if (title == "创作者激励计划" || title == "原创声明书") {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = Color(0xff343352)
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Padding is applied before background and clickable, so the gradient and the tap
                // area are both inset 16.dp from each edge. Tapping passes url unchanged to
                // navController.navigate as a route.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .padding(horizontal = 16.dp) // 添加水平边距
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(Color(0xffd07cff), Color(0xffa963ff))
                            ),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clickable { navController.navigate(url) }
                        .align(Alignment.CenterHorizontally), // 确保居中（可选）
                    contentAlignment = Alignment.Center
                ) {
                    // 按钮文字
                    Text(
                        text = "我同意并签约授权书",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = getAlibabaPuHuiTi(),
                        )
                    )
                }
            }
        }
    }
}
