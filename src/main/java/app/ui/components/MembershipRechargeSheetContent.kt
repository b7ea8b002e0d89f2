/*
 * Builds the body of a bottom sheet for buying a membership with Jetpack Compose, in this order: a
 * title, a benefits summary, the package list, the payment-method list, a pay button and an
 * agreement check row. The class keeps its callbacks, two view models, a navigation controller, a
 * toast helper and a read-only membership state as properties, and its invoke operator lays out
 * the sheet. Layout choices such as the benefit count, the button's dimming and the checkbox look
 * come from membershipState.value read during composition, so any change to that State recomposes
 * the sheet. User actions go outward: the close icon calls onClose, the agreement row calls
 * rechargeViewModel.setAgreed, the agreement link calls membershipViewModel.openAgreement with
 * navController, and the package and payment lists get rechargeViewModel through
 * MembershipRechargeComponents.
 */
package app.ui.components

import app.resources.AppResources
import app.membership.MembershipRechargeUiState as MembershipState
import app.tracking.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import com.dalmeren.phantombox.shared.MembershipViewModel
import com.dalmeren.phantombox.utils.NativeToast
import org.jetbrains.compose.resources.painterResource

/**
 * Gathers the sheet's dependencies as constructor properties so the layout can be called like a
 * function, as content(scope). membershipState is only read in this class; every change to the
 * membership flow goes through rechargeViewModel or membershipViewModel.
 */
