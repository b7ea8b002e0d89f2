/*
 * Queues analytics events in memory, saves the whole queue as JSON in the preferences store under
 * "track_events", and posts it in batches of up to 20 as a JSON-RPC call. initTrack must run
 * first: it sets storage, caches the token and user id, and reloads the saved queue. Until then
 * every load and save does nothing, because storage is null. The tracking methods start
 * fire-and-forget IO coroutines that call addEvent, which appends under sendMutex, saves, and
 * calls sendEvents once 20 events are pending. A batch leaves the queue only when the server
 * answers "OK"; any other outcome keeps it for a later attempt.
 */
package app.tracking

import androidx.core.content.pm.PackageInfoCompat
import app.common.AppVersionUtils
import app.membership.AppPreferences
import app.ui.components.BackendSetting
import com.dalmeren.phantombox.model.Error
import com.dalmeren.phantombox.model.RequestData
import com.dalmeren.phantombox.model.ResponseResult
import com.dalmeren.phantombox.util.TrackApp
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

object TrackManager {
    /**
     * addEvent reads and changes this list only inside sendMutex, and calls sendEvents from inside
     * the same lock.
     */
    internal val pendingEvents = mutableListOf<TrackApp.TrackEvent>()
    internal val sendMutex = Mutex()
    var storage: AppPreferences? = null
    var enabled: Boolean = true
    var cachedToken: String? = null  // 缓存 token 到内存
    var cachedUserId: String? = null  // 缓存 userId 到内存
    var appVersionName: String = ""
    var appBuildNumber: String = ""
    internal var eventProperties: Map<String, Any>? = null  // 事件的自定义属性
    /**
     * Serialises RequestData bodies as JSON and parses ResponseResult replies; BackendSetting is
     * installed as well.
     */
    private val httpClient = HttpClient {
        install(ContentNegotiation) {
            json()
        }
        install(BackendSetting)
    }


    /**
     * Reads the token from storage on each call rather than using cachedToken, so a token saved
     * after initTrack is still picked up; returns null before initTrack.
     */
    suspend fun loadToken(): String? {
        return storage?.getString("token")
    }

    /**
     * 加载持久化的埋点数据
     */
    suspend fun loadEvents() {
        try {
            val eventsJson =storage?.getString("track_events")
            // A null or empty stored string means there is nothing to restore.
            if (eventsJson != null && eventsJson.isNotEmpty()) {
                println("加载埋点数据: $eventsJson")
                val events = Json.decodeFromString<MutableList<TrackApp.TrackEvent>>(eventsJson)
                // Appends rather than replaces, so events already queued in memory stay ahead of
                // the restored ones; a parse failure is only logged and leaves the queue as it
                // was.
                pendingEvents.addAll(events)
                println("加载埋点数据成功, 共 ${pendingEvents.size} 条")
            }
        } catch (e: Exception) {
            println("加载埋点数据失败: ${e.message}")
        }
    }

    /**
     * 加载本地埋点数据（同步方法）
     */
    fun loadEventsBlocking() {
        // Blocks the calling thread until the stored queue is read, so initTrack returns with the
        // queue already restored.
        runBlocking {
            loadEvents()
        }
    }

