/*
 * Runs password or SMS login through the auth API and, when a token comes back, saves the user id,
 * both tokens and both expiry times into preferences under fixed keys. Both paths write the same
 * five keys in the same way, but only the SMS path returns the token to its caller. Exceptions
 * from the API are not caught here and reach the caller.
 */
package app.repository

import app.membership.AppPreferences
import app.rpc.AuthApi
import app.rpc.CommonApi
import com.dalmeren.phantombox.model.LoginInfo
import com.dalmeren.phantombox.model.UserToken

class AuthRepository(
    val authApi: AuthApi,
    commonApi: CommonApi,
    private val storage: AppPreferences
) {
    
    /**
     * 用户登录
     */
    suspend fun login(loginInfo: LoginInfo) {
        val result = authApi.login(loginInfo)
        if (result != null) {
            // A null userId is stored as an empty string, so the key is written either way.
            storage.putString("userId", result.userId ?: "")
            storage.putString("token", result.token)
            storage.putString("refreshToken", result.refreshToken)
            storage.putLong("expireTime", result.expireTime)
            storage.putLong("refreshTokenExpireTime", result.refreshTokenExpireTime)
        }
    }
    
    /**
     * 短信登录/注册
     */
    suspend fun smsLogin(smsLoginInfo: LoginInfo): UserToken? {
        val result = authApi.smsLogin(smsLoginInfo)
        println("smsLogin userToken received = ${result != null}")
        if (result != null) {
            storage.putString("userId", result.userId ?: "")
            storage.putString("token", result.token)
            storage.putString("refreshToken", result.refreshToken)
            storage.putLong("expireTime", result.expireTime)
            storage.putLong("refreshTokenExpireTime", result.refreshTokenExpireTime)
        }
        return result
    }
}
