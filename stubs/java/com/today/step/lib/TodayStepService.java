/*
 * Stand-in for TodayStepCounter's TodayStepService (not served): a bound service that listens to
 * the phone's step counter (Sensor.TYPE_STEP_COUNTER, steps since boot) and reports today's steps
 * through an ISportStepInterface binder. Today's count starts at the first reading after the
 * service starts or after the date changes; a counter that goes back (reboot) keeps the count.
 * Without a step-counter sensor the count stays 0. The count lives in memory only.
 */
package com.today.step.lib;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TodayStepService extends Service implements SensorEventListener {

    private SensorManager mSensorManager;
    private String mDay;
    private float mBase;
    private volatile long mSteps;

    private final ISportStepInterface.Stub mBinder = new ISportStepInterface.Stub() {
        @Override
        public long getCurrentTimeSportStep() {
            return mSteps;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor counter = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            mSensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float total = event.values[0];
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(mDay)) {
            mDay = today;
            mBase = total;
        } else if (total < mBase) {
            mBase = total - mSteps;
        }
        mSteps = (long) (total - mBase);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
