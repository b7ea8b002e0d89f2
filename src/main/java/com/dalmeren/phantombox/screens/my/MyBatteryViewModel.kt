package com.dalmeren.phantombox.screens.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.membership.AppPreferences
import app.repository.BatteryRepository
import app.repository.BoxRepository
import app.ui.my.MyBatteryLoadCoroutine
import com.dalmeren.phantombox.model.BatteryPackageInfo
import com.dalmeren.phantombox.utils.Platform
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyBatteryViewModel(val storage: AppPreferences,
                         val repository: BoxRepository,
                         val batteryRepository: BatteryRepository) : ViewModel() {
    /**
     * Starts from MyBatteryUiState.empty(); the balance and the packages change only as the
     * server answers (MyBatteryLoadCoroutine).
     */
    val mutableState = MutableStateFlow(MyBatteryUiState.empty())
    val uiState: StateFlow<MyBatteryUiState> = mutableState.asStateFlow()

     fun setAgree(b: Boolean) {
         mutableState.value = mutableState.value.copy(isAgree = b)
    }

    /** Loads the packages (the first one selected), the balance and the member. */
    fun getBatteryList() {
        viewModelScope.launch(block = MyBatteryLoadCoroutine(this, 3))
        viewModelScope.launch(block = MyBatteryLoadCoroutine(this, 2))
        viewModelScope.launch(block = MyBatteryLoadCoroutine(this, 1))
    }

    /** Recharges the selected package; the balance shown is the one the server returns. */
    suspend fun queryBatteryInfo() = MyBatteryLoadCoroutine(this, 0)(viewModelScope)

    fun onSelectBattery(batteryInfo: BatteryPackageInfo?) {
        mutableState.value = mutableState.value.copy(
            selectedPackageId = batteryInfo?.id,
            selectedPackageNum = if (Platform.isIOS()) batteryInfo?.iosNum else batteryInfo?.num
        )
    }
}
