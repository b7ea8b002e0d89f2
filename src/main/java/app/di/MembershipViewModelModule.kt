/*
 * Registers one MembershipViewModel singleton, built with no arguments.
 */
package app.di

import com.dalmeren.phantombox.shared.MembershipViewModel
import org.koin.dsl.module

object MembershipViewModelModule {
    val module = module {
        single { MembershipViewModel() }
    }
}
