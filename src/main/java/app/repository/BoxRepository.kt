/*
 * Wraps calls on a JsonRpcApi2 instance so each method forwards its arguments and hands back the
 * API's result. Where the API takes a request object, it builds ListParams or FeedbackParams
 * first. Callers must run these from a coroutine and treat null as failure, since each return type
 * is the API's own result made nullable.
 */
package app.repository

import app.membership.AppPreferences
import app.rpc.JsonRpcApi2
import com.dalmeren.phantombox.model.ChangePhoneParams
import com.dalmeren.phantombox.model.EditMineParams
import com.dalmeren.phantombox.model.FeedbackParams
import com.dalmeren.phantombox.model.InterestPreference
import com.dalmeren.phantombox.model.ListParams

// Every call returns null when the request throws an exception.
class BoxRepository(
    storage: AppPreferences,
    myApi: JsonRpcApi2,
) {
    /**
     * Exposed publicly, so code that reaches through api gets the raw calls, whose exceptions are
     * not turned into null.
     */
    val api = myApi
    suspend fun fetchItem(uid1: String) = try { api.fetchBlackMember(uid1) } catch (e: Exception) { null }
    suspend fun fetchItemWith(uid1: String, uid2: String) = try { api.changeTeenagerPassword(uid1, uid2) } catch (e: Exception) { null }
    suspend fun fetchDetail(tag: String) = try { api.deleteAccount(tag) } catch (e: Exception) { null }
    suspend fun fetchSummary(tag: String) = try { api.deleteMyWorks(tag) } catch (e: Exception) { null }
    suspend fun fetchRange(start: String, end: String) = try { api.getUserInfo(start, end) } catch (e: Exception) { null }
    /**
     * skip and take go into ListParams unchanged with no range check, so zero or negative values
     * reach the API as given.
     */
    suspend fun fetchList(skip: Int, take: Int) = try { api.findBlackListByPage(ListParams(skip = skip, take = take)) } catch (e: Exception) { null }
    suspend fun fetchAll() = try { api.fetchCarousel() } catch (e: Exception) { null }
    suspend fun fetchCurrent() = try { api.getMemberProfile() } catch (e: Exception) { null }
    /**
     * Builds the same ListParams shape as fetchList but for a different API call; the two keep no
     * shared paging state.
     */
    suspend fun fetchListPage(skip: Int, take: Int) = try { api.findFeedbackByPage(ListParams(skip = skip, take = take)) } catch (e: Exception) { null }
    /**
     * The cast checks only that the result is a List, because the element type is erased; a
     * non-List result throws ClassCastException, which is caught and yields null.
     */
    suspend fun fetchInterests() = try { api.findLikePreferencesList() as List<InterestPreference> } catch (e: Exception) { null }
    suspend fun fetchOne(key: String) = try { api.getSystemArticleByState(key) } catch (e: Exception) { null }
    suspend fun fetchProfile() = try { api.getTeenagerModeStatus() } catch (e: Exception) { null }
    suspend fun fetchRecord(key: String) = try { api.getMemberInfo(key) } catch (e: Exception) { null }
    suspend fun fetchStatus() = try { api.getMemberAuthentication() } catch (e: Exception) { null }
    suspend fun fetchSettings() = try { api.deleteAccountSms() } catch (e: Exception) { null }
    suspend fun fetchPair(number: String, country: String) = try { api.sendSms(number, country) } catch (e: Exception) { null }
    suspend fun fetchFlagged(withdrawal: String, enabled: Boolean) = try { api.enableTeenagerMode(withdrawal, enabled) } catch (e: Exception) { null }
    suspend fun fetchNamed(topic: String) = try { api.setTeenagerPassword(topic) } catch (e: Exception) { null }
    suspend fun editMine(params: EditMineParams) = try { api.saveMemberBaseInfo(params) } catch (e: Exception) { null }
    /**
     * An empty imgList is passed into FeedbackParams as is, with no check.
     */
    suspend fun sendFeedback(content: String, imgList: List<String>) =
        try { api.saveFeedback(FeedbackParams(content = content, imgList = imgList)) } catch (e: Exception) { null }
    suspend fun changePhone(params: ChangePhoneParams) = try { api.changePhone(params) } catch (e: Exception) { null }
    suspend fun fetchToken(uid: String) = try { api.cancelBlackMember(uid) } catch (e: Exception) { null }
}