    /**
     * 记录创作点击（+号按钮）
     * @param reason 触发来源
     */
    fun trackCreationClick(reason: String) {
        val eventName = "track_creation"

        println("创作（+号）按钮点击埋点: $eventName, $reason")
        // A new scope is created for each call, so the event is queued after this method returns,
        // and no caller can wait for it or cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            // A null cachedUserId becomes "", and sendEvents drops events whose userID is empty.
            addEvent(eventName, mapOf("userID" to (cachedUserId ?: ""), "reason" to reason))
        }
    }

    /**
     * 记录作品曝光
     * @param workID 作品ID
     * @param workType 作品类型
     * @param reason 曝光原因/来源
     */
    fun trackExposure(workID: String, workType: String, reason: String) {
        val eventName = "track_exposure"

        // Follows the same pattern as trackCreationClick; all four values go into the event's data
        // map unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            addEvent(
                eventName,
                mapOf(
                    "userID" to (cachedUserId ?: ""),
                    "workID" to workID,
                    "workType" to workType,
                    "reason" to reason
                )
            )
        }
    }

    /**
     * 添加事件到待发送队列（内部方法）
     */
    internal suspend fun addEvent(eventName: String, data: Map<String, Any>) {
        // The lock serialises the adds and any send they trigger, so two addEvent calls cannot
        // both append and send the same 20 events.
        sendMutex.withLock {
            val event = TrackApp.TrackEvent(
                eventType = eventName,
                data = data
            )
            pendingEvents.add(event)
            println("添加埋点事件: $pendingEvents")

            // 满20条时发送
            val shouldSend = pendingEvents.size >= 20
            // 保存到本地存储: the new event is kept even if the send below fails; a successful send
            // saves the shorter queue itself.
            saveEvents()
            // Example: with 19 events pending, the 20th add saves 20 events and then sendEvents
            // posts them. If that send fails, the 21st add tries again with the oldest 20.
            if (shouldSend) {
                sendEvents()
            }
        }
    }

    /**
     * 保存埋点数据到本地存储
     */
    internal suspend fun saveEvents() {
        try {
            // The whole queue is rewritten each time, so after a successful save the stored JSON
            // matches pendingEvents; an encoding or storage error is only logged.
            val eventsJson = Json.encodeToString(pendingEvents)
            storage?.putString("track_events", eventsJson)
        } catch (e: Exception) {
            println("保存埋点数据失败: ${e.message}")
        }
    }

    internal suspend fun sendEvents() {
        // An empty queue makes no request.
        if (pendingEvents.isEmpty()) return

        println("发送埋点数据")

        try {
            // Only the oldest 20 events go out in one call; the rest wait for a later send.
            val eventsToSend = pendingEvents.take(20)

            // 过滤掉 userID 为空的事件
            val validEvents = eventsToSend.filter { event ->
                val userId = event.data["userID"]?.toString() ?: ""
                // A missing key and an empty string both count as an empty userID.
                userId.isNotEmpty()
            }

            // 记录过滤掉的事件数量
            val filteredCount = eventsToSend.size - validEvents.size
            if (filteredCount > 0) {
                println("过滤掉 $filteredCount 个userID为空的事件")
            }

            // 如果没有有效事件，移除已处理的事件后返回
            if (validEvents.isEmpty()) {
                println("没有有效事件需要发送，移除已处理的事件")
                // Example: if all 20 taken events have an empty userID, nothing is posted, all 20
                // are removed, and the shorter queue is saved.
                pendingEvents.removeAll(eventsToSend)
                saveEvents()
                return
            }

            // params carries only the events that have a user id.
            val request = RequestData(
                params = validEvents,
                id = "7",
                method = "TrackJsonRpcApi.AsyncBatchTrackEvents"
            )
            var token = loadToken()
            // The token is printed only when it is null or empty; any real value is masked.
            println("Token:${if (token.isNullOrEmpty()) token else "***"}")

            // 用 method 填充 id，并设置 jsonrpc 与 token
            request.id = request.method
            // The id "7" given above is overwritten with the method name here; when no token is
            // stored, this code leaves the token field unset.
            request.jsonrpc = "2.0"
            if (token != null) {
                request.token = token
            }
            // 打印Request Data
            println("Request Data:$request")
            // Every exception from the request or from parsing the body becomes a ResponseResult
            // whose result is "-1", so it reaches the same failure branch below. The codes -1 to
            // -4 only tell the log which kind of error occurred.
            val response: ResponseResult<*> = try {
                val httpResponse = httpClient.post {
                    method = HttpMethod.Post
                    url("https://api.service.example/JsonRpc")
                    contentType(ContentType.Application.Json)
                    setBody(request)
                }
                // Only the result field of the parsed reply decides success.
                val result = httpResponse.body<ResponseResult<String>>()
                println("Response Data:${result}")

                result
            } catch (e: Exception) {
                // 处理各种网络异常
                when (e) {
                    is ConnectTimeoutException -> {
                        println("--- 连接超时，无法建立连接 ---")
                        ResponseResult<Any?>(
                            id = "", jsonrpc = "2.0",
                            result = "-1",
                            error = Error(
                                message = "连接超时，无法建立连接",
                                code = "-1"
                            )
                        )
                    }
                    is HttpRequestTimeoutException -> {
                        println("--- 请求超时，无法建立连接 ---")
                        ResponseResult<Any?>(
                            id = "", jsonrpc = "2.0",
                            result = "-1",
                            error = Error(
                                message = "请求超时，无法建立连接",
                                code = "-2"
                            )
                        )
                    }
                    is ClientRequestException -> {
                        println("--- 客户端请求异常 ---")
                        println("--- $e ---")
                        ResponseResult<Any?>(
                            id = "", jsonrpc = "2.0",
                            result = "-1",
                            error = Error(
                                message = "客户端请求异常",
                                code = "-3"
                            )
                        )
                    }
                    else -> {
                        println("--- 异常:  ${e.message} ---")
                        println("--- 异常类型: ${e::class.simpleName} ---")
                        e.printStackTrace()

                        val errorMessage = e.message
                            ?: e::class.simpleName ?: "未知错误"

                        ResponseResult<Any?>(
                            id = "", jsonrpc = "2.0",
                            result = "-1",
                            error = Error(
                                message = errorMessage,
                                code = "-4"
                            )
                        )
                    }
                }
            }

            // 处理响应：如果 result 不是 "OK"，则视为失败
            if (response.result != "OK") {
                // On failure nothing is removed, so the same batch, including its events without a
                // user id, is retried on the next send.
                println("埋点数据发送失败: ${response.error?.message}")
            } else {
                println("埋点数据发送成功")
                // Removes the whole batch that was taken, filtered events included. Example: 20
                // events taken, 3 without a userID, 17 posted; on "OK" all 20 leave the queue.
                pendingEvents.removeAll(eventsToSend)
                saveEvents() // 更新存储
            }
        } catch (e: Exception) {
            // This outer catch only logs, and the queue keeps every event it still held when the
            // error was thrown.
            println("发送埋点数据失败: ${e.message}")
        }
    }

    /**
     * Called once per process by TrackingLifecycleObserver: keeps the store and the app version,
     * then restores the queue saved by the last run.
     */
    fun initTrack(storage: AppPreferences, platform: String, versionName: String) {
        this.storage = storage
        appVersionName = versionName
        // The build number is the long version code read from the package manager; it is empty
        // when AppVersionUtils.context is null.
        appBuildNumber = AppVersionUtils.context?.let {
            PackageInfoCompat.getLongVersionCode(it.packageManager.getPackageInfo(it.packageName, 0)).toString()
        } ?: ""
        cachedToken = storage.getString("token")
        // cachedUserId fills userID in new events; a user id saved after this point reaches new
        // events only if cachedUserId is set again.
        cachedUserId = storage.getString("userId")
        // Runs last, after storage is set, because loadEvents reads through storage.
        loadEventsBlocking()
    }

    /** First start in this process (its coroutine body also stands as case 19 of ScreenCoroutineBlock). */
    fun trackFirstLaunch(storage: AppPreferences) {
        CoroutineScope(Dispatchers.IO).launch {
            // Only logs the stored user id from an IO coroutine; no event is added to the queue.
            println("埋点: 用户第一次打开App - userId: ${storage.getString("userId") ?: ""}")
        }
    }

    fun trackAppStartup() {
        // Each lifecycle method launches its runner in a new IO coroutine and returns at once.
        CoroutineScope(Dispatchers.IO).launch { AppLifecycleCoroutine(APP_LIFECYCLE_APP_RELAUNCH).run() }
    }

    fun trackAppForeground() {
        CoroutineScope(Dispatchers.IO).launch { TrackAppLaunch.run() }
    }

    fun trackAppBackground() {
        CoroutineScope(Dispatchers.IO).launch { AppBackgroundTracker().run() }
    }

    fun trackAppExit() {
        CoroutineScope(Dispatchers.IO).launch { AppLifecycleCoroutine(APP_LIFECYCLE_APP_TERMINATE).run() }
    }

    fun trackCrash(message: String) {
        CoroutineScope(Dispatchers.IO).launch { AppCrashTracker(message).run() }
    }

    /**
     * After login: events recorded without a user id get the stored one, unless the stored id is
     * a placeholder that isPlaceholder recognises.
     */
    suspend fun updateAllEvents(isPlaceholder: (String) -> Boolean) {
        // A missing userId is passed as "", so isPlaceholder decides that case too; UserIdBackfill
        // runs only when the predicate returns false.
        if (!isPlaceholder(storage?.getString("userId") ?: "")) {
            UserIdBackfill.run()
        }
    }
}
