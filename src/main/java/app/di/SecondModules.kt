/*
 * Exposes a Koin module declared by ModuleDefinitions with selector 20.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object SecondModules { val module: Module = module(moduleDeclaration = ModuleDefinitions(20)) }
