/*
 * Builds the Koin dependency graph for the app's screens. Most modules register a client or
 * data-source object, a repository built from it, and the view model that a screen asks for. Each
 * get() is resolved by constructor parameter type when the object is first created, not when the
 * module is declared, so the order of lines inside a module does not matter. The modules that
 * supply each requested type, including the HTTP client many clients take, must still be loaded
 * together. A single definition gives one shared instance per container, while a viewModel
 * definition gives a fresh instance per ViewModel owner that is cleared with that owner.
 */
package app.di

import app.rpc.AgentApiClient
import app.rpc.AuthApi
import app.rpc.BatteryRpcClient
import app.rpc.CreateRoleApiClient
import app.rpc.FeatureStore
import app.rpc.FollowApiClient
import app.rpc.HomeDetailApi
import app.rpc.JsonRpcApi
import app.rpc.KtorApiAgentService
import app.rpc.KtorAuthApi
import app.rpc.LikeSource
import app.rpc.MembershipCatalog
import app.rpc.NoopNotificationProvider
import app.rpc.ReportWorkApiClient
import app.rpc.SearchJsonRpcApi
import app.rpc.SearchRoleApiClient
import app.rpc.SearchService
import app.rpc.SelectRoleApi
import app.rpc.SelectRoleDetailApiClient
import app.rpc.SoundFetcher
import app.rpc.ToneSquarePageLoader
import app.rpc.VoiceCloneApiClient
import app.rpc.WorkListApiClient
import app.repository.AttentionRepository
import app.repository.AuthRepository
import app.repository.BatteryRepository
import app.repository.BoxRepository
import app.repository.EmptyHolder
import app.repository.FollowRepository
import app.repository.HomeDetailRepository
import app.repository.HomeRepository
import app.repository.HomeSearchRepository
import app.repository.IxdaRixRepository
import app.repository.MembershipRepository
import app.repository.MessagesRepository
import app.repository.MessagesRepository2
import app.repository.ReportRepository
import app.repository.RoleCreateRepository
import app.repository.RoleDetailUseCase
import app.repository.RoleUseCase
import app.repository.SearchRepository
import app.repository.SearchRoleDataSource
import app.repository.SelectVoiceRepository
import app.repository.WorkListRepository
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.home.NewHomeViewModel
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import com.dalmeren.phantombox.screens.login.FirstSetPasswordViewModel
import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.screens.messages.MessagesViewModel
import com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeViewModel
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel
import com.dalmeren.phantombox.screens.morePlotsStories.MorePlotsStoriesViewModel
import com.dalmeren.phantombox.screens.my.FollowViewModel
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
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.shared.GlobalWindowViewModel
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import com.dalmeren.phantombox.shared.MembershipViewModel
import com.dalmeren.phantombox.shared.MyGlobalWindowViewModel
import com.dalmeren.phantombox.shared.StoryAndRoleViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val WelraTroComposablesFollowModule = module {
    // httpClient is looked up by type among all loaded modules, not only this one. If no module
    // supplies that type, Koin fails when FollowApiClient is first resolved, not when the module
    // loads.
    single { FollowApiClient(httpClient = get()) }
    single { FollowRepository(api = get()) }

    viewModel { FollowViewModel(repo = get()) }
}

val WelraTroComposablesGlobalAudioPlayerModule = module {
    // This is a single rather than a viewModel, so every screen that injects it shares one player
    // instance for the container's lifetime, and closing a screen does not clear it.
    single { GlobalAudioPlayerViewModel() }
}

val WelraTroComposablesGlobalWindowModule = module {
    // These are two separate singletons of different types, so state held in GlobalWindowViewModel
    // is not visible through MyGlobalWindowViewModel.
    single { GlobalWindowViewModel() }
    single { MyGlobalWindowViewModel() }
}

val HomeWelraTroComposablesModule = module {
    single { HomeDetailApi(httpClient = get()) }
    single { HomeDetailRepository(api = get()) }

    viewModel { HomeDetailViewModel(repository = get()) }
}

