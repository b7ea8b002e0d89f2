package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 6 is the same index as the BackgroundMusicViewModel branch in ViewModelDefinition.
 */
val backgroundMusicModule: Module = module(moduleDeclaration = b_2(6))
