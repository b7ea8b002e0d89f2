package app.di

import io.ktor.utils.io.b_2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 11 is the same index as the CroppingAvatarViewModel branch in ViewModelDefinition.
 */
val croppingAvatarModule: Module = module(moduleDeclaration = b_2(11))
