package app.ui.my

/** 购买记录 */
data class PurchaseRecord(
    val startTime: String,   // 开始时间
    val name: String,        // 套餐名称
    val endTime: String,     // 结束时间
    val price: String        // 价格
)
