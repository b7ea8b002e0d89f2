/*
 * Reads stored user flags and the user id from local preferences, and sends preference updates
 * through the agent API client. Flags are looked up by key on every call and fall back to a
 * default when absent. The update maps interests into request entries and returns the result of
 * one save call.
 */
package app.repository

import app.home.InterestPreference2
import app.membership.AppPreferences
import app.rpc.AgentApiClient
import com.dalmeren.phantombox.model.UserUpdateLikePreferences
import com.dalmeren.phantombox.model.UserUpdateRequestParams

class HomeRepository(
    val homeApi: AgentApiClient,
    private val storage: AppPreferences
) {
    /**
     * Despite its name, this returns whatever getAccessToken on the client's service returns.
     */
    suspend fun loadHome() = homeApi.service.getAccessToken()
    val userId: String? get() = storage.getString("userId")

    suspend fun isFirstLogin(): Boolean {
        // When no value is stored, the user counts as logging in for the first time, so this
        // returns true.
        return  storage.getBooleanOrNull("isFirstLogin") ?: true
    }

    suspend fun isTeenagerMode():Boolean{
        return  storage.getBooleanOrNull("is_teenager_mode") ?: false
    }

    suspend fun updateUserPreferences(
        selectedAgeRange: String?,
        selectedInterests: List<InterestPreference2>,
        selectedGender: String?
    ): Boolean {
        val list:List<UserUpdateLikePreferences> = selectedInterests.map {
            UserUpdateLikePreferences(
                it.preferenceId,
                it.preferenceName
            )
        }
        return homeApi.saveMemberInfo(
            UserUpdateRequestParams(
                ageRange = selectedAgeRange,
                likePreferencesList = list,
                sex =  selectedGender
            )
        )
    }
}
