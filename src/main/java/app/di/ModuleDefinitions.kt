/*
 * Fills a Koin module with one of two sets of definitions, picked by the index fixed at
 * construction. Index 20 declares six app-wide singles and stops. Any other index first runs
 * ModuleDeclarations for a fixed list of screen indices. It then declares singles and view models,
 * each built by a router object keyed by an int: WelraTroComposables, KoinDefinitionRouter,
 * ServiceDefinitions or ViewModelDefinitions. Most screen view models follow the one or two
 * singles of the same feature. The last three definitions are built inline from their
 * constructors.
 */
package app.di

import app.membership.AppPreferences
import app.repository.AttentionRepository2
import app.repository.BatteryRepository
import app.repository.BoxRepository
import app.repository.HomeSearchRepository
import app.repository.MessagesRepository2
import app.repository.ReportRepository
import app.repository.RoleCreateRepository
import app.repository.RoleDetailUseCase
import app.repository.RoleUseCase
import app.repository.SearchRepository
import app.repository.SearchRoleDataSource
import app.repository.SelectVoiceRepository
import app.repository.WorkListRepository
import app.rpc.BatteryRpcClient
import app.rpc.CommonApi
import app.rpc.JsonRpcApi2
import app.rpc.LikeSource
import app.rpc.MockWorksFetcher
import app.rpc.NotificationProvider
import app.rpc.PersonalTonePageFetcher
import app.rpc.ReportWorkApi
import app.rpc.SearchJsonRpcApi
import app.rpc.SearchRoleApi
import app.rpc.SelectRoleApi
import app.rpc.SelectRoleDetailApi
import app.rpc.ToneSquarePageLoader
import com.dalmeren.phantombox.screens.home.NewHomeViewModel
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeViewModel
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel
import com.dalmeren.phantombox.screens.my.MyViewModel
import com.dalmeren.phantombox.screens.my.SettingViewModel
import com.dalmeren.phantombox.screens.my.TeenModeViewModel
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.screens.report.ReportViewModel
import com.dalmeren.phantombox.screens.search.SearchViewModel
import com.dalmeren.phantombox.screens.searchRole.SearchRoleViewModel
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel
import com.dalmeren.phantombox.screens.selectRoleDetail.SelectRoleDetailViewModel
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import com.dalmeren.phantombox.shared.ConfirmDialogViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.shared.StoryAndRoleViewModel
import com.dalmeren.phantombox.utils.FileUploader
import com.dalmeren.phantombox.utils.OssManager
import network.TtsApiClient
import org.koin.core.module.Module
import rpc.BackgroundMusicSource

/**
 * The two modules of the start list whose declarations stand in no module file (SecondModules is
 * 20, ThirdModules 21). 20 holds the app-wide singles that every API class and the application
 * ask for (RepositoryDefinitions 8-12 and 23). 21 holds the definitions of the index routers that
 * no other module of the list declares: the screens of ViewModelDefinition 0-4, 21, 28 and after,
 * the sixteen view models of ViewModelDefinitions with the singles before each in
 * KoinDefinitionRouter and ServiceDefinitions, and the player, search and story models.
 */
