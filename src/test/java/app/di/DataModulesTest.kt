/*
 * Starts Koin with the data-layer modules over a base module that supplies their outside
 * dependencies, then resolves each repository, so any missing definition throws and fails the
 * test. It also checks that the home repository holds the shared AgentApiClient and that this
 * client wraps the same TtsApiClient given to the base module.
 */
package app.di

import android.app.Application
import app.membership.AppPreferences
import app.repository.AuthRepository
import app.repository.BatteryRepository
import app.repository.BoxRepository
import app.repository.HomeRepository
import app.repository.SearchRepository
import app.rpc.AgentApiClient
import app.rpc.CommonApi
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rpc.BackgroundMusicSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataModulesTest {
    @After
    fun tearDown() {
        // Koin is global, so it is stopped after each test; otherwise a second startKoin would
        // throw.
        stopKoin()
    }

    @Test
    fun repositoriesResolveThroughTheDataModulesOnOneClient() {
        // init is given the Robolectric application before the preferences back the client.
        val prefs = AppPreferences().apply { init(RuntimeEnvironment.getApplication()) }
        val client = TtsApiClient(prefs)
        // The client, preferences, CommonApi and BackgroundMusicSource come from modules outside this set.
        val base = module {
            single { prefs }
            single { client }
            single { CommonApi() }
            single { BackgroundMusicSource(get()) }
        }
        val koin = startKoin {
            modules(
                base, AuthApiModule.module, AuthRepositoryModule.module, DataSourceModule.module,
                FeatureModule.module, RechargeApiModule.module, RechargeRepositoryModule.module,
                TransactionApiModule.module, TransactionRepositoryModule.module, SearchApiModule.module,
            )
        }.koin

        koin.get<AuthRepository>()
        koin.get<BoxRepository>()
        koin.get<BatteryRepository>()
        koin.get<SearchRepository>()
        val home = koin.get<HomeRepository>()
        // assertSame, not assertEquals: both sides must be the very instance that Koin itself
        // returns.
        assertSame(koin.get<AgentApiClient>(), home.homeApi)
        assertSame(client, home.homeApi.service)
    }
}
