package app.home

// 兴趣偏好数据类
data class InterestPreference(
    val id: String,
    val name: String
)
