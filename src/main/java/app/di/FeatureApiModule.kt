/*
 * Registers one ToneApiClient singleton built from the container's TtsApiClient, which is named
 * explicitly.
 */
package app.di

import app.rpc.ToneApiClient
import network.TtsApiClient
import org.koin.dsl.module

object FeatureApiModule {
    val module = module {
        single {
            ToneApiClient(get<TtsApiClient>())
        }
    }
}
