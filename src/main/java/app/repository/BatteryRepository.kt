/*
 * Thin suspend wrappers over the battery RPC client. Each method makes one client call, returns
 * the result untyped as Any?, and turns any Exception into null. Callers therefore see only "null
 * or a result" and never the cause of a failure.
 */
package app.repository

import app.membership.AppPreferences
import app.rpc.BatteryRpcClient
import com.dalmeren.phantombox.data.api.ChargeBatteryParams
import com.dalmeren.phantombox.model.BatteryListParams

/**
 * 电池仓库层 - 封装电池相关业务逻辑
 */
class BatteryRepository(storage: AppPreferences, private val myBatteryApi: BatteryRpcClient) {

    /**
     * 获取电池套餐列表
     */
    suspend fun getBatteryStatus(): Any? {
        return try {
            myBatteryApi.findBatteryPackList()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 充值电池
     * @param id 记录ID
     * @param num 充值数量
     */
    suspend fun chargeBattery(id:String,  num: Int): Any? {
        return try {
            // The fields are passed by name, so the order of ChargeBatteryParams's constructor
            // parameters does not matter here.
            myBatteryApi.offlineRechargeBattery(ChargeBatteryParams(id = id,num = num))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取电池记录列表
     * @param take 每页数量
     * @param skip 偏移量
     * @param flowType 流水类型
     */
    suspend fun getBatteryList(take: Int, skip: Int,flowType:String): Any? {
        return try {
            // These arguments are positional in the order flowType, skip, take, which is not this
            // method's take, skip order, so they must stay aligned with BatteryListParams's
            // constructor.
            myBatteryApi.findMemberBatteryLog(BatteryListParams(flowType,skip,take))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取会员电池余额
     */
    suspend fun getBatteryHistory(): Any? {
        return try {
            myBatteryApi.findMemberBatteryBalance()
        }catch (e:Exception){
            null
        }
    }

}
