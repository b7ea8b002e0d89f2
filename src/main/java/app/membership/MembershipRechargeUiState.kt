package app.membership

import com.dalmeren.phantombox.model.MembershipPackage
import com.dalmeren.phantombox.model.MembershipPermission

/**
 * 会员充值相关的UI状态数据类
 * 
 * 描述：
 * - 用于在页面中管理会员充值页面的所有状态
 * - 包含加载状态、会员权益、套餐、支付方式等信息
 */
data class MembershipRechargeUiState(
    val isLoading: Boolean = false,
    val permissions: List<MembershipPermission> = emptyList(),
    val packages: List<MembershipPackage> = emptyList(),
    val selectedPackageIndex: Int? = null,
    val paymentMethod: String? = null,
    val termsAccepted: Boolean = false,
    val error: String? = null
)
