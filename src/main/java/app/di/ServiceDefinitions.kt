/*
 * Acts as a multi-purpose two-argument function whose selector picks the behaviour on each call.
 * In selectors 0 to 14, the first argument is cast to Scope, dependencies are fetched with get,
 * and a new instance is returned, as Koin definitions. Selector 22 instead treats its arguments as
 * a Compose PointerInputChange and an Offset, and it consumes the change on vertical movement.
 * Every other selector throws UnsupportedOperationException.
 */
package app.di

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.rpc.JsonRpcApi2
import app.rpc.NotificationGenerator
import app.rpc.NotificationProvider
import app.rpc.SelectRoleApi
import app.rpc.SelectRoleDetailApi
import app.rpc.ToneSquarePageLoader
import com.dalmeren.phantombox.shared.StoryAndRoleViewModel
import kotlin.math.abs
import network.TtsApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.AttentionRepository2
import app.repository.BoxRepository
import app.repository.RoleDetailUseCase
import app.repository.RoleUseCase
import app.repository.SelectVoiceRepository
import app.membership.AppPreferences

/**
 * The casts happen inside each branch rather than once at the top, so selector 22 can receive
 * non-Scope arguments without failing.
 */
class ServiceDefinitions(@JvmField val selector: Int) : (Any?, Any?) -> Any? {

   override fun invoke(first: Any?, second: Any?): Any? = when (selector) {
      0 -> {
         // A non-Scope first argument throws ClassCastException here; the ParametersHolder cast
         // below is checked the same way, but its value is never used.
         val scope = first as Scope
         second as ParametersHolder
         // The TtsApiClient is fetched only to require that it resolves; SelectRoleDetailApi is
         // constructed without it.
         scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         SelectRoleDetailApi()
      }
      1 -> {
         val scope = first as Scope
         second as ParametersHolder
         // RoleDetailUseCase takes no arguments, but creating it first resolves
         // SelectRoleDetailApi, which resolves TtsApiClient in turn.
         scope.get<SelectRoleDetailApi>(SelectRoleDetailApi::class, null, null)
         RoleDetailUseCase()
      }
      2 -> {
         val scope = first as Scope
         second as ParametersHolder
         scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         SelectRoleApi()
      }
      3 -> {
         val scope = first as Scope
         second as ParametersHolder
         // RoleUseCase likewise depends on SelectRoleApi from selector 2 only through this
         // discarded lookup.
         scope.get<SelectRoleApi>(SelectRoleApi::class, null, null)
         RoleUseCase()
      }
      4 -> {
         val scope = first as Scope
         second as ParametersHolder
         ToneSquarePageLoader(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
      }
      5 -> {
         val scope = first as Scope
         second as ParametersHolder
         // SelectVoiceRepository's chain runs through the ToneSquarePageLoader from selector 4,
         // then TtsApiClient.
         SelectVoiceRepository(
            scope.get<ToneSquarePageLoader>(ToneSquarePageLoader::class, null, null)
         )
      }
      6 -> {
         val scope = first as Scope
         second as ParametersHolder
         // Identical to selectors 11 and 13; each call constructs a new JsonRpcApi2 around the
         // resolved client.
         JsonRpcApi2(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
      }
      7 -> {
         val scope = first as Scope
         second as ParametersHolder
         // Identical to selectors 12 and 14; AppPreferences and JsonRpcApi2 come from whatever
         // definitions the scope resolves for those types.
         BoxRepository(
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<JsonRpcApi2>(JsonRpcApi2::class, null, null)
         )
      }
      8 -> {
         // The scope is cast but never used, so StoryAndRoleViewModel has no resolved
         // dependencies; the cast still rejects a wrong argument type.
         first as Scope
         second as ParametersHolder
         StoryAndRoleViewModel()
      }
      9 -> {
         val scope = first as Scope
         second as ParametersHolder
         // NotificationGenerator is constructed without the fetched client; the lookup only
         // requires TtsApiClient to resolve.
         scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         NotificationGenerator()
      }
      10 -> {
         val scope = first as Scope
         second as ParametersHolder
         // The lookup asks for NotificationProvider by type, not for the NotificationGenerator
         // class built in selector 9.
         AttentionRepository2(
            scope.get<NotificationProvider>(NotificationProvider::class, null, null)
         )
      }
      11 -> {
         val scope = first as Scope
         second as ParametersHolder
         JsonRpcApi2(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
      }
      12 -> {
         val scope = first as Scope
         second as ParametersHolder
         BoxRepository(
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<JsonRpcApi2>(JsonRpcApi2::class, null, null)
         )
      }
      13 -> {
         val scope = first as Scope
         second as ParametersHolder
         JsonRpcApi2(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
      }
      14 -> {
         val scope = first as Scope
         second as ParametersHolder
         BoxRepository(
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<JsonRpcApi2>(JsonRpcApi2::class, null, null)
         )
      }
      // Selectors 15 to 21 and the last branch are library lambda bodies (kotlinx.coroutines, koin-androidx-fragment).
      15 -> throw UnsupportedOperationException("selector 15: CombinedContext.toString fold, a library lambda body with no public API")
      16 -> throw UnsupportedOperationException("selector 16: CoroutineContext.plus fold, a library lambda body with no public API")
      17 -> throw UnsupportedOperationException("selector 17: CoroutineContextKt.hasCopyableElements, a library lambda body with no public API")
      18 -> throw UnsupportedOperationException("selector 18: CoroutineContextKt.foldCopies, a library lambda body with no public API")
      19 -> throw UnsupportedOperationException("selector 19: ConcurrentWeakMap keys, a library lambda body with no public API")
      20 -> throw UnsupportedOperationException("selector 20: ConcurrentWeakMap entries, a library lambda body with no public API")
      21 -> throw UnsupportedOperationException("selector 21: SafeCollector.checkContext, a library lambda body with no public API")
      22 -> {
         // The arguments here are a pointer change and an offset, not Koin values; passing other
         // types throws ClassCastException.
         val change = first as PointerInputChange
         val offset = second as Offset
         // Only the y component counts, and the test is strict: y = -6 gives 6 > 5 and consumes
         // the change, while y = 5, or x = 40 with y = 0, leaves it unconsumed.
         if (abs(offset.y) > 5f) { // 检测到滑动手势
            change.consume() // 消费事件
         }
         // Returning Unit fits the Any? result; the only trace of the decision is the change's own
         // consumed state.
         Unit
      }
      else -> throw UnsupportedOperationException("selector $selector: koin-androidx-fragment KoinFragmentFactory definition, a library lambda body with no public API")
   }
}
