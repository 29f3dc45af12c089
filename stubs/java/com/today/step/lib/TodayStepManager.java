/*
 * Stand-in for TodayStepCounter's TodayStepManager (not served): init starts TodayStepService,
 * which counts today's steps from the phone's step-counter sensor.
 */
package com.today.step.lib;

import android.app.Application;
import android.content.Intent;

public class TodayStepManager {

    public static void init(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }
}
