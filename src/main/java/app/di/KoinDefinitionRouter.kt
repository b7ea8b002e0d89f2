/*
 * Builds one of many dependency types, chosen by a fixed integer, so a single class can act as the
 * factory for many Koin definitions. The index is set once in the constructor. Each invoke call
 * runs the matching constructor and resolves every argument from the scope it receives. Its
 * Function2<Scope, ParametersHolder, Any> shape matches Koin's definition function, so an instance
 * can stand where a definition lambda would.
 */
package app.di

import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import com.dalmeren.phantombox.shared.MembershipViewModel
import app.rpc.AuthApi
import app.rpc.ToneApiClient
import app.rpc.MembershipCatalog
import app.rpc.MessageGenerator
import app.rpc.CreateRoleApi
import app.rpc.BatteryRpcClient
import app.rpc.JsonRpcApi2
import app.rpc.PersonalTonePageFetcher
import app.rpc.MockWorksFetcher
import app.rpc.LikeListGenerator
import app.rpc.ReportWorkApi
import rpc.BackgroundMusicSource
import app.rpc.SearchRoleApi
import app.repository.AuthRepository
import app.repository.IxdaRixRepository
import app.repository.MembershipRepository
import app.repository.MessagesRepository
import app.repository.EmptyHolder
import app.repository.BatteryRepository
import app.repository.BoxRepository
import app.repository.RoleCreateRepository
import app.repository.WorkListRepository
import app.repository.MessagesRepository2
import app.repository.ReportRepository
import app.repository.SearchRepository
import app.repository.SearchRoleDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 根据索引创建对应的依赖。
 */
internal class KoinDefinitionRouter(private val index: Int) :
    Function2<Scope, ParametersHolder, Any> {

    /**
     * Each branch resolves arguments by the constructor parameter's type, with no qualifier and no
     * parameters, so the incoming params are never read. Indices 0 to 28 match explicit branches.
     * Every other value, negative ones included, falls to the else branch and yields
     * SearchRoleDataSource. A new object is built on every invoke, so whether the result is shared
     * depends on how Koin registered the definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        0 -> AuthApi(
            scope.get(qualifier = null, parameters = null),
        )
        // This three-argument call is the same as AuthRepositoryModule's single, and all three
        // arguments come from the scope by type.
        1 -> AuthRepository(
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null),
        )
        2 -> ToneApiClient(
            scope.get(qualifier = null, parameters = null),
        )
        // The argument is resolved by position here, while FeatureRepositoryModule passes the same
        // argument by the name ixdaRixApi.
        3 -> IxdaRixRepository(
            scope.get(qualifier = null, parameters = null),
        )
        // Indices 4, 6, 8, 11, 20 and 22 take no arguments and make no scope lookups.
        4 -> MembershipCatalog()
        5 -> MembershipRepository(
            scope.get(qualifier = null, parameters = null),
        )
        6 -> MembershipViewModel()
        7 -> MembershipRechargeViewModel(
            scope.get(qualifier = null, parameters = null),
        )
        8 -> MessageGenerator()
        9 -> MessagesRepository(
            scope.get(qualifier = null, parameters = null),
        )
        10 -> CreateRoleApi(
            scope.get(qualifier = null, parameters = null),
        )
        11 -> EmptyHolder()
        // Index 14 repeats this call and index 15 repeats index 13, so each pair yields the same
        // types.
        12 -> BatteryRpcClient(
            scope.get(qualifier = null, parameters = null),
        )
        // These two scope lookups match the storage and myBatteryApi arguments in the
        // BatteryRepository modules.
        13 -> BatteryRepository(
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null),
        )
        14 -> BatteryRpcClient(
            scope.get(qualifier = null, parameters = null),
        )
        15 -> BatteryRepository(
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null),
        )
        16 -> JsonRpcApi2(
            scope.get(qualifier = null, parameters = null),
        )
        17 -> BoxRepository(
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null),
        )
        18 -> PersonalTonePageFetcher(
            scope.get(qualifier = null, parameters = null),
        )
        19 -> RoleCreateRepository(
            scope.get(qualifier = null, parameters = null),
        )
        20 -> MockWorksFetcher()
        21 -> WorkListRepository(
            scope.get(qualifier = null, parameters = null),
        )
        22 -> LikeListGenerator()
        23 -> MessagesRepository2(
            scope.get(qualifier = null, parameters = null),
        )
        24 -> ReportWorkApi(
            scope.get(qualifier = null, parameters = null),
        )
        25 -> ReportRepository(
            scope.get(qualifier = null, parameters = null),
        )
        26 -> BackgroundMusicSource(
            scope.get(qualifier = null, parameters = null),
        )
        27 -> SearchRepository(
            scope.get(qualifier = null, parameters = null),
        )
        28 -> SearchRoleApi(
            scope.get(qualifier = null, parameters = null),
        )
        else -> SearchRoleDataSource(
            scope.get(qualifier = null, parameters = null),
        )
    }
}
