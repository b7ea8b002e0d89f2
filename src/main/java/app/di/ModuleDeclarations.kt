/*
 * Builds the Koin definitions of one screen from an index. A ModuleDeclarations is a (Module) ->
 * Unit, the shape of a Koin module's declaration block, and when invoked on a module it adds, for
 * most indices, an API single, a repository single and a view model. Each definition hands
 * construction to a router object made from a number; the router receives the Koin scope and
 * parameters and returns Any?, and the two inline helpers cast that result to the declared type.
 * Which object a number yields lives in the routers, so the numbers here and there must stay in
 * step.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.repository.AttentionQueryRepository
import app.repository.AttentionRepository
import app.repository.AuthRepository
import app.repository.BoxRepository
import app.repository.CreateRoleAssetRepository
import app.repository.CreateRoleRepository
import app.repository.DiscoverRepository
import app.repository.HomeDetailRepository
import app.repository.HomeRepository
import app.repository.IxdaRixRepository
import app.repository.MemberRepository
import app.repository.MessagesRepository
import app.repository.NorvenoRepository
import app.repository.RoleCreateService
import app.repository.RoleCreateStoreRepository
import app.repository.RoleCreationService
import app.repository.StoryCreateRepository
import app.rpc.AgentApiClient
import app.rpc.ApiClient
import app.rpc.ArticleFetcher
import app.rpc.AttentionApi
import app.rpc.AttentionQueryApi
import app.rpc.AuthApi
import app.rpc.BackgroundMusicApi
import app.rpc.CreateRoleApi
import app.rpc.CreateRoleApi2
import app.rpc.HomeDetailApi
import app.rpc.JsonRpcApi
import app.rpc.JsonRpcApi2
import app.rpc.MessageProvider
import app.rpc.MyMemberApi
import app.rpc.SaveMemberAuthenticationApi
import app.rpc.ToneApiClient
import app.repository.EmptyHolder
import com.dalmeren.phantombox.screens.agreement.AgreementViewModel
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel
import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel
import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel
import com.dalmeren.phantombox.screens.discover.DiscoverViewModel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.screens.login.FirstSetPasswordViewModel
import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.screens.messages.MessagesViewModel
import com.dalmeren.phantombox.screens.messages.subpage.AttentionViewModel
import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel
import com.dalmeren.phantombox.screens.morePlotsStories.MorePlotsStoriesViewModel
import com.dalmeren.phantombox.screens.my.AboutUsViewModel
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel
import com.dalmeren.phantombox.screens.my.BlackListViewModel
import com.dalmeren.phantombox.screens.my.DeleteAccountPassViewModel
import com.dalmeren.phantombox.screens.my.DeleteAccountViewModel
import com.dalmeren.phantombox.screens.my.DraftsViewModel
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.screens.my.FansViewModel
import com.dalmeren.phantombox.screens.my.FeedbackHistoryViewModel
import com.dalmeren.phantombox.screens.my.FeedbackViewModel
import com.dalmeren.phantombox.screens.my.FollowViewModel
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rpc.DiscoverApi

/** Declares what [router] builds as the single of type [T]. */
internal inline fun <reified T : Any> Module.declareSingle(crossinline router: (Scope, ParametersHolder) -> Any?) {
    // Koin runs this lambda with the Scope as receiver and the ParametersHolder as it, and for a
    // single only on the first resolution, caching the result. Because T is reified the cast is
    // checked then: a router result of another type throws ClassCastException, and a null result
    // fails too since T is non-null.
    single<T> { router(this, it) as T }
}

/** Declares what [router] builds as the view model of type [T], one per owner. */
internal inline fun <reified T : ViewModel> Module.declareViewModel(crossinline router: (Scope, ParametersHolder) -> Any?) {
    // Same checked cast as declareSingle, but Koin's viewModel definition runs the router again
    // for each new view model it builds instead of caching one instance.
    viewModel<T> { router(this, it) as T }
}

/**
 * The module of one screen: the single of its API class, the single of its repository, then its
 * view model. [index] is the view model's branch in [ViewModelDefinition]; the definition routers
 * hold the singles in the same order as the view models (RepositoryDefinitions for 0-11, then
 * WelraTroComposables, then KoinDefinitionRouter from the login screens on).
 */
