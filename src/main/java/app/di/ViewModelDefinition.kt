/*
 * Maps a fixed integer index to one ViewModel constructor, pulling each constructor argument from
 * the Koin scope passed to invoke. Because the class implements Function2<Scope, ParametersHolder,
 * Any>, an instance has the shape of a Koin definition lambda; the ParametersHolder is never read.
 * Indices 0 through 28 each pick one ViewModel, and every other value falls through to
 * MorePlotsStoriesViewModel. Each invoke call constructs a new ViewModel object.
 */
package app.di

import app.repository.AttentionRepository
import app.repository.NorvenoRepository
import app.repository.BoxRepository
import app.repository.CreateRoleAssetRepository
import app.repository.CreateRoleRepository
import app.repository.DiscoverRepository
import app.repository.EmptyHolder
import app.repository.HomeDetailRepository
import app.repository.HomeRepository
import app.repository.AttentionQueryRepository
import app.repository.AuthRepository
import app.repository.IxdaRixRepository
import app.repository.MemberRepository
import app.repository.MessagesRepository
import app.repository.RoleCreateService
import app.repository.RoleCreateStoreRepository
import app.repository.RoleCreationService
import app.repository.StoryCreateRepository
import app.membership.AppPreferences
import network.TtsApiClient
import com.dalmeren.phantombox.screens.agreement.AgreementViewModel
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import com.dalmeren.phantombox.screens.createStory.CreateStoryViewModel
import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel
import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel
import com.dalmeren.phantombox.screens.discover.DiscoverViewModel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.screens.login.FirstSetPasswordViewModel
import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** 按 index 创建对应 ViewModel 的 Koin 工厂定义 */
class ViewModelDefinition(val index: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Every dependency comes from scope.get, which throws in Koin when no definition for that type
     * can be found. Because the return type is Any, callers must cast the result to the concrete
     * ViewModel type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The index is fixed when the object is built, so a given instance always yields the same
        // class; for example, ViewModelDefinition(24) builds LoginViewModel from the
        // AuthRepository in scope.
        return when (index) {
            0 -> AboutUsViewModel(scope.get<BoxRepository>(), scope.get<TtsApiClient>())

            1 -> AccountSettingsViewModel(scope.get<BoxRepository>(), scope.get<RoleCreationService>())

            // The arguments are resolved left to right, matching the constructor's parameter
            // order, with AppPreferences first and BoxRepository last.
            2 -> ActivateMembershipViewModel(scope.get<AppPreferences>(), scope.get<MemberRepository>(), scope.get<BoxRepository>())

            3 -> AgreementViewModel(scope.get<RoleCreationService>())

            4 -> AttentionViewModel(scope.get<AttentionRepository>())

            5 -> NorvenoViewModel(scope.get<NorvenoRepository>())

            // This branch resolves RoleCreateService, which is a different type from the
            // RoleCreationService used at indices 1 and 3.
            6 -> BackgroundMusicViewModel(scope.get<RoleCreateService>())

            7 -> BlackListViewModel(scope.get<BoxRepository>())

            8 -> CommentViewModel(scope.get<AttentionQueryRepository>())

            9 -> CreateRoleViewModel(scope.get<RoleCreateStoreRepository>(), scope.get<TtsApiClient>())

            10 -> CreateStoryViewModel(scope.get<StoryCreateRepository>())

            11 -> CroppingAvatarViewModel(scope.get<CreateRoleRepository>())

            12 -> CroppingBgViewModel(scope.get<CreateRoleAssetRepository>())

            13 -> DeleteAccountViewModel(scope.get<BoxRepository>())

            14 -> DeleteAccountPassViewModel(scope.get<AppPreferences>(), scope.get<BoxRepository>())

            // The result of the lookup is discarded, but the lookup still runs first. A missing
            // DiscoverRepository definition therefore fails here, before DiscoverViewModel is
            // reached.
            15 -> {
                // 仓库仍会被解析，但 ViewModel 不接收参数
                scope.get<DiscoverRepository>()
                // DiscoverViewModel is constructed only after that lookup succeeds, and it
                // receives no dependency from the scope.
                DiscoverViewModel()
            }

            16 -> DraftsViewModel(scope.get<BoxRepository>())

            17 -> EditMineViewModel(scope.get<BoxRepository>())

            18 -> FansViewModel(scope.get<AttentionRepository>())

            19 -> FeedbackHistoryViewModel(scope.get<BoxRepository>())

            20 -> FeedbackViewModel(scope.get<BoxRepository>())

            // Indices 4, 18 and 21 all resolve the AttentionRepository type; whether they get the
            // same object depends on how that type is registered.
            21 -> FollowViewModel(scope.get<AttentionRepository>())

            22 -> HomeDetailViewModel(scope.get<HomeDetailRepository>())

            23 -> HomeViewModel(scope.get<HomeRepository>(), scope.get<AppPreferences>())

            // Indices 24, 25 and 26 all take AuthRepository as their only argument.
            24 -> LoginViewModel(scope.get<AuthRepository>())

            25 -> FirstSetPasswordViewModel(scope.get<AuthRepository>())

            26 -> ForgetPasswordViewModel(scope.get<AuthRepository>())

            // This is the index IxdaRixModule passes, so the comment there agrees with this
            // branch.
            27 -> IxdaRixViewModel(scope.get<IxdaRixRepository>())

            // Index 28 is the last explicit case. Any other value, such as 29 or -1, reaches else
            // and builds MorePlotsStoriesViewModel from EmptyHolder instead of raising an error.
            28 -> MessagesViewModel(scope.get<MessagesRepository>())

            else -> MorePlotsStoriesViewModel(scope.get<EmptyHolder>())
        }
    }
}
