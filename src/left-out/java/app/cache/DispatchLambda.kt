package app.cache

import androidx.compose.foundation.contextmenu.ContextMenuGestures_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavGraphNavigator
import be.digitalia.compose.htmlconverter.internal.parser.KtXmlParser
import com.dalmeren.phantombox.PhantomBoxApp
import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import com.dalmeren.phantombox.screens.my.DeleteAccountPassViewModel
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel
import com.dalmeren.phantombox.screens.search.SearchItem
import com.dalmeren.phantombox.screens.search.SearchViewModel
import app.ui.components.ComposableSingletonsThird
import app.ui.components.NoOpDisposable
import decode.ResultBuilder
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
import app.request.DiskCache
import app.home.ui.ListIndexer
import image.size.ResizeOptions
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.cache.storage.CachedResponseData
import io.ktor.client.plugins.cache.storage.UnlimitedStorage
import io.ktor.client.plugins.sse.DefaultClientSSESession
import io.ktor.http.CodecsKt
import io.ktor.http.ContentType
import io.ktor.http.MimesKt
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import app.membership.MembershipRechargeUiState
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import app.screens.lists.LazyItemContent
import sizing.SizeListener
import xml.XmlParserContext

/**
 * A one-argument function whose behaviour is selected by [kind], applied to [target].
 */
class DispatchLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts `target` and `p1` to its own types, so a mismatched pair throws
     * ClassCastException. Any kind not listed, including negatives, falls through to the last
     * branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
      0 -> { (target as DiskLruCache).hasIoError = true; Unit }
      1 -> { val model = target as HomeSearchViewModel; val text = p1 as String
                // Emptying the search text also resets isClickSearch, so clearing the box leaves
                // the "searched" state. Non-empty text leaves that flag untouched.
                if (text.isEmpty()) {
                    model.state.value = model.state.value.copy(searchText = text, isClickSearch = false)
                } else {
                    model.state.value = model.state.value.copy(searchText = text)
                }
                Unit }
      2 -> { val voice = target as SelectedVoice; val it = p1 as SelectedVoice
                // Matches on voice file id only. Two voices that both lack a voice file compare
                // equal, because null == null.
                it.voiceFile?.id == voice.voiceFile?.id  }
      3 -> { val model = target as DeleteAccountPassViewModel; val it = p1 as String
                model.mutableUiState.value = model.mutableUiState.value.copy(verifyCode = it)
                // Two separate writes, so observers can briefly see the new code with the old
                // button state. The button is enabled only at exactly 4 characters.
                model.mutableUiState.value = model.mutableUiState.value.copy(enabledBtn = it.length == 4)
                Unit }
      4 -> { val model = target as EditMineViewModel; val it = p1 as String
                // Input over 50 characters is ignored, not truncated, so the introduction keeps
                // its previous text.
                if (it.length <= 50) {
                    model.mutableState.value = model.mutableState.value.copy(
                        mineInfo = model.mutableState.value.mineInfo.copy(
                            introduction = it
                        )
                    )
                }
                Unit }
      5 -> { val model = target as TeenPasswordViewModel; val it = p1 as String
                // Only exactly 4 characters enables; 3 or 5 both disable.
                val enabled = it.length == 4
                model.mutableState.value = model.mutableState.value.copy(enabled = enabled)
                Unit }
      6 -> { val model = target as SearchViewModel; val item = p1 as SearchItem
                val itemId = item.id
                // Edits a copy so the set held by the current state is never changed in place.
                // Publishing a new set is what makes observers see the change.
                val newSelectedIds = model.mutableState.value.selectedIds.toMutableSet()
                val mode = model.mutableState.value.mode
                // 判断是否是音色模式
                val isVoiceMode = mode == "BackgroundMusic" || mode == "SelectVoice"
                // Voice modes are single-select. With {7} selected, tapping 7 gives {} and tapping
                // 9 gives {9}. Other modes toggle: with {7}, tapping 9 gives {7, 9}.
                if (isVoiceMode) {
                    // 音色模式：单选逻辑
                    if (newSelectedIds.contains(itemId)) {
                        // 再次点击相同项目，取消选择
                        newSelectedIds.clear()
                        model.mutableState.value = model.mutableState.value.copy(selectedIds = newSelectedIds)
                    } else {
                        // 切换到新选择
                        newSelectedIds.clear()
                        newSelectedIds.add(itemId)
                        model.mutableState.value = model.mutableState.value.copy(selectedIds = newSelectedIds)
                    }
                } else {
                    // 默认多选逻辑
                    if (newSelectedIds.contains(itemId)) {
                        newSelectedIds.remove(itemId)
                    } else {
                        newSelectedIds.add(itemId)
                    }
                    model.mutableState.value = model.mutableState.value.copy(selectedIds = newSelectedIds)
                }
                Unit }
      7 -> { (target as SizeListener).onSizeChanged(p1 as IntSize); Unit }
      8 -> { (target as DiskCache).hasIoError = true; Unit }
      9 -> { val map = target as LinkedHashMap<String, *>; val key = p1 as String
                // Returns null when the key is absent. A stored value that is not a String throws
                // ClassCastException.
                map[key] as String? }
      10 -> { val resize = target as ResizeOptions; val builder = p1 as ResultBuilder
                // With width 100 and height 200, the key begins "ResizeTransformed(100,200,". The
                // list is created when null and then appended, so repeated calls add duplicate
                // keys.
                val key = "ResizeTransformed(${resize.width},${resize.height},${resize.scale})"
                val transformations = builder.transformations ?: ArrayList()
                transformations.add(key)
                builder.transformations = transformations
                Unit }
      11 -> { ContextMenuGestures_androidKt.a(target as ContextMenuState, p1 as Offset) }
      12 -> { LazyGridState.d(target as LazyGridState, p1 as Float) }
      13 -> { (null as LazyGridState.Companion?)!!.d(target as LazyLayoutCacheWindow, p1 as List<*>) }
      14 -> { (null as LazyGridState.Companion?)!!.c(target as LazyGridPrefetchStrategy, p1 as List<*>) }
      15 -> { LazyStaggeredGridIntervalContent.c(target as StaggeredGridItemSpan, p1 as Int) }
      16 -> { LazyStaggeredGridState.c(target as LazyStaggeredGridState, p1 as Float) }
      17 -> { SnapshotStateObserver.c(target as SnapshotStateObserver, p1) }
      18 -> { NavGraphNavigator.c(target as Ref.ObjectRef<*>, p1 as String) }
      19 -> { KtXmlParser.a(target as XmlParserContext, p1 as String) }
      20 -> { val app = target as PhantomBoxApp; val compose = p1 as KoinApplication
                val v = PhantomBoxApp.stabilityVersion
                // Registers the application as the Android context for the modules loaded below.
                compose.androidContext(app)
                // A definition is only resolvable if its module appears in this list, so a new
                // module must be added here.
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
      21 -> { val it = target as MembershipRechargeUiState; val scope = p1 as LazyListScope
                if (it.isLoading) {
                    // While loading, four placeholder rows are shown instead of the real items,
                    // whatever their count.
                    scope.items(count = 4, itemContent = ComposableSingletonsThird.lambda6)
                } else {
                    scope.items(
                        count = it.items.size,
                        key = null,
                        contentType = ListIndexer(it.items, 21),
                        itemContent = LazyItemContent(it.items, 3)
                    )
                } }
      // Focus is requested once when the effect starts. The returned disposable does nothing on
      // disposal, so focus is not released.
      22 -> { val requester = target as FocusRequester; requester.requestFocus()
                NoOpDisposable() }
      23 -> { HttpClient.f(target as HttpClient, p1 as Throwable?) }
      24 -> { HttpClientConfig.b(target as HttpClientPlugin<*, *>, p1 as HttpClient) }
      25 -> { HttpClientKt.a(target as HttpClientEngine, p1 as Throwable?) }
      26 -> { UnlimitedStorage.a(target as Map<*, *>, p1 as CachedResponseData) }
      27 -> { DefaultClientSSESession.a(target as DefaultClientSSESession, p1 as Throwable?) }
      28 -> { CodecsKt.d(target as StringBuilder, p1 as Byte) }
      else -> { MimesKt.b(target as ContentType, p1 as String) }
    }
}
