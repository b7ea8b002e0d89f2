package app.home

// 兴趣偏好数据类
data class InterestPreference(
    val preferenceId: String,
    val preferenceName: String
)

/** The name HomeRepository, HomeViewModel and the interest chips use for this class. */
typealias InterestPreference2 = InterestPreference