class MembershipRechargeSheetContent(
    val onClose: () -> Unit,
    val rechargeViewModel: MembershipRechargeViewModel,
    val membershipState: State<MembershipState>,
    val toast: NativeToast,
    val membershipViewModel: MembershipViewModel,
    val navController: NavController,
) {
    /**
     * Because this is an operator invoke, a caller inside a Column can write content(this). Every
     * tap handler below reads membershipState.value when the tap happens, so it always sees the
     * latest state and not a copy from an earlier composition.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        // The outer box fills the full available height and installs
        // DragGestureHandler.secondDragHandler. With Unit as the key, pointerInput starts that
        // handler once and does not restart it on recomposition.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(1f)
                .pointerInput(Unit, DragGestureHandler.secondDragHandler)
        ) {
            // The inner box is aligned to BottomCenter, so the sheet hugs the bottom edge and any
            // spare height above it stays empty. The title image and close icon have zIndex 2 and
            // the content column has zIndex 1, so both images draw over the dark panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.BottomCenter)
            ) {
                //标题图标
                Image(
                    painter = painterResource(AppResources.DrawableResources.titleImage),
                    contentDescription = "标题图标",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .width(135.dp)
                        .offset(x = 0.dp, y = -89.dp)
                        .zIndex(2f)
                )
                //关闭按钮
                Image(
                    painter = painterResource(AppResources.DrawableResources.closeIcon),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp)
                        .offset(x = -16.dp, y = 23.dp)
                        .zIndex(2f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            //禁用水波纹
                            indication = null,
                            onClick = {
                                onClose()
                            }
                        )
                )
                //内容区域
                Column(
                    Modifier
                        .then(Modifier
                            .fillMaxWidth()
                            .zIndex(1f)
                            .background(
                                color = Color(0xF2171717),
                                shape = RoundedCornerShape(
                                    topStart = 16.dp,
                                    topEnd = 16.dp,
                                    bottomStart = 0.dp,
                                    bottomEnd = 0.dp
                                )
                            )
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // This 20dp gap opens the panel. The title image's negative y offset of 89dp
                    // does not change layout, so that image sits above the panel's top edge
                    // instead of pushing this content down.
                    Spacer(modifier = Modifier.height(20.dp))

                    //标题
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        //图标
                        Image(
                            painter = painterResource(AppResources.LogoResources.titleIcon()),
                            contentDescription = "标题图标",
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp),
                            contentScale = ContentScale.Fit
                        )

                        //文字
                        Text(
                            "成为崽仔会员",
                            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = AppTheme.AppFontFamilies.alibabaPuHuiTi,
                            )
                        )

                        //图标
                        Image(
                            painter = painterResource(AppResources.LogoResources.titleIcon()),
                            contentDescription = "标题图标",
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp),
                            contentScale = ContentScale.Fit
                        )
                    }

                    // A small 5dp gap keeps the benefits line close to the title row above it.
                    Spacer(modifier = Modifier.height(5.dp))

                    //描述
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = "尊享会员${membershipState.value.packages.size}大权益",
                        style = TextStyle(
                            color = Color(0xFF8D8D8D),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = AppTheme.AppFontFamilies.alibabaPuHuiTi,
                            textAlign = TextAlign.Center
                        )
                    )
                    // The number in the line above is the size of membershipState.value.packages,
                    // so with 3 packages it reads 3. It updates whenever the State publishes a new
                    // packages list.
                    Spacer(modifier = Modifier.height(16.dp))
                    //权限
                    MembershipRechargeComponents.MembershipPermissions(membershipState.value)
                    // MembershipPermissions above receives only the current state snapshot, with
                    // no view model, so the benefits area can only display data.
                    Spacer(modifier = Modifier.height(22.dp))

                    //精选套餐
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = "精选套餐",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = AppTheme.AppFontFamilies.alibabaPuHuiTi,
                        )
                    )
                    // After the spacing, the package list gets both the state and
                    // rechargeViewModel. The selection it makes is written back through the view
                    // model and shows up here as selectedPackageIndex.
                    Spacer(modifier = Modifier.height(16.dp))
                    // selectedPackageIndex from this list decides the pay button below: a null
                    // index gives the button 0.5 alpha and makes a tap show a toast.
                    MembershipRechargeComponents.MembershipPackages(membershipState.value, rechargeViewModel)
                    // This 12dp gap separates the package list from the payment-method heading.
                    Spacer(modifier = Modifier.height(12.dp))

                    //充值方式
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        text = "充值方式",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = AppTheme.AppFontFamilies.alibabaPuHuiTi,
                        )
                    )
                    // This heading uses 20dp horizontal padding, while the package heading uses
                    // 16dp, so the two headings start at different indents.
                    Spacer(modifier = Modifier.height(12.dp))
                    // The payment-method list gets the same state and view model pair as the
                    // package list, so both lists follow one State.
                    MembershipRechargeComponents.RechargeWayList(membershipState.value, rechargeViewModel)

                    // The pay button's alpha modifier comes before its background, so the gradient
                    // is dimmed as well as the label. Its click handler only tests whether
                    // selectedPackageIndex is null; in that case it shows a toast asking the user
                    // to pick a package.
                    Spacer(modifier = Modifier.height(16.dp))

                    //支付
                    Box(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterHorizontally)
                            .padding(horizontal = 16.dp)
                            .height(46.dp)
                            .fillMaxWidth()
                            .alpha(if(membershipState.value.selectedPackageIndex == null) 0.5f else 1f)
                            .background(brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFD07CFF),
                                    Color(0xFFA963FF)
                                ),
                            ), shape = RoundedCornerShape(12.dp))
                            .clickable(onClick = {
                                if (membershipState.value.selectedPackageIndex == null) {
                                    //未选择套餐
                                    toast.show("请选择一个套餐")
                                }
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        //支付按钮
                        Text(
                            modifier = Modifier,
                            text = "确认协议并开通会员",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = AppTheme.AppFontFamilies.alibabaPuHuiTi,
                            )
                        )
                    }

                    // The whole agreement row is clickable without a ripple. Each tap sends the
                    // negation of the current termsAccepted to rechargeViewModel.setAgreed, so
                    // tapping from false sends true, and the checkbox changes only once the State
                    // comes back with the new value.
                    Spacer(modifier = Modifier.height(17.dp))
                    //阅读并同意
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    rechargeViewModel.setAgreed(!membershipState.value.termsAccepted)
                                }
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        //复选框
                        Box(
                            modifier = Modifier
                                .then(
                                    Modifier
                                        .size(14.dp)
                                        .background(
                                            color = if (membershipState.value.termsAccepted) Color(0xFFA963FF) else Color(
                                                color = 0x00000000
                                            ),
                                            shape = CircleShape
                                        )
                                )
                                .border(
                                    width = 2.dp,
                                    color = if (!membershipState.value.termsAccepted) Color(0xFF9D9D9D) else Color(
                                        0xFFA963FF
                                    ),
                                    shape = CircleShape
                                ),
                            contentAlignment = Alignment.Center,
                            content = {
                                if (membershipState.value.termsAccepted) {
                                    // The 12dp tick appears only while termsAccepted is true. It
                                    // fits inside the 14dp circle, whose 2dp border changes colour
                                    // with the same flag.
                                    Icon(
                                        imageVector = Icons.Default.Done,
                                        contentDescription = null,
                                        modifier = Modifier.size(12.dp),
                                        tint = Color.White
                                    )
                                }
                            }
                        )

                        // This gap is a fractional 5.5dp, which Dp allows, and sets the space
                        // between the checkbox circle and the label.
                        Spacer(modifier = Modifier.width(5.5.dp))

                        //文字
                        Text(
                            modifier = Modifier,
                            text = "阅读并同意 ",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppTheme.AppFontFamilies.alibabaPuHuiTi,
                            )
                        )

                        // The agreement link has its own clickable inside the clickable row.
                        // Compose gives the tap to the innermost clickable, so tapping the link
                        // opens the agreement through membershipViewModel without also toggling
                        // termsAccepted.
                        Text(
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    membershipViewModel.openAgreement(navController)
                                }
                            ),
                            text = "《会员服务用户协议和缴费条款》",
                            style = TextStyle(
                                color = Color(0xFFA963FF),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppTheme.AppFontFamilies.alibabaPuHuiTi,
                            )
                        )
                    }

                    //底部间距
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().let {
                        // calculateBottomPadding gives the bottom system-bar inset for the current
                        // window. If it is zero, for example when there is no bottom bar, a fixed
                        // 16dp is used so the agreement row does not touch the screen edge.
                        if (it == 0.dp) {
                            // This is the fallback for a zero inset, so the panel always ends with
                            // at least 16dp of space.
                            Spacer(modifier = Modifier.height(16.dp))
                        } else {
                            // Otherwise the spacer equals the inset, for example 24dp for a 24dp
                            // navigation bar. That keeps the agreement row above the system bar,
                            // because the dark background extends underneath it.
                            Spacer(modifier = Modifier.height(it))
                        }
                    }
                }

            }

        }
    }
}
