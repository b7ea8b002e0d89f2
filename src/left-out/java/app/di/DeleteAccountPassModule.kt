package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 14 is the same index as the DeleteAccountPassViewModel branch in ViewModelDefinition.
 */
val deleteAccountPassModule: Module = module(moduleDeclaration = b_2(14))
