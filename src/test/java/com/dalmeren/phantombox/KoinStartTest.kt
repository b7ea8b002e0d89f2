package com.dalmeren.phantombox

import androidx.lifecycle.ViewModel
import app.membership.AppPreferences
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.screens.my.MyViewModel
import com.dalmeren.phantombox.screens.my.SettingViewModel
import com.dalmeren.phantombox.utils.FileUploader
import com.dalmeren.phantombox.utils.OssManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The application is the manifest's PhantomBoxApp: its onCreate starts Koin with the module list.
@RunWith(RobolectricTestRunner::class)
class KoinStartTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun theStartListResolvesEveryDefinitionTheAppAndItsScreensAskFor() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is PhantomBoxApp)
        val koin = GlobalContext.get()

        // What onCreate injected: the uploader wired into a ready OSS manager, preferences on the app.
        val oss = koin.get<OssManager>()
        assertTrue(oss.isReady.value)
        assertSame(koin.get<FileUploader>(), oss.fileUploader)
        koin.get<AppPreferences>().putString("token", "t")
        assertEquals("t", koin.get<AppPreferences>().getString("token"))

        // Every definition of the list builds from the others, as Koin's module check does.
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.toSet()
        for (type in types) koin.get<Any>(type)
        // The screens' view models are among them, a new one per owner, on the shared singles.
        for (screen in listOf(HomeViewModel::class, LoginViewModel::class, MyViewModel::class, SettingViewModel::class)) {
            assertTrue(screen.simpleName, screen in types)
            assertNotSame(koin.get<ViewModel>(screen), koin.get<ViewModel>(screen))
        }
        assertSame(koin.get<SettingViewModel>().repository, koin.get<MyViewModel>().repository)
    }
}