val HomeWelraTroComposablesModuleModule = module {
    // This is bound under the AgentApiClient type, so HomeRepository's get() finds it by that
    // type. A get() asking for KtorApiAgentService itself would not match this definition.
    single<AgentApiClient> {
        KtorApiAgentService()
    }

    // HomeRepository receives the one KtorApiAgentService instance bound above, shared with
    // anything else that requests AgentApiClient.
    single<HomeRepository> {
        HomeRepository(
            agentApiClient = get()
        )
    }

    viewModel {
        HomeViewModel(homeRepository = get())
    }
}

val HomeWelraTroComposablesModuleModule2 = module {
    single { SearchJsonRpcApi(api = get()) }
    single { HomeSearchRepository(api = get()) }

    viewModel {
        HomeSearchViewModel(repository = get())
    }
}

val AuthModule = module {
    // As with AgentApiClient, KtorAuthApi is reachable only through the AuthApi type.
    single<AuthApi> { KtorAuthApi() }
    single<AuthRepository> { AuthRepository(api = get()) }

    // The login, first-password and forgot-password view models all receive the same
    // AuthRepository instance.
    viewModel {
        LoginViewModel(
            authRepository = get()
        )
    }

    // First-time password setup via e-mail code
    viewModel {
        FirstSetPasswordViewModel(
            authRepository = get()
        )
    }

    // Forgot Password: email code -> new password
    viewModel {
        ForgetPasswordViewModel(
            authRepository = get()
        )
    }
}

val IxdaRixModule = module {
    single { VoiceCloneApiClient(httpClient = get()) }
    single { IxdaRixRepository(voiceCloneApi = get()) }

    viewModel {
        IxdaRixViewModel(
            repository = get()
        )
    }
}

val MembershipModule = module {
    single { MembershipCatalog() }
    single { MembershipRepository(material = get()) }

    // MembershipViewModel and MembershipRechargeViewModel are both singletons built from the one
    // MembershipCatalog instance, so they work from the same catalog object.
    single { MembershipViewModel(catalog = get()) }

    single { MembershipRechargeViewModel(catalog = get()) }
}

val MessagesModule = module {
    single { FeatureStore() }
    single { MessagesRepository(store = get()) }

    viewModel {
        // The friendStore parameter is filled by type, not by name, from whatever definition in
        // the loaded modules matches its declared type.
        MessagesViewModel(
            friendStore = get()
        )
    }
}

val CreateRoleModule = module {
    single { CreateRoleApiClient(httpClient = get()) }
    single { EmptyHolder(api = get()) }

    viewModel {
        MorePlotsStoriesViewModel(holder = get())
    }
}

val MyBatteryDetailsModule = module {
    // BatteryRpcClient and BatteryRepository are declared again with identical constructors in
    // MyBatteryModule. When both modules are loaded, the container holds two definitions for each
    // type, so a change to one copy should be mirrored in the other.
    single { BatteryRpcClient(httpClient = get()) }
    single { BatteryRepository(api = get()) }

    viewModel {
        MyBatteryDetailsViewModel(
            repo = get()
        )
    }
}

val MyBatteryModule = module {
    single { BatteryRpcClient(httpClient = get()) }
    single { BatteryRepository(api = get()) }

    viewModel {
        MyBatteryViewModel(
            repo = get()
        )
    }
}

val MyModule = module {
    // The same JsonRpcApi and BoxRepository pair is also declared in SettingsModule,
    // TeenModeModule and TeenPasswordModule. The My, setting, teen-mode and teen-password view
    // models all resolve BoxRepository by type, so any constructor change here must be repeated in
    // all four modules.
    single { JsonRpcApi() }
    single { BoxRepository(api = get()) }

    viewModel {
        MyViewModel(
            myRepository = get()
        )
    }
}

