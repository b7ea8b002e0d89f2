/*
 * Builds one dependency instance per Koin definition, and the selector fixed at construction
 * chooses which one. Koin calls invoke with the resolving Scope and a ParametersHolder. Each
 * branch pulls its constructor arguments from the scope with get and returns a newly constructed
 * object. Resolution follows the chain of definitions, for example BoxRepository needs
 * JsonRpcApi2, which needs TtsApiClient, which needs AppPreferences, which needs a Context already
 * registered in the scope.
 */
package app.di

import android.content.Context
import app.rpc.ApiClient
import app.rpc.ArticleFetcher
import app.rpc.AttentionApi
import app.rpc.AttentionQueryApi
import app.rpc.BackgroundMusicApi
import app.rpc.CommonApi
import app.rpc.CreateRoleApi2
import app.rpc.FakeCommentLoader
import app.rpc.JsonRpcApi
import app.rpc.JsonRpcApi2
import app.rpc.MyMemberApi
import app.rpc.RemoteApi
import app.rpc.SaveMemberAuthenticationApi
import com.dalmeren.phantombox.shared.ConfirmDialogViewModel
import com.dalmeren.phantombox.utils.FileUploader
import com.dalmeren.phantombox.utils.OssManager
import network.TtsApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.AttentionQueryRepository
import app.repository.AttentionRepository
import app.repository.NorvenoRepository
import app.repository.BoxRepository
import app.repository.CreateRoleRepository
import app.repository.MemberRepository
import app.repository.RoleCreateService
import app.repository.RoleCreateStoreRepository
import app.repository.RoleCreationService
import app.repository.StoryCreateRepository
import app.membership.AppPreferences

/**
 * selector is read on every invoke call; any value not listed below, such as 29, 100 or -1, falls
 * through to the CreateRoleRepository branch.
 */
class RepositoryDefinitions(@JvmField val selector: Int) : (Any?, Any?) -> Any? {

   override fun invoke(first: Any?, second: Any?): Any? {
      // A first argument that is not a Scope throws ClassCastException here, before any branch
      // runs.
      val scope = first as Scope
      // The cast only checks the type; no branch reads parameters, so instances are built the same
      // way whatever the caller passes.
      second as ParametersHolder
      return when (selector) {
         // Selectors 2 and 19 repeat this body exactly, and 3 and 20 repeat branch 1; each call
         // constructs a new object, and whether Koin reuses it depends on how the definition is
         // registered.
         0 -> JsonRpcApi2(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
         // Both arguments resolve through the scope, so building BoxRepository also resolves
         // AppPreferences and JsonRpcApi2, and through the latter TtsApiClient.
         1 -> BoxRepository(
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<JsonRpcApi2>(JsonRpcApi2::class, null, null)
         )
         2 -> JsonRpcApi2(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
         3 -> BoxRepository(
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<JsonRpcApi2>(JsonRpcApi2::class, null, null)
         )
         4 -> {
            // The resolved TtsApiClient is discarded; the call only makes creation of MyMemberApi
            // fail unless TtsApiClient can be resolved.
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
            MyMemberApi()
         }
         5 -> {
            // Both lookups are discarded, but they make MemberRepository creation depend on
            // AppPreferences and MyMemberApi being resolvable, which in turn pulls in
            // TtsApiClient.
            scope.get<AppPreferences>(AppPreferences::class, null, null)
            scope.get<MyMemberApi>(MyMemberApi::class, null, null)
            MemberRepository()
         }
         6 -> ArticleFetcher(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
         7 -> RoleCreationService(
            scope.get<ArticleFetcher>(ArticleFetcher::class, null, null)
         )
         // init runs inside apply before the instance is returned, so every consumer, including
         // TtsApiClient in selector 10, receives preferences already bound to the Context.
         8 -> AppPreferences().apply {
            init(scope.get<Context>(Context::class, null, null))
         }
         9 -> FileUploader()
         // Many API branches here take TtsApiClient, and it takes AppPreferences, so
         // AppPreferences and its Context sit at the root of those chains.
         10 -> TtsApiClient(
            scope.get<AppPreferences>(AppPreferences::class, null, null)
         )
         11 -> {
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
            CommonApi()
         }
         12 -> OssManager()
         13 -> RemoteApi(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
         // AttentionRepository takes AttentionApi first and JsonRpcApi2 second, both resolved by
         // type from the scope.
         14 -> AttentionRepository(
            scope.get<AttentionApi>(AttentionApi::class, null, null),
            scope.get<JsonRpcApi2>(JsonRpcApi2::class, null, null)
         )
         15 -> SaveMemberAuthenticationApi(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
         // NorvenoRepository reaches TtsApiClient only through the SaveMemberAuthenticationApi
         // built by selector 15.
         16 -> NorvenoRepository(
            scope.get<SaveMemberAuthenticationApi>(SaveMemberAuthenticationApi::class, null, null)
         )
         17 -> BackgroundMusicApi(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
         // RoleCreateService receives the BackgroundMusicApi built by selector 17.
         18 -> RoleCreateService(
            scope.get<BackgroundMusicApi>(BackgroundMusicApi::class, null, null)
         )
         19 -> JsonRpcApi2(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
         20 -> BoxRepository(
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<JsonRpcApi2>(JsonRpcApi2::class, null, null)
         )
         21 -> {
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
            FakeCommentLoader()
         }
         22 -> AttentionQueryRepository(
            scope.get<AttentionQueryApi>(AttentionQueryApi::class, null, null)
         )
         23 -> ConfirmDialogViewModel()
         24 -> ApiClient(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
         // The argument order here is ApiClient, then AppPreferences.
         25 -> RoleCreateStoreRepository(
            scope.get<ApiClient>(ApiClient::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null)
         )
         26 -> JsonRpcApi(
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
         )
         27 -> StoryCreateRepository(
            scope.get<JsonRpcApi>(JsonRpcApi::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null)
         )
         28 -> {
            scope.get<TtsApiClient>(TtsApiClient::class, null, null)
            CreateRoleApi2()
         }
         else -> {
            // CreateRoleApi2 is looked up only to require it to resolve; CreateRoleRepository is
            // then built without it.
            scope.get<CreateRoleApi2>(CreateRoleApi2::class, null, null)
            CreateRoleRepository()
         }
      }
   }
}
