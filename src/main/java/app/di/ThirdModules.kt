/*
 * Exposes a Koin module declared by ModuleDefinitions with selector 21.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object ThirdModules { val module: Module = module(moduleDeclaration = ModuleDefinitions(21)) }
