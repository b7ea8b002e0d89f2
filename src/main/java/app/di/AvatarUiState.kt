/*
 * Registers one shared GlobalWindowViewModel in a Koin module, built with no arguments.
 */
package app.di

import com.dalmeren.phantombox.shared.GlobalWindowViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object GlobalWindowModule {
  @JvmField
  val module: Module = module {
    single<GlobalWindowViewModel> { GlobalWindowViewModel() }
  }
}
