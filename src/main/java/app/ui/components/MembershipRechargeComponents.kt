package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.membership.MembershipRechargeUiState
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import com.dalmeren.phantombox.shared.MembershipViewModel
import com.dalmeren.phantombox.utils.NativeToast
import homedetail.CarouselItem2
import org.koin.compose.koinInject

/**
 * The parts of the membership recharge sheet: the permissions, the packages, the two payment
 * ways, the loading rows, and the sheet that holds them. Java callers reach each one statically.
 */
object MembershipRechargeComponents {

    private val panel = Color(0xFF212033)
    private val accent = Color(0xFFA963FF)
    private val muted = Color(0xFF8D8D8D)

    /**
     * The recharge sheet: it loads the catalog once and draws MembershipRechargeSheetContent, which
     * holds the panel, the packages, the pay button and the agreement row.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun MembershipRechargeBottomSheet(onDismiss: () -> Unit, navController: NavController, modifier: Modifier) {
        val viewModel: MembershipRechargeViewModel = koinInject()
        val membershipViewModel: MembershipViewModel = koinInject()
        val state = viewModel.rechargeFlow.collectAsState()
        LaunchedEffect(Unit) { viewModel.loadRechargeData() }
        val content = MembershipRechargeSheetContent(onDismiss, viewModel, state, NativeToast, membershipViewModel, navController)
        // Opened fully: the panel sits at the bottom of a full-height box, which a half-open sheet would hide.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier, sheetState = sheetState, containerColor = Color.Transparent, dragHandle = null) {
            content(this)
        }
    }

    /** The sheet's upper part: loading rows while the catalog loads, then the permissions. */
    @JvmStatic
    @Composable
    fun MembershipRechargeContent(state: MembershipRechargeUiState) {
        if (state.isLoading) {
            Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(3) { MembershipPermissionSkeletonItem() }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { repeat(3) { MembershipPackageSkeletonItem() } }
            }
        } else {
            MembershipPermissions(state)
        }
    }

    @JvmStatic
    @Composable
    fun MembershipPermissions(state: MembershipRechargeUiState) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            state.permissions.forEach { permission ->
                Column(Modifier.fillMaxWidth().background(panel, RoundedCornerShape(12.dp)).padding(12.dp)) {
                    Text(permission.name, color = Color.White, fontSize = 14.sp)
                    Text(permission.description, color = muted, fontSize = 12.sp)
                }
            }
        }
    }

    /**
     * The packages side by side, each drawn by the first commit's recharge package item
     * (CarouselItem2 kind 4): the picked one is outlined, the first carries the badge.
     */
    @JvmStatic
    @Composable
    fun MembershipPackages(state: MembershipRechargeUiState, viewModel: MembershipRechargeViewModel) {
        LazyRow(
            Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(state.packages) { index, _ -> CarouselItem2(state.packages, state, viewModel, 4)(this, index) }
        }
    }

    /** Alipay and WeChat Pay; the picked way is marked. */
    @JvmStatic
    @Composable
    fun RechargeWayList(state: MembershipRechargeUiState, viewModel: MembershipRechargeViewModel) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("支付宝支付", "微信支付").forEach { way ->
                Row(
                    Modifier.fillMaxWidth().background(panel, RoundedCornerShape(12.dp))
                        .clickable { viewModel.selectPaymentMethod(way) }.padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(way, color = Color.White, fontSize = 14.sp)
                    Text(if (state.paymentMethod == way) "●" else "○", color = accent, fontSize = 14.sp)
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun MembershipPackageSkeletonItem() {
        Box(Modifier.size(110.dp, 90.dp).background(panel, RoundedCornerShape(12.dp)))
    }

    @JvmStatic
    @Composable
    fun MembershipPermissionSkeletonItem() {
        Box(Modifier.fillMaxWidth().height(52.dp).background(panel, RoundedCornerShape(12.dp)))
    }
}
