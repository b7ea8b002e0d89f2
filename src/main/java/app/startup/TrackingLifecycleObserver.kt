/*
 * Sends app lifecycle events to TrackManager: create, start, stop and destroy become startup,
 * foreground, background and exit reports. firstLaunch lives in the companion object, so one flag
 * is shared by every instance for the life of the process.
 */
package app.startup

import app.common.AppVersionUtils
import app.membership.AppPreferences
import app.tracking.TrackManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class TrackingLifecycleObserver : DefaultLifecycleObserver {
    companion object {
        var firstLaunch=true
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Only the first onCreate sets up storage and initTrack before trackFirstLaunch; every
        // later onCreate reports a startup.
        if(firstLaunch){
            // 首次创建：初始化埋点存储并上报
            var storage=AppPreferences()
            // The owner must be a ComponentActivity, or the cast throws ClassCastException.
            storage.init(owner as ComponentActivity)

            TrackManager.initTrack(storage, "Android", AppVersionUtils.getVersionName())
            TrackManager.trackFirstLaunch(storage)
            // The flag is cleared only after setup, so a recreated activity reports a startup
            // instead of initializing again.
            firstLaunch=false

        }else{
            TrackManager.trackAppStartup()
        }



    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        TrackManager.trackAppForeground()



    }
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        TrackManager.trackAppBackground()

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        TrackManager.trackAppExit()


    }

}
