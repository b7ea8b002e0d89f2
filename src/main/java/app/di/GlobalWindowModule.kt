/*
 * Registers one shared MyGlobalWindowViewModel in a Koin module, built with no arguments.
 */
package app.di

import com.dalmeren.phantombox.shared.MyGlobalWindowViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object MyGlobalWindowModule {
  @JvmField
  val module: Module = module {
    single<MyGlobalWindowViewModel> { MyGlobalWindowViewModel() }
  }
}
