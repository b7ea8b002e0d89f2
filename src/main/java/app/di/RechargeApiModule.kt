/*
 * Registers one JsonRpcApi2 singleton, its single argument resolved by type.
 */
package app.di

import app.rpc.JsonRpcApi2
import org.koin.dsl.module

object RechargeApiModule {
    val module = module {
        single { JsonRpcApi2(get()) }
    }
}
