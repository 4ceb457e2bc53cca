/*
 * Base for helpers that watch activity lifecycles. Creating one registers it with the application
 * right away. Every callback is an empty default, so subclasses override only the events they
 * need.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class BaseHelper(application: Application) :
    Application.ActivityLifecycleCallbacks {

    init {
        application.registerActivityLifecycleCallbacks(this)
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }


}