val MySoundModule = module {
    // The store argument is resolved by SoundFetcher's parameter type, and this module declares
    // nothing that supplies it.
    single { SoundFetcher(store = get()) }
    single { RoleCreateRepository(soundFetcher = get()) }

    viewModel {
        MySoundViewModel(
            repository = get()
        )
    }
}

val PersonalModule = module {
    single { WorkListApiClient() }
    single { WorkListRepository(api = get()) }

    viewModel {
        NewHomeViewModel(
            repository = get()
        )
    }
}

val MessageModule = module {
    // As in MySoundModule, LikeSource's store comes from another loaded module, matched by its
    // parameter type.
    single { LikeSource(store = get()) }
    single { MessagesRepository2(likeSource = get()) }

    viewModel {
        ReceivedLikeViewModel(
            repository = get()
        )
    }
}

val ReportModule = module {
    single { ReportWorkApiClient(httpClient = get()) }
    single { ReportRepository(api = get()) }

    viewModel {
        ReportViewModel(
            repo = get()
        )
    }
}

val SearchModule = module {
    single { SearchService(api = get()) }
    single { SearchRepository(service = get()) }

    viewModel {
        SearchViewModel(repository = get())
    }
}

val SearchRoleModule = module {
    single { SearchRoleApiClient(httpClient = get()) }
    single { SearchRoleDataSource(api = get()) }

    viewModel {
        SearchRoleViewModel(
            dataSource = get()
        )
    }
}

val SelectRoleModule = module {
    single { SelectRoleDetailApiClient(httpClient = get()) }
    // getSelectedStoryId is a lambda that returns 0L on every call. Whenever RoleDetailUseCase
    // asks for the selected story id, it gets 0 no matter which story the user chose.
    single { RoleDetailUseCase(
        api = get(),
        getSelectedStoryId = {
            0L
        }
    ) }

    viewModel {
        SelectRoleDetailViewModel(
            repository = get()
        )
    }
}

val SelectRoleModule2 = module {
    single { SelectRoleApi(httpClient = get()) }
    // getCurrentStoryId likewise returns 0L on every call, so RoleUseCase always works with story
    // id 0.
    single { RoleUseCase(
        api = get(),
        getCurrentStoryId = {
            0L
        }
    ) }

    viewModel {
        SelectRoleViewModel(
            repository = get()
        )
    }
}

val SelectVoiceModule = module {
    // ToneSquarePageLoader is the only fetcher declared here, and SelectVoiceRepository's fetcher
    // is filled by type from the loaded modules.
    single { ToneSquarePageLoader(httpClient = get()) }
    single { SelectVoiceRepository(fetcher = get()) }

    viewModel {
        SelectVoiceViewModel(
            repository = get()
        )
    }
}

val SettingsModule = module {
    single { JsonRpcApi() }
    single { BoxRepository(api = get()) }

    viewModel {
        SettingViewModel(
            repository = get()
        )
    }
}

val StoryModule = module {
    // StoryAndRoleViewModel is registered as a single, so every screen that injects it reads and
    // writes the same story-and-role instance.
    single { StoryAndRoleViewModel() }
}

val SysInformModule = module {
    single { NoopNotificationProvider() }
    // AttentionRepository's api is resolved by its parameter type. NoopNotificationProvider,
    // declared just above, is used for it only if that type matches.
    single { AttentionRepository(api = get()) }

    viewModel {
        SysInformViewModel(
            attentionRepository = get()
        )
    }
}

val TeenModeModule = module {
    // This duplicates MyModule's JsonRpcApi and BoxRepository definitions, with the same
    // constructors.
    single { JsonRpcApi() }
    single { BoxRepository(api = get()) }

    viewModel {
        TeenModeViewModel(
            repository = get()
        )
    }
}

val TeenPasswordModule = module {
    // This duplicates the definitions in MyModule, SettingsModule and TeenModeModule once more.
    // The teen password view model resolves the same BoxRepository type as the other three
    // screens.
    single { JsonRpcApi() }
    single { BoxRepository(api = get()) }

    viewModel {
        TeenPasswordViewModel(
            repository = get()
        )
    }
}
