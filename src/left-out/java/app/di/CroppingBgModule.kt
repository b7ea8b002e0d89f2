package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 12 is the same index as the CroppingBgViewModel branch in ViewModelDefinition.
 */
val croppingBgModule: Module = module(moduleDeclaration = b_2(12))