class ModuleDefinitions(private val index: Int) : (Module) -> Unit {
    /**
     * `with(module)` makes every declare call below act on the passed module, and the expression's
     * Unit is what invoke returns.
     */
    override fun invoke(module: Module) = with(module) {
        // Only 20 is tested, so every other index, not only 21, declares the full screen set
        // below.
        if (index == 20) {
            declareSingle<AppPreferences>(RepositoryDefinitions(8))
            declareSingle<FileUploader>(RepositoryDefinitions(9))
            declareSingle<TtsApiClient>(RepositoryDefinitions(10))
            declareSingle<CommonApi>(RepositoryDefinitions(11))
            declareSingle<OssManager>(RepositoryDefinitions(12))
            declareSingle<ConfirmDialogViewModel>(RepositoryDefinitions(23))
            // Leaving `with` here keeps module 20 from also declaring the screen definitions,
            // which module 21 declares.
            return@with
        }
        // Each ModuleDeclarations call adds one screen's definitions to this same module, one
        // after another in list order.
        for (screen in listOf(0, 1, 2, 3, 4, 21, 28, 29)) ModuleDeclarations(screen)(module)
        // WelraTroComposables numbers 20 and 27 to 29 are used here: the player, then the search
        // client and repository, then the search view model.
        declareSingle<GlobalAudioPlayerViewModel>(WelraTroComposables(20))
        declareSingle<SearchJsonRpcApi>(WelraTroComposables(27))
        declareSingle<HomeSearchRepository>(WelraTroComposables(28))
        declareViewModel<HomeSearchViewModel>(WelraTroComposables(29))
        // KoinDefinitionRouter numbers climb from 12 to 29 in this block, skipping 14 and 15.
        declareSingle<BatteryRpcClient>(KoinDefinitionRouter(12))
        declareSingle<BatteryRepository>(KoinDefinitionRouter(13))
        // ViewModelDefinitions is called with 0 to 15 in rising order down to the last call below.
        declareViewModel<MyBatteryDetailsViewModel>(ViewModelDefinitions(0))
        declareViewModel<MyBatteryViewModel>(ViewModelDefinitions(1))
        declareSingle<JsonRpcApi2>(KoinDefinitionRouter(16))
        declareSingle<BoxRepository>(KoinDefinitionRouter(17))
        declareViewModel<MyViewModel>(ViewModelDefinitions(2))
        declareSingle<PersonalTonePageFetcher>(KoinDefinitionRouter(18))
        declareSingle<RoleCreateRepository>(KoinDefinitionRouter(19))
        declareViewModel<MySoundViewModel>(ViewModelDefinitions(3))
        declareSingle<MockWorksFetcher>(KoinDefinitionRouter(20))
        declareSingle<WorkListRepository>(KoinDefinitionRouter(21))
        declareViewModel<NewHomeViewModel>(ViewModelDefinitions(4))
        declareSingle<LikeSource>(KoinDefinitionRouter(22))
        declareSingle<MessagesRepository2>(KoinDefinitionRouter(23))
        declareViewModel<ReceivedLikeViewModel>(ViewModelDefinitions(5))
        declareSingle<ReportWorkApi>(KoinDefinitionRouter(24))
        declareSingle<ReportRepository>(KoinDefinitionRouter(25))
        declareViewModel<ReportViewModel>(ViewModelDefinitions(6))
        declareSingle<BackgroundMusicSource>(KoinDefinitionRouter(26))
        declareSingle<SearchRepository>(KoinDefinitionRouter(27))
        declareViewModel<SearchViewModel>(ViewModelDefinitions(7))
        declareSingle<SearchRoleApi>(KoinDefinitionRouter(28))
        declareSingle<SearchRoleDataSource>(KoinDefinitionRouter(29))
        declareViewModel<SearchRoleViewModel>(ViewModelDefinitions(8))
        // ServiceDefinitions numbers run 0 to 5, then 8 to 10. Each pair before a view model is an
        // API class followed by its repository or use case.
        declareSingle<SelectRoleDetailApi>(ServiceDefinitions(0))
        declareSingle<RoleDetailUseCase>(ServiceDefinitions(1))
        declareViewModel<SelectRoleDetailViewModel>(ViewModelDefinitions(9))
        declareSingle<SelectRoleApi>(ServiceDefinitions(2))
        declareSingle<RoleUseCase>(ServiceDefinitions(3))
        declareViewModel<SelectRoleViewModel>(ViewModelDefinitions(10))
        declareSingle<ToneSquarePageLoader>(ServiceDefinitions(4))
        declareSingle<SelectVoiceRepository>(ServiceDefinitions(5))
        declareViewModel<SelectVoiceViewModel>(ViewModelDefinitions(11))
        // SettingViewModel has no single of its own declared next to it.
        declareViewModel<SettingViewModel>(ViewModelDefinitions(12))
        // Unlike the screen view models, StoryAndRoleViewModel goes through declareSingle, so it
        // is declared as a single and not with declareViewModel.
        declareSingle<StoryAndRoleViewModel>(ServiceDefinitions(8))
        declareSingle<NotificationProvider>(ServiceDefinitions(9))
        declareSingle<AttentionRepository2>(ServiceDefinitions(10))
        declareViewModel<SysInformViewModel>(ViewModelDefinitions(13))
        declareViewModel<TeenModeViewModel>(ViewModelDefinitions(14))
        // ViewModelDefinitions(15) is the last router-built definition in this branch.
        declareViewModel<TeenPasswordViewModel>(ViewModelDefinitions(15))
        // The avatar page's (WelraTro) client, repository and view model stand in no router: built
        // from their constructors (WelraTroViewModel(RoleCreationRepository, TtsApiClient, AppPreferences)).
        declareSingle<app.rpc.ApiClient2> { scope, _ -> app.rpc.ApiClient2(scope.get()) }
        // The two `scope.get()` calls are resolved by the types of the RoleCreationRepository
        // constructor's parameters. The parameters lambda argument is ignored.
        declareSingle<app.repository.RoleCreationRepository> { scope, _ -> app.repository.RoleCreationRepository(scope.get(), scope.get()) }
        // Per the constructor in the comment above, two of the three dependencies, TtsApiClient
        // and AppPreferences, are declared in this file only by the index-20 branch. Resolving
        // this view model therefore relies on module 20 being loaded too.
        declareViewModel<com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel> { scope, _ ->
            com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel(scope.get(), scope.get(), scope.get())
        }
    }
}
