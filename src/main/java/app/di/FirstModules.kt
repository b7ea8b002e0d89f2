/*
 * Exposes a Koin module whose declaration is ModuleDeclarations with selector 5.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object FirstModules { val module: Module = module(moduleDeclaration = ModuleDeclarations(5)) }
