package app.ui.my

// 标签数据模型
data class TabDestination(val label: String)
