/*
 * Runs one battery screen load or update as a suspend function chosen by type, and each step reads
 * from the view model's repositories, then writes a copy of its mutable state. The recharge,
 * package list, balance fetch and user info fetch each return early or leave state untouched when
 * their result is null, so a failed call keeps the previous values. The passed scope is not used.
 */
package app.ui.my

import com.dalmeren.phantombox.model.BatteryPackageInfo
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.Platform
import kotlinx.coroutines.CoroutineScope

class MyBatteryLoadCoroutine(
    private val myBatteryViewModel: MyBatteryViewModel,
    private val type: Int // 0 RECHARGE 1 PACKAGE 2 FETCHBATTERY 3 FETCHUSERINFO
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (type) {
            0 -> {
                val currentState = myBatteryViewModel.uiState.value
                val userId = currentState.userInfo.id
                // A missing package number falls back to 0 before it is sent to chargeBattery.
                val packageId = currentState.selectedPackageNum ?: 0
                // The success toast and the new balance are applied only when the cast result is
                // non-null.
                val resultBalance = myBatteryViewModel.batteryRepository.chargeBattery(userId, packageId) as Int?
                resultBalance?.let { newBalance ->
                    NativeToast.show(
                        "充值成功",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                    myBatteryViewModel.mutableState.value =
                        myBatteryViewModel.mutableState.value.copy(
                            batteryBalance = newBalance
                        )
                }
            }

            1 -> {
                // A null or empty list returns early. Otherwise its first package becomes the
                // default selection.
                val packageList  = (myBatteryViewModel.batteryRepository.getBatteryStatus() as List<BatteryPackageInfo>?)
                    ?.takeIf { it.isNotEmpty() } ?: return
                myBatteryViewModel.mutableState.value =
                    myBatteryViewModel.mutableState.value.copy(
                        batteryPackageList = packageList,
                        selectedPackageId = packageList[0].id,
                        selectedPackageNum = if (Platform.isIOS()) packageList[0].iosNum else packageList[0].num
                    )
            }

            2 -> {
                // The result of getBatteryHistory is stored as the balance.
                val resultBatteryBalance  = myBatteryViewModel.batteryRepository.getBatteryHistory() as Int?
                    ?: return
                myBatteryViewModel.mutableState.value =
                    myBatteryViewModel.mutableState.value.copy(
                        batteryBalance = resultBatteryBalance
                    )
            }

            else -> {
                // orEmpty turns a null stored id into an empty one before the lookup.
                val userId = myBatteryViewModel.storage.getString("userId").orEmpty()
                val userInfo = myBatteryViewModel.repository.fetchRecord(userId)
                    ?: return
                myBatteryViewModel.mutableState.value =
                    myBatteryViewModel.mutableState.value.copy(userInfo = userInfo)
            }
        }

    }
}
