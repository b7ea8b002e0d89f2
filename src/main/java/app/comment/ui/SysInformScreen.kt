/*
 * Renders the system notice screen. SysInformScreen gets the view model from Koin, exposes it and
 * the NavController through composition locals, and hands the collected UI state to the content
 * builder. Inside a lazy list, sysInformRows turns each notice in that state into a row and ends
 * with a bottom spacer. SysInformItemCard draws one notice, choosing between two layouts by the
 * notice's type string. Its tap callback is wired only in the "审批" layout, and only when a failure
 * reason is present.
 */
package app.comment.ui

import app.navigation.LocalNavController
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.resources.Res
import app.resources.ic_detail_arrow
import app.tracking.AppTheme


/**
 * Defaults to null, so a reader outside a SysInformScreen provider gets null rather than an error;
 * SysInformScreen supplies its own view model here.
 */
val LocalSysInformViewModel = compositionLocalOf<SysInformViewModel?> { null }

/**
 * Draws one notice as a card. onClick is used only by the details row, which exists only when type
 * is "审批" and failReason is non-empty, so no other notice ever triggers it.
 */
@Composable
fun SysInformItemCard(sysInformItem: SysInformItem, onClick:()->Unit){
    // Modifier order matters here. The 16dp horizontal padding before background acts as a margin
    // outside the card, and the 12dp padding after it is space inside the card.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(Color(0xFF212033), RoundedCornerShape(16.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ){
            // weight(1f) gives the title all the width left over after the time text, keeping the
            // time at the right edge; a long title wraps instead of pushing the time out.
            Text(
                text = sysInformItem.title,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                ),
            )
            Text(
                text = sysInformItem.notifyTime,
                style = TextStyle(
                    color = Color(0xFFA3A3A8),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                ),
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // This is an exact string match, so any other type, including an empty one, falls through
        // to the plain content branch below.
        if(sysInformItem.type == "审批"){
            // Unlike the other lines, which may wrap, this one is limited to one line and ends
            // with an ellipsis.
            Text(
                text = "作品标题：" + sysInformItem.content,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color(0xFFA3A3A8),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "发布时间：" + sysInformItem.publishTime,
                style = TextStyle(
                    color = Color(0xFFA3A3A8),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                ),
            )
            // An empty reason hides the reason line, the divider and the details row together, so
            // the card ends after the publish time.
            if(sysInformItem.failReason.isNotEmpty()){
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "失败原因：${sysInformItem.failReason}",
                    style = TextStyle(
                        color = Color(0xFFA3A3A8),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                    ),
                )
                Spacer(modifier = Modifier.height(12.dp))
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = Color(0xFF373654)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // With indication = null, a press shows no ripple. remember keeps the same
                // interaction source instance across recompositions of this row.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(
                        text = "查看详情",
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        ),
                    )
                    // Decorative arrow, so no content description is given to accessibility
                    // services.
                    Image(
                        painter = painterResource(Res.drawable.ic_detail_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .width(11.dp)
                            .height(16.dp),
                    )
                }
            }
        }else{
            // Any type other than "审批" shows the content in full, with no prefix and no line
            // limit.
            Text(
                text = sysInformItem.content,
                style = TextStyle(
                    color = Color(0xFFA3A3A8),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                ),
            )
        }
    }
}


/**
 * Entry composable for the notice screen. koinViewModel resolves the view model from the current
 * ViewModel store, so recompositions reuse the same instance.
 */
@Composable
fun SysInformScreen(navController: NavController){
    val viewModel = koinViewModel<SysInformViewModel>()
    // Kept as a State object rather than read by delegation, so the content reads .value where it
    // needs it.
    val uiState = viewModel.uiState.collectAsState()
    val density = LocalDensity.current

    // 使用CompositionLocalProvider共享数据
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalSysInformViewModel provides viewModel
    ) {
        // Builds the content from ActivateMembershipContentLambda and calls it at once, inside the
        // provider block, so the composables it emits can read both locals.
        ActivateMembershipContentLambda(navController, viewModel, uiState)()
    }
}

/**
 * The notices list's rows (ItemsLambda kind 0: a 10dp gap, the card and, for a full-screen notice,
 * its dialog), then a spacer as tall as the bottom padding. "查看详情" has no action in this version.
 */
fun androidx.compose.foundation.lazy.LazyListScope.sysInformRows(
    uiState: androidx.compose.runtime.State<SysInformUiState>,
    viewModel: SysInformViewModel,
    contentPadding: androidx.compose.foundation.layout.PaddingValues
) {
    // Reads the current list each time this row builder runs. No keys are given, so rows are
    // identified by position, and an insertion at the top shifts every row's identity.
    val informList = uiState.value.sysInform
    // For each index, an ItemsLambda is created and invoked with this item scope and that index.
    items(informList.size) { index -> ItemsLambda(0, informList, viewModel)(this, index) }
    // Added after the notices even when the list is empty, so the last card can scroll clear of
    // the bottom content padding.
    item(content = bottomSpacerItem(contentPadding))
}
