package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 18 is the same index as the FansViewModel branch in ViewModelDefinition.
 */
val fansModule: Module = module(moduleDeclaration = b_2(18))
