package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 17 is the same index as the EditMineViewModel branch in ViewModelDefinition.
 */
val editMineModule: Module = module(moduleDeclaration = b_2(17))
