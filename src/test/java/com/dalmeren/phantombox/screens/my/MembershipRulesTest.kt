/*
 * Tests the membership view models on a plain Application, without AppPage or a local server. The
 * recorded requests are not checked; the tests read only the view models' state. The plan and
 * agreement test calls the view model and MembershipToggleAction directly. The recharge test moves
 * the main looper ahead in time with idleFor so the catalog load can finish.
 */
package com.dalmeren.phantombox.screens.my

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.membership.AppPreferences
import app.repository.BoxRepository
import app.repository.MemberRepository
import app.repository.MembershipRepository
import app.rpc.JsonRpcApi2
import app.rpc.MembershipCatalog
import app.ui.my.MembershipToggleAction
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import network.TtsApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The membership page's plan pick and agreement, and the recharge sheet's catalog load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembershipRulesTest {
    /**
     * Preferences are set up with the Robolectric application before the repository below is built
     * on them.
     */
    private val prefs = AppPreferences().apply { init(RuntimeEnvironment.getApplication()) }
    private val box = BoxRepository(prefs, JsonRpcApi2(TtsApiClient(prefs)))

    @Test
    fun aPickedPlanCardIsSelectedAndTheAgreementToggles() {
        val vm = ActivateMembershipViewModel(prefs, MemberRepository(), box)
        assertEquals(0, vm.uiState.value.planIndex)
        // Picking plan 3 moves planIndex from its starting 0 to 3.
        vm.initAllAwardTypeItemData(3, vm.mockAward)
        assertEquals(3, vm.uiState.value.planIndex)

        // The action gets a state snapshot, which is updated before the second toggle so it
        // matches the current state, as the screen would pass it.
        val state = mutableStateOf(vm.uiState.value)
        // Action index 0 sets the agreement and index 1 clears it.
        MembershipToggleAction(vm, state, 0)()
        assertTrue(vm.uiState.value.isAgreed)
        state.value = vm.uiState.value
        MembershipToggleAction(vm, state, 1)()
        assertFalse(vm.uiState.value.isAgreed)
        // The plan stays picked while the agreement changes.
        assertEquals(3, vm.uiState.value.planIndex)
    }

    @Test
    fun theRechargeSheetLoadsTheCatalogOnce() {
        val vm = MembershipRechargeViewModel(MembershipRepository(MembershipCatalog()))
        // isLoading is set at once, and the catalog arrives only after the main looper is moved
        // three seconds ahead.
        vm.loadRechargeData()
        assertTrue(vm.rechargeFlow.value.isLoading)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val loaded = vm.rechargeFlow.value
        assertFalse(loaded.isLoading)
        // The catalog gives 4 packages and 5 permissions.
        assertEquals(4, loaded.packages.size)
        assertEquals(5, loaded.permissions.size)
        // A second load is not started once the catalog is there.
        vm.loadRechargeData()
        assertFalse(vm.rechargeFlow.value.isLoading)
        assertNull(loaded.selectedPackageIndex)
    }
}
