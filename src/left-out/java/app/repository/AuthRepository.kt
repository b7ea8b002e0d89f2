package app.repository

import app.membership.AppPreferences
import app.rpc.AuthApi
import app.rpc.CommonApi
import com.dalmeren.phantombox.model.LoginInfo
import com.dalmeren.phantombox.model.UserToken

/**
 * Saves the session returned by the auth API into storage. Errors from the API are not caught
 * here, so they reach the caller.
 */
class AuthRepository(
    private val authApi: AuthApi,
    commonApi: CommonApi,
    private val storage: AppPreferences
) {
    
    /**
     * 用户登录
     */
    suspend fun login(loginInfo: LoginInfo) {
        val result = authApi.login(loginInfo)
        if (result != null) {
            // A missing userId is stored as an empty string rather than skipped.
            storage.putString2("userId", result.userId ?: "")
            storage.putString2("token", result.token)
            storage.putString2("refreshToken", result.refreshToken)
            // putLong2 takes the value first and the key second, the reverse of putString2.
            storage.putLong2(result.expireTime, "expireTime")
            storage.putLong2(result.refreshTokenExpireTime, "refreshTokenExpireTime")
        }
    }
    
    /**
     * 短信登录/注册
     */
    suspend fun smsLogin(smsLoginInfo: LoginInfo): UserToken? {
        val result = authApi.smsLogin(smsLoginInfo)
        println("smsLogin userToken received = ${result != null}")
        if (result != null) {
            storage.putString2("userId", result.userId ?: "")
            storage.putString2("token", result.token)
            storage.putString2("refreshToken", result.refreshToken)
            storage.putLong2(result.expireTime, "expireTime")
            storage.putLong2(result.refreshTokenExpireTime, "refreshTokenExpireTime")
        }
        // Returns the token even when null, so the caller can tell whether sign-in succeeded.
        return result
    }
}
