/*
 * Registers one MembershipCatalog singleton, built with no arguments.
 */
package app.di

import app.rpc.MembershipCatalog
import org.koin.dsl.module

object DeviceApiModule {
    val module = module {
        single { MembershipCatalog() }
    }
}