class ModuleDeclarations(private val index: Int) : (Module) -> Unit {
    /**
     * with(module) makes the module the receiver of declareSingle and declareViewModel; each when
     * branch yields Unit, which is what invoke returns.
     */
    override fun invoke(module: Module) = with(module) {
        // Built once and shared by whichever branch runs; unlike the single routers, its number is
        // always the module index itself, so index 10 hands 10 to ViewModelDefinition.
        val vm = ViewModelDefinition(index)
        // Indices 0 to 28 each have a branch; any other value, negative or 29 and above, falls to
        // the else branch and declares the MorePlotsStoriesViewModel module with
        // KoinDefinitionRouter 10 and 11.
        when (index) {
            // Eleven branches (0, 1, 7, 13, 14 and 16 to 21) declare a JsonRpcApi2 single, each
            // from its own router number, and nine of them pair it with a BoxRepository single.
            0 -> { declareSingle<JsonRpcApi2>(RepositoryDefinitions(0)); declareSingle<BoxRepository>(RepositoryDefinitions(1)); declareViewModel<AboutUsViewModel>(vm) }
            1 -> { declareSingle<JsonRpcApi2>(RepositoryDefinitions(2)); declareSingle<BoxRepository>(RepositoryDefinitions(3)); declareViewModel<AccountSettingsViewModel>(vm) }
            2 -> { declareSingle<MyMemberApi>(RepositoryDefinitions(4)); declareSingle<MemberRepository>(RepositoryDefinitions(5)); declareViewModel<ActivateMembershipViewModel>(vm) }
            3 -> { declareSingle<ArticleFetcher>(RepositoryDefinitions(6)); declareSingle<RoleCreationService>(RepositoryDefinitions(7)); declareViewModel<AgreementViewModel>(vm) }
            // The router numbers are not contiguous: this branch takes 13 and 14 after branch 3's
            // 6 and 7.
            4 -> { declareSingle<AttentionApi>(RepositoryDefinitions(13)); declareSingle<AttentionRepository>(RepositoryDefinitions(14)); declareViewModel<AttentionViewModel>(vm) }
            5 -> { declareSingle<SaveMemberAuthenticationApi>(RepositoryDefinitions(15)); declareSingle<NorvenoRepository>(RepositoryDefinitions(16)); declareViewModel<NorvenoViewModel>(vm) }
            6 -> { declareSingle<BackgroundMusicApi>(RepositoryDefinitions(17)); declareSingle<RoleCreateService>(RepositoryDefinitions(18)); declareViewModel<BackgroundMusicViewModel>(vm) }
            7 -> { declareSingle<JsonRpcApi2>(RepositoryDefinitions(19)); declareSingle<BoxRepository>(RepositoryDefinitions(20)); declareViewModel<BlackListViewModel>(vm) }
            8 -> { declareSingle<AttentionQueryApi>(RepositoryDefinitions(21)); declareSingle<AttentionQueryRepository>(RepositoryDefinitions(22)); declareViewModel<CommentViewModel>(vm) }
            // Takes 24 and 25 after branch 8's 21 and 22.
            9 -> { declareSingle<ApiClient>(RepositoryDefinitions(24)); declareSingle<RoleCreateStoreRepository>(RepositoryDefinitions(25)); declareViewModel<CreateRoleViewModel>(vm) }
            // For index 10, RepositoryDefinitions(26) must yield the JsonRpcApi single,
            // RepositoryDefinitions(27) the StoryCreateRepository single, and
            // ViewModelDefinition(10) the CreateStoryViewModel, each checked against its declared
            // type on first use.
            10 -> { declareSingle<JsonRpcApi>(RepositoryDefinitions(26)); declareSingle<StoryCreateRepository>(RepositoryDefinitions(27)); declareViewModel<CreateStoryViewModel>(vm) }
            11 -> { declareSingle<CreateRoleApi2>(RepositoryDefinitions(28)); declareSingle<CreateRoleRepository>(RepositoryDefinitions(29)); declareViewModel<CroppingAvatarViewModel>(vm) }
            12 -> { declareSingle<CreateRoleApi>(WelraTroComposables(0)); declareSingle<CreateRoleAssetRepository>(WelraTroComposables(1)); declareViewModel<CroppingBgViewModel>(vm) }
            13 -> { declareSingle<JsonRpcApi2>(WelraTroComposables(2)); declareSingle<BoxRepository>(WelraTroComposables(3)); declareViewModel<DeleteAccountViewModel>(vm) }
            14 -> { declareSingle<JsonRpcApi2>(WelraTroComposables(4)); declareSingle<BoxRepository>(WelraTroComposables(5)); declareViewModel<DeleteAccountPassViewModel>(vm) }
            15 -> { declareSingle<DiscoverApi>(WelraTroComposables(6)); declareSingle<DiscoverRepository>(WelraTroComposables(7)); declareViewModel<DiscoverViewModel>(vm) }
            16 -> { declareSingle<JsonRpcApi2>(WelraTroComposables(8)); declareSingle<BoxRepository>(WelraTroComposables(9)); declareViewModel<DraftsViewModel>(vm) }
            17 -> { declareSingle<JsonRpcApi2>(WelraTroComposables(10)); declareSingle<BoxRepository>(WelraTroComposables(11)); declareViewModel<EditMineViewModel>(vm) }
            // Branches 18 and 21 pair JsonRpcApi2 with an AttentionRepository single, the type
            // that branch 4 also declares from RepositoryDefinitions(14).
            18 -> { declareSingle<JsonRpcApi2>(WelraTroComposables(12)); declareSingle<AttentionRepository>(WelraTroComposables(13)); declareViewModel<FansViewModel>(vm) }
            19 -> { declareSingle<JsonRpcApi2>(WelraTroComposables(14)); declareSingle<BoxRepository>(WelraTroComposables(15)); declareViewModel<FeedbackHistoryViewModel>(vm) }
            20 -> { declareSingle<JsonRpcApi2>(WelraTroComposables(16)); declareSingle<BoxRepository>(WelraTroComposables(17)); declareViewModel<FeedbackViewModel>(vm) }
            21 -> { declareSingle<JsonRpcApi2>(WelraTroComposables(18)); declareSingle<AttentionRepository>(WelraTroComposables(19)); declareViewModel<FollowViewModel>(vm) }
            // WelraTroComposables numbers go from 19 in branch 21 to 23 here.
            22 -> { declareSingle<HomeDetailApi>(WelraTroComposables(23)); declareSingle<HomeDetailRepository>(WelraTroComposables(24)); declareViewModel<HomeDetailViewModel>(vm) }
            23 -> { declareSingle<AgentApiClient>(WelraTroComposables(25)); declareSingle<HomeRepository>(WelraTroComposables(26)); declareViewModel<HomeViewModel>(vm) }
            24 -> { declareSingle<AuthApi>(KoinDefinitionRouter(0)); declareSingle<AuthRepository>(KoinDefinitionRouter(1)); declareViewModel<LoginViewModel>(vm) }
            // The first-password and forgotten-password screens use the login module's repository.
            25 -> declareViewModel<FirstSetPasswordViewModel>(vm)
            // Like branch 25, this branch declares no singles, so its view model resolves its
            // dependencies only from definitions that other loaded modules provide.
            26 -> declareViewModel<ForgetPasswordViewModel>(vm)
            27 -> { declareSingle<ToneApiClient>(KoinDefinitionRouter(2)); declareSingle<IxdaRixRepository>(KoinDefinitionRouter(3)); declareViewModel<IxdaRixViewModel>(vm) }
            // KoinDefinitionRouter numbers go from 3 in branch 27 to 8 here, and the else branch
            // continues with 10 and 11.
            28 -> { declareSingle<MessageProvider>(KoinDefinitionRouter(8)); declareSingle<MessagesRepository>(KoinDefinitionRouter(9)); declareViewModel<MessagesViewModel>(vm) }
            else -> { declareSingle<CreateRoleApi>(KoinDefinitionRouter(10)); declareSingle<EmptyHolder>(KoinDefinitionRouter(11)); declareViewModel<MorePlotsStoriesViewModel>(vm) }
        }
    }
}
