/*
 * Builds Koin instances from a single class: each WelraTroComposables holds an integer id, and
 * invoke switches on that id to choose which object to construct, resolving its constructor
 * dependencies from the given scope. Most ids come in pairs, with an API client followed by the
 * repository that uses it. Ids 20 to 28 build the same objects that the single-purpose modules
 * declare. The parameters passed to invoke are never read, and any id without its own branch,
 * including a negative id, reaches the HomeSearchViewModel case.
 */
package app.di

import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.shared.GlobalWindowViewModel
import com.dalmeren.phantombox.shared.MyGlobalWindowViewModel
import app.membership.AppPreferences
import network.TtsApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.AttentionRepository
import app.repository.BoxRepository
import app.repository.CreateRoleAssetRepository
import app.repository.DiscoverRepository
import app.repository.HomeDetailRepository
import app.repository.HomeRepository
import app.repository.HomeSearchRepository
import app.rpc.AgentApiClient
import app.rpc.AttentionApi
import app.rpc.CreateRoleApi
import rpc.DiscoverApi
import app.rpc.HomeDetailApi
import app.rpc.JsonRpcApi2
import app.rpc.SearchJsonRpcApi

// Shared Koin definition: the id selects which dependency this instance builds.
class WelraTroComposables(@JvmField val id: Int) : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (id) {
    // Fails when no TtsApiClient can be resolved from the scope.
    0 -> {
      CreateRoleApi(scope.get<TtsApiClient>())
    }
    1 -> {
      // The resolved CreateRoleApi is not passed on, but if it has no binding this lookup throws,
      // so the repository is never built.
      scope.get<CreateRoleApi>()
      CreateRoleAssetRepository()
    }
    // Ids 2, 4, 8, 10, 14 and 16 build identical JsonRpcApi2 instances; the id after each builds a
    // BoxRepository.
    2 -> JsonRpcApi2(scope.get<TtsApiClient>())
    // The JsonRpcApi2 comes from whatever binding the scope holds for that type, not necessarily
    // from the id just before this one.
    3 -> BoxRepository(scope.get<AppPreferences>(), scope.get<JsonRpcApi2>())
    4 -> JsonRpcApi2(scope.get<TtsApiClient>())
    5 -> BoxRepository(scope.get<AppPreferences>(), scope.get<JsonRpcApi2>())
    6 -> {
      // As with id 1, this lookup only makes the branch fail when TtsApiClient is unbound.
      // DiscoverApi itself takes no arguments.
      scope.get<TtsApiClient>()
      DiscoverApi()
    }
    7 -> {
      // Fails if DiscoverApi is unbound, even though DiscoverRepository is then built with no
      // arguments.
      scope.get<DiscoverApi>()
      DiscoverRepository()
    }
    8 -> JsonRpcApi2(scope.get<TtsApiClient>())
    9 -> BoxRepository(scope.get<AppPreferences>(), scope.get<JsonRpcApi2>())
    10 -> JsonRpcApi2(scope.get<TtsApiClient>())
    11 -> BoxRepository(scope.get<AppPreferences>(), scope.get<JsonRpcApi2>())
    // Ids 12 and 18 match; the following AttentionRepository asks for AttentionApi and JsonRpcApi2.
    12 -> JsonRpcApi2(scope.get<TtsApiClient>())
    13 -> AttentionRepository(scope.get<AttentionApi>(), scope.get<JsonRpcApi2>())
    14 -> JsonRpcApi2(scope.get<TtsApiClient>())
    15 -> BoxRepository(scope.get<AppPreferences>(), scope.get<JsonRpcApi2>())
    16 -> JsonRpcApi2(scope.get<TtsApiClient>())
    17 -> BoxRepository(scope.get<AppPreferences>(), scope.get<JsonRpcApi2>())
    18 -> JsonRpcApi2(scope.get<TtsApiClient>())
    19 -> AttentionRepository(scope.get<AttentionApi>(), scope.get<JsonRpcApi2>())
    // Of ids 20 to 22, only the audio player view model takes a dependency.
    20 -> GlobalAudioPlayerViewModel(scope.get<TtsApiClient>())
    21 -> GlobalWindowViewModel()
    22 -> MyGlobalWindowViewModel()
    // Ids 23 to 28 mirror ResourceModule, PlayerDataModule, DataSourceModule, FeatureModule and
    // SearchModule, plus the SearchJsonRpcApi that SearchModule needs.
    23 -> HomeDetailApi(scope.get<TtsApiClient>())
    24 -> HomeDetailRepository(scope.get<HomeDetailApi>(), scope.get<AppPreferences>())
    25 -> AgentApiClient(scope.get<TtsApiClient>())
    26 -> HomeRepository(scope.get<AgentApiClient>(), scope.get<AppPreferences>())
    27 -> SearchJsonRpcApi(scope.get<TtsApiClient>())
    28 -> HomeSearchRepository(scope.get<SearchJsonRpcApi>())
    // Factory definition
    else -> HomeSearchViewModel(scope.get<HomeSearchRepository>(), scope.get<AppPreferences>())
  }
}
