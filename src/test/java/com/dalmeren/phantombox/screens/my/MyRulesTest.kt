/*
 * Checks three view-model rules against a real AppPreferences tied to the Robolectric application:
 * SettingViewModel's logout, its auto-play setting, and MyBatteryViewModel's recharge gate and
 * package selection. The same prefs instance is shared by the TtsApiClient, the BoxRepository and
 * every view model built here, so a value one of them writes is the value the others read. The
 * tests set up a case by writing straight into a view model's mutable state, then call the action
 * under test and read the public state or prefs back.
 */
package com.dalmeren.phantombox.screens.my

import android.app.Application
import android.widget.TextView
import app.membership.AppPreferences
import app.repository.BatteryRepository
import app.repository.BoxRepository
import app.rpc.BatteryRpcClient
import app.rpc.JsonRpcApi2
import app.ui.my.BatteryUiAction
import app.ui.my.SettingIntent
import com.dalmeren.phantombox.model.BatteryPackageInfo
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.runBlocking
import network.TtsApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Settings' logout and auto-play switch, and the battery page's agreement gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRulesTest {
    /**
     * init must run before any get or put; it binds the preferences to the Robolectric
     * application, and the client and box below both read this same instance.
     */
    private val prefs = AppPreferences().apply { init(RuntimeEnvironment.getApplication()) }
    private val client = TtsApiClient(prefs)
    private val box = BoxRepository(prefs, JsonRpcApi2(client))

    @Test
    fun logoutForgetsTheSessionExceptInTeenMode() {
        // All five session keys are seeded first, strings and longs alike, so the second logout
        // can be checked to clear each one.
        prefs.putString("userId", "u1")
        prefs.putString("token", "tok")
        prefs.putString("refreshToken", "ref")
        prefs.putLong("expireTime", 5L)
        prefs.putLong("refreshTokenExpireTime", 6L)
        val vm = SettingViewModel(prefs, box)

        // Teen mode blocks logout: the session stays.
        vm.mutableUiState.value = vm.mutableUiState.value.copy(isTeenagerMode = true, showLogoutDialog = true)
        // With isTeenagerMode true the intent is expected to close the dialog but keep token tok;
        // showLogoutDialog is set true just above so that its reset can be observed.
        vm.handleIntent(SettingIntent.Logout)
        assertEquals("tok", prefs.getString("token"))
        assertFalse(vm.uiState.value.showLogoutDialog)

        // Only the teen flag is switched off; showLogoutDialog is already false from the first
        // call.
        vm.mutableUiState.value = vm.mutableUiState.value.copy(isTeenagerMode = false)
        vm.handleIntent(SettingIntent.Logout)
        assertNull(prefs.getString("token"))
        assertNull(prefs.getString("refreshToken"))
        assertNull(prefs.getString("userId"))
        // The longs are read with getLongOrNull so that a removed key can be asserted as null.
        assertNull(prefs.getLongOrNull("expireTime"))
        assertNull(prefs.getLongOrNull("refreshTokenExpireTime"))
        // With no token left, the client has none to send.
        assertNull(runBlocking { client.getAccessToken() })
    }

    @Test
    fun autoPlaySwitchIsStoredAndReadBackOnTheNextVisit() {
        // updateSetting(true) is expected to write the Boolean under is_auto_play at once, with
        // nothing to wait for.
        SettingViewModel(prefs, box).updateSetting(true)
        assertEquals(true, prefs.getBooleanOrNull("is_auto_play"))

        // A second, fresh view model stands for the next visit: its isAutoPlay reflects the stored
        // switch only after loadSettingsFromDatabase, run here inside runBlocking.
        val next = SettingViewModel(prefs, box)
        runBlocking { next.loadSettingsFromDatabase() }
        assertTrue(next.uiState.value.isAutoPlay)
    }

    @Test
    fun rechargeWaitsForTheAgreementAndSelectionFollowsThePackage() {
        // NativeToast needs the application before the action can show a toast, and ShadowToast
        // then captures it.
        NativeToast.initialize(RuntimeEnvironment.getApplication())
        val vm = MyBatteryViewModel(prefs, box, BatteryRepository(prefs, BatteryRpcClient(client)))
        // Balance 7 is set by hand so the test can show that a refused recharge leaves it at 7.
        vm.mutableState.value = vm.mutableState.value.copy(batteryBalance = 7)

        // Action 0 with the agreement unchecked is expected to show 请先同意协议 and change nothing
        // else.
        BatteryUiAction(vm, 0)()
        assertEquals("请先同意协议", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(7, vm.uiState.value.batteryBalance)

        // The assertions show action 2 sets isAgree to true and action 1 sets it back to false.
        BatteryUiAction(vm, 2)()
        assertTrue(vm.uiState.value.isAgree)
        BatteryUiAction(vm, 1)()
        assertFalse(vm.uiState.value.isAgree)

        // iosNum 50 differs from num 60, so the assertion shows that num, not iosNum, becomes
        // selectedPackageNum.
        vm.onSelectBattery(BatteryPackageInfo(id = "p2", num = 60, iosNum = 50))
        assertEquals("p2", vm.uiState.value.selectedPackageId)
        assertEquals(60, vm.uiState.value.selectedPackageNum)
    }
}
