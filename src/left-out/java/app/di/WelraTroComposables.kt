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
import app.rpc.RemoteApi
import app.rpc.SearchJsonRpcApi

// Shared Koin definition: the id selects which dependency this instance builds.
class WelraTroComposables(@JvmField val id: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Any id outside 0 to 28, including a negative one, falls to the else branch and builds a
   * HomeSearchViewModel.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (id) {
    // The TtsApiClient lookup result is discarded; it only makes this id fail when no TtsApiClient
    // can be resolved from the scope.
    0 -> {
      scope.get<TtsApiClient>()
      CreateRoleApi()
    }
    // Same pattern: CreateRoleApi must resolve first, though the repository built here does not
    // receive it.
    1 -> {
      scope.get<CreateRoleApi>()
      CreateRoleAssetRepository()
    }
    // Ids 2, 4, 8, 10, 14 and 16 build identical RemoteApi instances; the id after each builds a
    // BoxRepository.
    2 -> RemoteApi(scope.get<TtsApiClient>())
    3 -> BoxRepository(scope.get<AppPreferences>(), scope.get<RemoteApi>())
    4 -> RemoteApi(scope.get<TtsApiClient>())
    5 -> BoxRepository(scope.get<AppPreferences>(), scope.get<RemoteApi>())
    6 -> {
      scope.get<TtsApiClient>()
      DiscoverApi()
    }
    7 -> {
      scope.get<DiscoverApi>()
      DiscoverRepository()
    }
    8 -> RemoteApi(scope.get<TtsApiClient>())
    9 -> BoxRepository(scope.get<AppPreferences>(), scope.get<RemoteApi>())
    10 -> RemoteApi(scope.get<TtsApiClient>())
    11 -> BoxRepository(scope.get<AppPreferences>(), scope.get<RemoteApi>())
    // Ids 12 and 18 match; the following AttentionRepository asks for AttentionApi and RemoteApi.
    12 -> JsonRpcApi2(scope.get<TtsApiClient>())
    13 -> AttentionRepository(scope.get<AttentionApi>(), scope.get<RemoteApi>())
    14 -> RemoteApi(scope.get<TtsApiClient>())
    15 -> BoxRepository(scope.get<AppPreferences>(), scope.get<RemoteApi>())
    16 -> RemoteApi(scope.get<TtsApiClient>())
    17 -> BoxRepository(scope.get<AppPreferences>(), scope.get<RemoteApi>())
    18 -> JsonRpcApi2(scope.get<TtsApiClient>())
    19 -> AttentionRepository(scope.get<AttentionApi>(), scope.get<RemoteApi>())
    20 -> GlobalAudioPlayerViewModel(scope.get<TtsApiClient>())
    21 -> GlobalWindowViewModel()
    22 -> MyGlobalWindowViewModel()
    23 -> HomeDetailApi(client = scope.get<TtsApiClient>())
    24 -> HomeDetailRepository(service = scope.get<HomeDetailApi>(), preferences = scope.get<AppPreferences>())
    25 -> AgentApiClient(client = scope.get<TtsApiClient>())
    26 -> HomeRepository(apiClient = scope.get<AgentApiClient>(), preferences = scope.get<AppPreferences>())
    27 -> SearchJsonRpcApi(client = scope.get<TtsApiClient>())
    28 -> HomeSearchRepository(api = scope.get<SearchJsonRpcApi>())
    // Factory definition
    else -> HomeSearchViewModel(scope.get<HomeSearchRepository>(), scope.get<AppPreferences>())
  }
}
