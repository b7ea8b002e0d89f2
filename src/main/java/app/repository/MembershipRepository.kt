/*
 * Fetches membership packages and permissions from the catalog client and combines them for the
 * recharge page. Each single fetch prints the exception message and returns null.
 * fetchRechargeData calls them one after the other, permissions first.
 */
package app.repository

import app.rpc.MembershipCatalog
import com.dalmeren.phantombox.model.MembershipPackage
import com.dalmeren.phantombox.model.MembershipPermission
import com.dalmeren.phantombox.model.MembershipRechargeData

/**
 * 说明：封装会员套餐/权限/充值页底层逻辑
 */
class MembershipRepository(private val membershipApi: MembershipCatalog) {
    /**
     * 获取会员套餐列表
     */
    suspend fun fetchPackages(): List<MembershipPackage>? {
        return try {
            membershipApi.getMembershipPackages()
        } catch (e: Exception) {
            println("获取会员套餐失败: ${e.message}")
            null
        }
    }

    /**
     * 获取会员权限列表
     */
    suspend fun fetchPermissions(): List<MembershipPermission>? {
        return try {
            membershipApi.getMembershipPermissions()
        } catch (e: Exception) {
            println("获取会员权限失败: ${e.message}")
            null
        }
    }

    /**
     * 依次获取权限和套餐，组合为充值页数据
     */
    suspend fun fetchRechargeData(): MembershipRechargeData? {
        return try {
            // A failed fetch becomes an empty list, so the data is still built when one or both
            // fetches fail. For example, if permissions fail, the result has permissions = [] and
            // the packages unchanged.
            val permissions = fetchPermissions() ?: emptyList()
            val packages = fetchPackages() ?: emptyList()

            MembershipRechargeData(
                permissions = permissions,
                packages = packages
            )
        } catch (e: Exception) {
            // This is reached only if the MembershipRechargeData constructor throws, because both
            // fetches already return null instead of throwing an Exception.
            println("获取会员充值数据失败: ${e.message}")
            null
        }
    }
}
