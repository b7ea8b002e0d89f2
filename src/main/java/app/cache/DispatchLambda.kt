/*
 * Packs many unrelated one-argument callbacks into one Function1: kind picks a branch in invoke,
 * target is the object that branch acts on and p1 is the argument it receives, and both are cast
 * to the types that branch expects. Branches that edit view-model state read the current state
 * value, build a changed copy and write it back, so observers of that state receive a new value.
 * Other branches compare voices, look up a map entry, configure the dependency container or
 * request focus. A target or argument of the wrong type for its kind makes the cast throw
 * ClassCastException.
 */
package app.cache

import androidx.compose.ui.focus.FocusRequester
import com.dalmeren.phantombox.PhantomBoxApp
import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import com.dalmeren.phantombox.screens.my.DeleteAccountPassViewModel
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel
import com.dalmeren.phantombox.screens.search.SearchItem
import com.dalmeren.phantombox.screens.search.SearchViewModel
import app.ui.components.NoOpDisposable
import app.di.AuthApiModule
import app.di.AuthRepositoryModule
import app.di.BackgroundMusicModule
import app.di.BlackListModule
import app.di.CommentModule
import app.di.CreateRoleModule
import app.di.CreateRoleModule2
import app.di.CreateStoryModule
import app.di.CroppingAvatarModule
import app.di.CroppingBgModule
import app.di.DataSourceModule
import app.di.DeleteAccountModule
import app.di.DeleteAccountPassModule
import app.di.DeviceApiModule
import app.di.DeviceRepositoryModule
import app.di.DiscoverModule
import app.di.DraftsModule
import app.di.EditMineModule
import app.di.FansModule
import app.di.FeatureApiModule
import app.di.FeatureModule
import app.di.FeatureRepositoryModule
import app.di.FeedbackHistoryModule
import app.di.FeedbackModule
import app.di.FirstModules
import app.di.FirstSetPasswordModule
import app.di.ForgetPasswordModule
import app.di.GenericApiModule
import app.di.GlobalWindowModule
import app.di.HomeDetailModule
import app.di.HomeModule
import app.di.LoginModule
import app.di.IxdaRixModule
import app.di.MembershipRechargeModule
import app.di.MembershipViewModelModule
import app.di.MyGlobalWindowModule
import app.di.OrderApiModule
import app.di.PlayerDataModule
import app.di.RechargeApiModule
import app.di.RechargeRepositoryModule
import app.di.ResourceModule
import app.di.RoleApiModule
import app.di.RoleCacheModule
import app.di.RoleServiceModule
import app.di.SearchApiModule
import app.di.SearchModule
import app.di.SearchRoleModule
import app.di.SecondModules
import app.di.ServiceCoreModule
import app.di.ServiceWrapperModule
import app.di.ThirdModules
import app.di.TransactionApiModule
import app.di.TransactionRepositoryModule
import java.util.LinkedHashMap
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * A one-argument function whose behaviour is selected by [kind], applied to [target].
 */
class DispatchLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The result type depends on the branch: Unit for the state updates, Boolean for the voice
     * match, String? for the map lookup, and a NoOpDisposable for focus.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
      0 -> throw UnsupportedOperationException("kind 0: coil3 DiskLruCache hasIoError setter, a library lambda body with no public API")
      // Always stores the new search text; an empty text also sets isClickSearch to false, so
      // clearing the field drops the clicked-search flag, while any non-empty text leaves that
      // flag as it was.
      1 -> { val model = target as HomeSearchViewModel; val text = p1 as String
                if (text.isEmpty()) {
                    model.state.value = model.state.value.copy(searchText = text, isClickSearch = false)
                } else {
                    model.state.value = model.state.value.copy(searchText = text)
                }
                Unit }
      // Acts as a match test: true when p1 and target carry the same voiceFile id, and also true
      // when both voiceFile values are null, because null == null.
      2 -> { val voice = target as SelectedVoice; val it = p1 as SelectedVoice
                it.voiceFile?.id == voice.voiceFile?.id  }
      // Stores the typed code, then enables the button only at exactly four characters: "123"
      // gives false, "1234" true and "12345" false.
      3 -> { val model = target as DeleteAccountPassViewModel; val it = p1 as String
                model.mutableUiState.value = model.mutableUiState.value.copy(verifyCode = it)
                // This copy reads the state just written above, so the stored verifyCode survives
                // the second write.
                model.mutableUiState.value = model.mutableUiState.value.copy(enabledBtn = it.length == 4)
                Unit }
      // Text over 50 characters is rejected whole, not trimmed: 50 characters are stored, while 51
      // leave the introduction unchanged.
      4 -> { val model = target as EditMineViewModel; val it = p1 as String
                if (it.length <= 50) {
                    model._state.value = model._state.value.copy(
                        mineInfo = model._state.value.mineInfo.copy(
                            introduction = it
                        )
                    )
                }
                Unit }
      // Only the enabled flag is updated; the typed text itself is not kept in this state, and
      // enabled is true only for length 4.
      5 -> { val model = target as TeenPasswordViewModel; val it = p1 as String
                val enabled = it.length == 4
                model.mutableState.value = model.mutableState.value.copy(enabled = enabled)
                Unit }
      // Toggles one search item's id in the selection, writing a state copy that holds a new
      // mutable set rather than changing the old state's set.
      6 -> { val model = target as SearchViewModel; val item = p1 as SearchItem
                val itemId = item.id
                val newSelectedIds = model._uiState.value.selectedIds.toMutableSet()
                val mode = model._uiState.value.mode
                // 判断是否是音色模式
                val isVoiceMode = mode == "BackgroundMusic" || mode == "SelectVoice"
                // Example with {a} selected: in voice mode, tapping a gives {} and tapping b gives
                // {b}; in any other mode, tapping b gives {a, b} and tapping a gives {}.
                if (isVoiceMode) {
                    // 音色模式：单选逻辑
                    if (newSelectedIds.contains(itemId)) {
                        // 再次点击相同项目，取消选择
                        newSelectedIds.clear()
                        model._uiState.value = model._uiState.value.copy(selectedIds = newSelectedIds)
                    } else {
                        // 切换到新选择
                        newSelectedIds.clear()
                        newSelectedIds.add(itemId)
                        model._uiState.value = model._uiState.value.copy(selectedIds = newSelectedIds)
                    }
                } else {
                    // 默认多选逻辑
                    if (newSelectedIds.contains(itemId)) {
                        newSelectedIds.remove(itemId)
                    } else {
                        newSelectedIds.add(itemId)
                    }
                    // The multi-select branch writes once after either change, while the voice
                    // branches write inside each case.
                    model._uiState.value = model._uiState.value.copy(selectedIds = newSelectedIds)
                }
                Unit }
      7 -> throw UnsupportedOperationException("kind 7: compose onSizeChanged listener, a library lambda body with no public API")
      8 -> throw UnsupportedOperationException("kind 8: image-library DiskCache hasIoError setter, a library lambda body with no public API")
      // Looks p1 up in the map: a missing key yields null, and a value that is not a String throws
      // ClassCastException.
      9 -> { val map = target as LinkedHashMap<String, *>; val key = p1 as String
                map[key] as String? }
      10 -> throw UnsupportedOperationException("kind 10: Sketch Resize transformation key, a library lambda body with no public API")
      11 -> throw UnsupportedOperationException("kind 11: ContextMenuGestures_androidKt.a, a library lambda body with no public API")
      12 -> throw UnsupportedOperationException("kind 12: LazyGridState.d, a library lambda body with no public API")
      13 -> throw UnsupportedOperationException("kind 13: LazyGridState.Companion.d, a library lambda body with no public API")
      14 -> throw UnsupportedOperationException("kind 14: LazyGridState.Companion.c, a library lambda body with no public API")
      15 -> throw UnsupportedOperationException("kind 15: LazyStaggeredGridIntervalContent.c, a library lambda body with no public API")
      16 -> throw UnsupportedOperationException("kind 16: LazyStaggeredGridState.c, a library lambda body with no public API")
      17 -> throw UnsupportedOperationException("kind 17: SnapshotStateObserver.c, a library lambda body with no public API")
      18 -> throw UnsupportedOperationException("kind 18: NavGraphNavigator.c, a library lambda body with no public API")
      19 -> throw UnsupportedOperationException("kind 19: htmlconverter KtXmlParser.a, a library lambda body with no public API")
      // Koin start-up block: binds the application target as the Android context, then registers
      // the modules listed below in a single modules call.
      20 -> { val app = target as PhantomBoxApp; val compose = p1 as KoinApplication
                val v = PhantomBoxApp.stabilityVersion
                compose.androidContext(app)
                // A definition is resolvable through Koin only if its module appears in this list,
                // so a new module must be added here.
                compose.modules(
                    IxdaRixModule.module,
                    FeatureRepositoryModule.module,
                    DeleteAccountModule.module,
                    FansModule.module,
                    AuthRepositoryModule.module,
                    ServiceWrapperModule.module,
                    CommentModule.module,
                    RechargeApiModule.module,
                    CroppingBgModule.module,
                    LoginModule.module,
                    EditMineModule.module,
                    BlackListModule.module,
                    GlobalWindowModule.module,
                    FirstModules.module,
                    HomeModule.module,
                    FirstSetPasswordModule.module,
                    DraftsModule.module,
                    FeedbackModule.module,
                    FeatureApiModule.module,
                    DeleteAccountPassModule.module,
                    MyGlobalWindowModule.module,
                    DeviceRepositoryModule.module,
                    CreateStoryModule.module,
                    ForgetPasswordModule.module,
                    ThirdModules.module,
                    AuthApiModule.module,
                    RechargeRepositoryModule.module,
                    OrderApiModule.module,
                    CroppingAvatarModule.module,
                    GenericApiModule.module,
                    CreateRoleModule2.module,
                    SearchApiModule.module,
                    TransactionApiModule.module,
                    SecondModules.module,
                    DeviceApiModule.module,
                    CreateRoleModule.module,
                    ResourceModule.module,
                    PlayerDataModule.module,
                    RoleServiceModule.module,
                    FeedbackHistoryModule.module,
                    MembershipRechargeModule.module,
                    SearchRoleModule.module,
                    DataSourceModule.module,
                    HomeDetailModule.module,
                    TransactionRepositoryModule.module,
                    ServiceCoreModule.module,
                    BackgroundMusicModule.module,
                    RoleCacheModule.module,
                    FeatureModule.module,
                    DiscoverModule.module,
                    RoleApiModule.module,
                    MembershipViewModelModule.module,
                    SearchModule.module,
                )
                Unit }
      // The recharge list's rows: the placeholder row (ComposableSingletonsThird.lambda6, whose
      // content lambda stands nowhere) and the package row app.screens.lists.LazyItemContent (no
      // file holds it) are missing, and nothing builds this kind.
      21 -> throw UnsupportedOperationException("kind 21: the recharge package rows are missing")
      // Requests focus at the moment it is applied, ignores p1 and returns a new NoOpDisposable.
      22 -> { val requester = target as FocusRequester; requester.requestFocus()
                NoOpDisposable() }
      23 -> throw UnsupportedOperationException("kind 23: ktor HttpClient.f, a library lambda body with no public API")
      24 -> throw UnsupportedOperationException("kind 24: ktor HttpClientConfig.b, a library lambda body with no public API")
      25 -> throw UnsupportedOperationException("kind 25: ktor HttpClientKt.a, a library lambda body with no public API")
      26 -> throw UnsupportedOperationException("kind 26: ktor UnlimitedStorage.a, a library lambda body with no public API")
      27 -> throw UnsupportedOperationException("kind 27: ktor DefaultClientSSESession.a, a library lambda body with no public API")
      28 -> throw UnsupportedOperationException("kind 28: ktor CodecsKt.d, a library lambda body with no public API")
      else -> throw UnsupportedOperationException("kind $kind: ktor MimesKt.b, a library lambda body with no public API")
    }
}
