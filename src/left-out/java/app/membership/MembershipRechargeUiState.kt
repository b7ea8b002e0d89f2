package app.membership

/**
 * 会员充值相关的UI状态数据类
 * 
 * 描述：
 * - 用于在页面中管理会员充值页面的所有状态
 * - 包含加载状态、会员权益、套餐、支付方式等信息
 */
data class MembershipRechargeUiState(
    val isLoading: Boolean,
    val permissions: List<MemberCenterModel.MemberPermission>,
    val packages: List<MemberPackage>,
    val selectedPackageIndex: Int?,
    val paymentMethod: String?,
    val termsAccepted: Boolean,
    val error: String?
)
