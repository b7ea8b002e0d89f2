/*
 * Registers one BatteryRpcClient singleton, its single argument resolved by type.
 */
package app.di

import app.rpc.BatteryRpcClient
import org.koin.dsl.module

object TransactionApiModule {
    val module = module {
        single { BatteryRpcClient(get()) }
    }
}
