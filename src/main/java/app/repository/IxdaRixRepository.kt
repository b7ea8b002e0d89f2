/*
 * Forwards tone configuration saves and text-to-speech requests to the tone API client, packing
 * the arguments into request objects and returning the client's string result unchanged.
 */
package app.repository

import app.rpc.ToneApiClient
import com.dalmeren.phantombox.model.SaveToneConfigRequest
import com.dalmeren.phantombox.model.SyncTTSRequest
import com.dalmeren.phantombox.model.TimbreWeight

class IxdaRixRepository(
  val ixdaRixApi: ToneApiClient,

) {
  suspend fun saveToneConfig(
    roleId:String,
    characterName:String,
    characterUrl:String,
    params:List<TimbreWeight>,
    speed:Float,
    speechRate:Float):String{
    // The arguments are passed by position, so their order must match the SaveToneConfigRequest
    // constructor.
    val targetRoleId = ixdaRixApi.saveToneConfig(SaveToneConfigRequest(roleId, characterName, characterUrl,  params,  speed, speechRate ))

    return targetRoleId
  }

  suspend fun synthesizeVoice(content:String, voiceToneId:String, timbreParams:List<TimbreWeight>?, speed:Float, pitch:Float):String{
    return ixdaRixApi.syncTts(SyncTTSRequest(content, voiceToneId,timbreParams, speed, pitch))
  }


}
