/*
 * Holds a ToneSquarePageLoader as a public property and defines no methods.
 */
package app.repository

import app.rpc.ToneSquarePageLoader

class SelectVoiceRepository(val selectVoiceApi: ToneSquarePageLoader) {

}
