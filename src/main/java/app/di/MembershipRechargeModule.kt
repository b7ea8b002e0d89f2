/*
 * Registers one MembershipRechargeViewModel singleton, its argument resolved by type.
 */
package app.di

import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import org.koin.dsl.module

object MembershipRechargeModule {
    val module = module {
        single { MembershipRechargeViewModel(get()) }
    }
}
