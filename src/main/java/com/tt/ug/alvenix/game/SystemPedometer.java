/*
 * Keeps a running count of today's steps, built from the device's cumulative step counter, for the
 * rest of the game. The singleton stores the counter value at the start of the day
 * (todayStartStep) and reports the counter minus that baseline plus a per-day offset (fakeStep).
 * On the sensor path a new figure only replaces a higher one within the day. init first sets the
 * time base in ServerTimeManager, and either outcome calls initSensorFor, which registers the
 * sensor, a clock-change receiver and, once the first total arrives, a 10-second Timer. Every
 * recount goes through the synchronized checkTodayStep, which persists state to PedometerStorage
 * under yyyy-MM-dd server-time dates.
 */
package com.tt.ug.alvenix.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 系统计步器：基于系统步数传感器计算当日步数
 */
public  final class SystemPedometer implements Pedometer {

    private static final String TAG = "AlveNixPedometerSystemPedometer";

    /**
     * Applied only to what getTodaySteps returns; todayWalkStep and its stored copy are not
     * clamped, so a stored 123456 is reported as 100000.
     */
    public static final int MAX_DAILY_STEPS = 100000;

    /**
     * Assigned in init; checkTodayStep reads it straight away through checkDateChanged, so no step
     * check may run before init.
     */
    public PedometerStorage storage;
    private Context context;

    /**
     * Cumulative sensor total at the start of today; 0 counts as "not yet set" in
     * initTodayStartStep.
     */
    public int todayStartStep = 0;

    /**
     * Today's reported count, fakeStep included; volatile because the Timer thread writes it while
     * the main thread reads it.
     */
    public volatile int todayWalkStep = 0;
    private volatile boolean startStepFromRecord = false;
    /**
     * Result of the latest checkDateChanged; true only for the check that first sees a new day,
     * because that check stores the new date.
     */
    public volatile boolean isNewDate;

    /**
     * Per-day offset added into every walk-step formula: generated from server time on a new day,
     * otherwise restored from storage.
     */
    public volatile int fakeStep;

    // ---- 定时采样间隔（10 秒） ----
    private static final long SAMPLE_INTERVAL_MS = 10 * 1000L;
    /**
     * 120 samples × 10 s = 1200 s, so timer-sourced log lines are written about every 20 minutes.
     */
    private static final int SAVE_INTERVAL_SAMPLES = 120; // 每 120 次采样输出一次 timer 日志（约 20 分钟）
    /**
     * Created lazily by the first sensor total and reused; each scheduling call adds a task to
     * this one Timer thread.
     */
    public Timer timer;
    public TimerTask timerTask;

    /**
     * Counts timer ticks up to 120; reportDue, set after each tick's check, decides whether the
     * next tick's check is logged. It starts true, so the first tick logs.
     */
    public volatile int sampleCount = 0;
    public boolean reportDue = true;

    private IntentFilter timeChangeFilter;
    private TimeChangeReceiver timeChangeReceiver;
    /**
     * Set once the first sensor total arrives; checkTodayStep then uses the live counter instead
     * of the stored walk step.
     */
    public volatile boolean sensorReady = false;
    /**
     * Limits the reboot correction in processTotalSteps to the first non-new-day check of this
     * instance.
     */
    private volatile boolean rebootChecked = false;

    private SystemPedometer() {}

    /**
     * The holder creates the instance when its class is first loaded, and JVM class initialisation
     * makes that creation happen once.
     */
    public static SystemPedometer getInstance() {
        return InstanceHolder.get();
    }

    public static final class InstanceHolder {
        private static SystemPedometer instance = new SystemPedometer();

        private InstanceHolder() {}

        public static SystemPedometer get() {
            return instance;
        }
    }

    @Override
    public void init(Context paramContext) {
        DebugLogger.log(TAG, "init_start");
        FileLogger.log(TAG, "init_start");
        context = paramContext;
        storage = PedometerStorage.get(paramContext.getApplicationContext());
        DebugLogger.log(TAG, "init_start_modify_time");
        FileLogger.log(TAG, "init_start_modify_time");

        final Context ctx = paramContext;
        final ServerTimeManager serverTime = ServerTimeManager.Holder.get();
        // Both outcomes start the sensor; only the reported event and log text differ, so a failed
        // sync still leaves counting running on whatever time the manager holds.
        final TimeUpdateCallback timeUpdateCallback = new TimeUpdateCallback() {
            /**
             * Runs after a successful time sync.
             */
            @Override
            public void onSuccess() {
                initSensorFor(SystemPedometer.this, ctx);
                EventReporter.report("update_time_success");
                DebugLogger.log(TAG, "init_start_modify_time_success");
                FileLogger.log(TAG, "update_time_success");
            }

            /**
             * Runs after a failed time sync.
             */
            @Override
            public void onFailure() {
                initSensorFor(SystemPedometer.this, ctx);
                EventReporter.report("update_time_failed");
                DebugLogger.log(TAG, "init_start_modify_time_failed");
                FileLogger.log(TAG, "update_time_failed");
            }
        };
        DebugLogger.log(TAG, "init_start_modify_time_call");
        FileLogger.log(TAG, "init_start_modify_time_call");

        // With no connection object, the device clock and the elapsedRealtime at that moment are
        // written into the manager, it is marked synced, and onSuccess runs synchronously on this
        // thread.
        if (NetworkManager.Holder.get().connection == null) {
            serverTime.localTimeMillis = System.currentTimeMillis();
            DebugLogger.log("Pedometer: ", "current time:" + String.valueOf(serverTime.localTimeMillis));
            FileLogger.log("Pedometer: ", "current time:" + String.valueOf(serverTime.localTimeMillis));
            serverTime.elapsedRealtimeAtSync = SystemClock.elapsedRealtime();
            DebugLogger.log("Pedometer: ", "mResponseTimeStamp time:" + serverTime.elapsedRealtimeAtSync);
            FileLogger.log("Pedometer: ", "mResponseTimeStamp time:" + serverTime.elapsedRealtimeAtSync);
            serverTime.synced = true;
            timeUpdateCallback.onSuccess();
        } else {
            // Otherwise the sync runs on TTTaskExecutor, and sensor setup waits until its callback
            // fires.
            TTTaskExecutor.execute(new RunnableTask(new TimeSyncTask(serverTime, timeUpdateCallback)));
        }
    }

    @Override
    public int getTodaySteps() {
        // Recounts synchronously before answering, using the live counter only once sensorReady is
        // true.
        checkTodayStep("getTodaySteps", sensorReady);
        EventReporter.report(todayWalkStep, sensorReady, todayStartStep, isNewDate);
        if (todayWalkStep > MAX_DAILY_STEPS) {
            FileLogger.log(TAG, "max step");
            return MAX_DAILY_STEPS;
        }
        return todayWalkStep;
    }

    @Override
    public boolean isSensorAvailable() {
        return StepSensor.Holder.get().isAvailable();
    }

    @Override
    public void fetchTodaySteps(final StepCountListener callback) {
        // Fills the single listener slot on StepSensor, so a later call replaces an earlier
        // callback, and clearStepListener empties it.
        StepSensor.Holder.get().stepUpdateListener = new StepUpdateListener() {
            @Override
            public void onStepsUpdated(int totalSteps) {
                // Same monitor as the synchronized checkTodayStep, so this update cannot
                // interleave with a Timer or receiver recount.
                synchronized (SystemPedometer.this) {
                    // Example: counter 15000, baseline 12000, offset 300 gives 3300, which is
                    // stored only if above the current todayWalkStep.
                    int currentWalkStep = totalSteps - todayStartStep + fakeStep;
                    if (currentWalkStep > todayWalkStep) {
                        todayWalkStep = currentWalkStep;
                        storage.putInt("key_today_walk_step", todayWalkStep);
                    }
                }

                // Delivered on the main thread, where getTodaySteps runs a full recount again
                // before the listener sees the value.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        StepCountListener listener = callback;
                        if (listener != null) {
                            listener.onResult(getTodaySteps());
                        }
                    }
                });
            }
        };

        // Immediate answer from the current state, before any sensor event reaches the listener
        // above.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StepCountListener listener = callback;
                if (listener != null) {
                    listener.onResult(getTodaySteps());
                }
            }
        });
    }

    /**
     * Static form of the setup, taking the pedometer explicitly; init's time callback uses this
     * one.
     */
    public static void initSensorFor(final SystemPedometer pedometer, Context context) {
        final SystemPedometer self = pedometer;
        StepSensor stepSensor = StepSensor.Holder.get();
        TotalStepListener stepCallback = new TotalStepListener() {
            // The argument is only logged; checkTodayStep reads StepSensor's stored totalSteps
            // instead.
            public void onTotalStepsReceived(int totalSteps) {
                self.sensorReady = true;
                DebugLogger.log(TAG, "totalWalkStep:" + totalSteps);
                FileLogger.log(TAG, "totalWalkStep:" + totalSteps);
                self.checkTodayStep("init", true);
                EventReporter.report(self.todayWalkStep, self.sensorReady, self.todayStartStep, self.isNewDate);
                if (self.timer == null) {
                    self.timer = new Timer();
                }
                // A new repeating task is built and scheduled each time this callback runs, first
                // firing 10 s later and then every 10 s.
                self.timerTask = new TimerTask() {
                    public void run() {
                        self.checkTodayStep("timer", true);
                        self.sampleCount++;
                        // 120 is the same value as SAVE_INTERVAL_SAMPLES, so this task throttles
                        // logging exactly like the instance version.
                        if (self.sampleCount % 120 == 0) {
                            self.sampleCount = 0;
                            self.reportDue = true;
                        } else {
                            self.reportDue = false;
                        }
                    }
                };
                self.timer.schedule(self.timerTask, SAMPLE_INTERVAL_MS, SAMPLE_INTERVAL_MS);
            }
        };

        DebugLogger.log(TAG, "sensor_init_start");
        FileLogger.log(TAG, "sensor_init_start");
        // Restores the persisted support flag, default false; it is switched on and saved only
        // after a successful registration.
        stepSensor.supported = PedometerStorage.get(context).getBoolean("key_sensor_is_support", Boolean.FALSE);
        stepSensor.totalStepListener = stepCallback;

        // TYPE_STEP_COUNTER exists from API 19 (KitKat), so older devices are marked unregistered
        // with a reason and no sensor lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            stepSensor.registered = false;
            stepSensor.reason = "low_version";
        } else {
            try {
                stepSensor.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                if (stepSensor.sensorManager == null) {
                    stepSensor.registered = false;
                    stepSensor.reason = "sensor_manager_null";
                } else {
                    stepSensor.sensor = stepSensor.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                    if (stepSensor.sensor == null) {
                        stepSensor.reason = "step_count_null";
                        stepSensor.registered = false;
                    } else {
                        // registerListener reports success as a boolean; false records
                        // "not_register" and leaves supported unchanged.
                        stepSensor.registered = stepSensor.sensorManager.registerListener(
                                new StepSensorListener(stepSensor), stepSensor.sensor, SensorManager.SENSOR_DELAY_FASTEST);
                        if (!stepSensor.registered) {
                            stepSensor.reason = "not_register";
                            EventReporter.report("not_support_no_register");
                            DebugLogger.log("StepSensorManager", "not_support_no_register");
                            FileLogger.log("StepSensorManager", "not_support_no_register");
                        } else {
                            EventReporter.report("sensor_register_success");
                            DebugLogger.log("StepSensorManager", "sensor_init_success");
                            FileLogger.log("StepSensorManager", "sensor_init_success");
                            if (!stepSensor.supported) {
                                stepSensor.supported = true;
                                SharedPreferences.Editor editor = PedometerStorage.get(context).prefs.edit();
                                editor.putBoolean("key_sensor_is_support", true);
                                editor.apply();
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                stepSensor.registered = false;
                stepSensor.reason = "error_" + e.getMessage();
                EventReporter.report("not_support_" + e.getMessage());
                FileLogger.log("StepSensorManager", "not_support_" + e.getMessage());
            }
        }

        // Registered whatever the sensor outcome, so a manual clock or time-zone change still
        // triggers a recount.
        pedometer.timeChangeFilter = new IntentFilter();
        pedometer.timeChangeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        pedometer.timeChangeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        pedometer.timeChangeReceiver = pedometer.new TimeChangeReceiver();
        context.registerReceiver(pedometer.timeChangeReceiver, pedometer.timeChangeFilter);

        PedometerRegistry.getInstance().register("system_pedometer");
    }

    /**
     * Same setup as initSensorFor applied to this instance, with SAVE_INTERVAL_SAMPLES and
     * TIMER_SOURCE in place of the literals.
     */
    private void initSensor(Context context) {
        final SystemPedometer self = this;
        StepSensor stepSensor = StepSensor.Holder.get();
        TotalStepListener stepCallback = new TotalStepListener() {
            @Override
            public void onTotalStepsReceived(int totalSteps) {
                sensorReady = true;
                DebugLogger.log(TAG, "totalWalkStep:" + totalSteps);
                FileLogger.log(TAG, "totalWalkStep:" + totalSteps);
                checkTodayStep("init", true);
                EventReporter.report(todayWalkStep, sensorReady, todayStartStep, isNewDate);

                // ---- 启动 10 秒采样 Timer ----
                if (self.timer == null) {
                    self.timer = new Timer();
                }
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        checkTodayStep(TIMER_SOURCE, true);
                        sampleCount++;
                        if (sampleCount % SAVE_INTERVAL_SAMPLES == 0) {
                            sampleCount = 0;
                            reportDue = true;
                        } else {
                            reportDue = false;
                        }
                    }
                };
                // Delay and period are both SAMPLE_INTERVAL_MS.
                self.timer.schedule(timerTask, SAMPLE_INTERVAL_MS, SAMPLE_INTERVAL_MS);

            }
        };

        DebugLogger.log(TAG, "sensor_init_start");
        FileLogger.log(TAG, "sensor_init_start");
        stepSensor.supported = PedometerStorage.get(context).getBoolean("key_sensor_is_support", Boolean.FALSE);
        stepSensor.totalStepListener = stepCallback;

        // 判断是否支持步数传感器
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            stepSensor.registered = false;
            stepSensor.reason = "low_version";
        } else {
            try {
                stepSensor.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                if (stepSensor.sensorManager == null) {
                    stepSensor.registered = false;
                    stepSensor.reason = "sensor_manager_null";
                } else {
                    stepSensor.sensor = stepSensor.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                    if (stepSensor.sensor == null) {
                        stepSensor.reason = "step_count_null";
                        stepSensor.registered = false;
                    } else {
                        stepSensor.registered = stepSensor.sensorManager.registerListener(new StepSensorListener(stepSensor), stepSensor.sensor, SensorManager.SENSOR_DELAY_FASTEST);
                        if (!stepSensor.registered) {
                            // 注册失败
                            stepSensor.reason = "not_register";
                            EventReporter.report("not_support_no_register");
                            DebugLogger.log("StepSensorManager", "not_support_no_register");
                            FileLogger.log("StepSensorManager", "not_support_no_register");
                        } else {
                            EventReporter.report("sensor_register_success");
                            DebugLogger.log("StepSensorManager", "sensor_init_success");
                            FileLogger.log("StepSensorManager", "sensor_init_success");
                            if (!stepSensor.supported) {
                                stepSensor.supported = true;
                                SharedPreferences.Editor editor = PedometerStorage.get(context).prefs.edit();
                                editor.putBoolean("key_sensor_is_support", true);
                                editor.apply();
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                stepSensor.registered = false;
                stepSensor.reason = "error_" + e.getMessage();
                EventReporter.report("not_support_" + e.getMessage());
                FileLogger.log("StepSensorManager", "not_support_" + e.getMessage());
            }
        }

        // 注册本地时间变化的监听
        timeChangeFilter = new IntentFilter();
        timeChangeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeChangeReceiver = new TimeChangeReceiver();
        context.registerReceiver(timeChangeReceiver, timeChangeFilter);

        PedometerRegistry.getInstance().register("system_pedometer");
    }

    /**
     * Goes through the synchronized checkTodayStep, so it is serialised with the other recounts.
     */
    public static void triggerStepCheck(SystemPedometer pedometer, String reason, boolean flag) {
        pedometer.checkTodayStep(reason, flag);
    }

    public static int getTodayWalkStep(SystemPedometer pedometer) {
        return pedometer.todayWalkStep;
    }

    /**
     * Writes the field directly, outside the monitor and without persisting it.
     */
    public static int setTodayWalkStep(SystemPedometer pedometer, int step) {
        pedometer.todayWalkStep = step;
        return step;
    }

    public static boolean isNewDateOf(SystemPedometer pedometer) {
        return pedometer.isNewDate;
    }

    public static PedometerStorage getStorage(SystemPedometer pedometer) {
        return pedometer.storage;
    }

    public static int getTodayStartStep(SystemPedometer pedometer) {
        return pedometer.todayStartStep;
    }

    public static int getFakeStep(SystemPedometer pedometer) {
        return pedometer.fakeStep;
    }

    public static int getSampleCount(SystemPedometer pedometer) {
        return pedometer.sampleCount;
    }

    /**
     * Sets the count to 0 and returns 0 whatever n is.
     */
    public static int resetSampleCount(SystemPedometer pedometer, int n) {
        pedometer.sampleCount = 0;
        return 0;
    }

    public static int incrementSampleCount(SystemPedometer pedometer) {
        // Post-increment, so the value before the increment is returned.
        return pedometer.sampleCount++;
    }

    public static boolean setReportDue(SystemPedometer pedometer, boolean flag) {
        pedometer.reportDue = flag;
        return flag;
    }

    public static Timer getOrCreateTimer(SystemPedometer pedometer) {
        if (pedometer.timer == null) {
            pedometer.timer = new Timer();
        }
        return pedometer.timer;
    }

    /**
     * Builds and stores the task but does not schedule it; the caller pairs it with
     * getOrCreateTimer.
     */
    public static TimerTask createTimerTask(SystemPedometer pedometer) {
        pedometer.timerTask = new TimerTask() {
            public void run() {
                pedometer.checkTodayStep("timer", true);
                pedometer.sampleCount++;
                if (pedometer.sampleCount % 120 == 0) {
                    pedometer.sampleCount = 0;
                    pedometer.reportDue = true;
                } else {
                    pedometer.reportDue = false;
                }
            }
        };
        return pedometer.timerTask;
    }

    /**
     * Always sets true and returns true, whatever flag is.
     */
    public static boolean markSensorReady(SystemPedometer pedometer, boolean flag) {
        pedometer.sensorReady = true;
        return true;
    }

    public static boolean isSensorReady(SystemPedometer pedometer) {
        return pedometer.sensorReady;
    }

    private Timer obtainTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    /**
     * Instance counterpart of createTimerTask, likewise unscheduled.
     */
    private TimerTask newTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                checkTodayStep(TIMER_SOURCE, true);
                sampleCount++;
                if (sampleCount % SAVE_INTERVAL_SAMPLES == 0) {
                    sampleCount = 0;
                    reportDue = true;
                } else {
                    reportDue = false;
                }
            }
        };
        return timerTask;
    }

    /**
     * All day boundaries come from this time, so a shifted sync moves the point where a new day
     * starts.
     */
    private static long getServerTime() {
        return ServerTimeManager.Holder.get().currentTime();
    }

    /**
     * Non-timer sources always log; timer ticks log only when reportDue is set, e.g. tick 1, then
     * tick 121 after tick 120 resets the count.
     */
    private void logStep(String source, String message) {
        if (!TIMER_SOURCE.equals(source)) {
            FileLogger.log(TAG, source + "," + message);
            return;
        }
        if (reportDue) {
            FileLogger.log(TAG, source + "," + message);
        }
    }

    /**
     * Equal to the "timer" literal used by the static tasks, so both kinds of task are throttled
     * alike.
     */
    private static final String TIMER_SOURCE = "timer";

    /**
     * True when no date is stored yet or the stored baseline date is today, meaning the stored
     * start step may be reused. An earlier date gives false, and the baseline is rebuilt from the
     * counter.
     */
    private boolean needsStartStepInit() {
        String today = DateFormatter.format(getServerTime(), "yyyy-MM-dd");
        String stored = storage.getString("key_today_init_start_step_date", "");
        DebugLogger.log(TAG, "initStartStep date :" + today);
        FileLogger.log(TAG, "initStartStep date :" + today);
        if (TextUtils.isEmpty(stored)) {
            return true;
        }
        return today.equalsIgnoreCase(stored);
    }

    /**
     * Compares the stored day with today's server date and stores today on a mismatch. Only the
     * first check of a day, or the first check ever, returns true.
     */
    private boolean checkDateChanged(String source) {
        String date = storage.getString("key_today_date", "");
        DebugLogger.log(TAG, "date :" + date);
        String todayDate = DateFormatter.format(getServerTime(), "yyyy-MM-dd");
        DebugLogger.log(TAG, "current date :" + todayDate);
        logStep(source, "date :" + date + ", current date :" + todayDate);
        boolean newDate = !todayDate.equalsIgnoreCase(date);
        if (newDate) {
            storage.putString("key_today_date", todayDate);
            DebugLogger.log(TAG, "is new data");
        }
        return newDate;
    }

    /**
     * Relies on isNewDate already set by this check: a new day generates and persists a fresh
     * offset, otherwise the stored one (0 if absent) is used.
     */
    private void refreshFakeStep(String source) {
        if (isNewDate) {
            fakeStep = FakeStepGenerator.generate(getServerTime());
            storage.putInt("key_today_fake_step", fakeStep);
        } else {
            fakeStep = storage.getInt("key_today_fake_step", 0);
        }
        DebugLogger.log(TAG, source + ",fake step:" + fakeStep);
        logStep(source, "fake step:" + fakeStep);
    }

    /**
     * On a new day the count is reset and the baseline forced to the current total. Example:
     * counter 20000, offset 300 gives baseline 20000 and count 300.
     */
    private void processTotalSteps(int totalSteps, String source) {
        if (isNewDate) {
            DebugLogger.log(TAG, "is new_date");
            logStep(source, "is new_date,total walk step:" + totalSteps);
            todayWalkStep = 0;
            initTodayStartStep(true, totalSteps);
        } else {
            DebugLogger.log(TAG, "is not new_date");
            logStep(source, "is not new_date,total walk step:" + totalSteps);
            initTodayStartStep(false, totalSteps);
            DebugLogger.log(TAG, "todayStartStep:" + todayStartStep);
            logStep(source, "todayStartStep:" + todayStartStep + ",total walk step:" + totalSteps);

            // After a reboot the hardware counter restarts from zero, so counter minus baseline
            // falls below the recorded count; the baseline is moved so the formula reproduces the
            // record.
            if (!rebootChecked) {
                rebootChecked = true;
                if (isSameDayAsBoot()) {
                    int recordWalkStep = storage.getInt("key_today_walk_step", 0);
                    DebugLogger.log(TAG, "todayRecordWalkStep:" + recordWalkStep);
                    int currentWalkStep = totalSteps - todayStartStep + fakeStep;
                    DebugLogger.log(TAG, "todayWalkStep:" + currentWalkStep);
                    DebugLogger.log(TAG, "mFakeStep:" + fakeStep);
                    FileLogger.log(TAG, "checkStepIfReboot:todayRecordWalkStep:" + recordWalkStep
                            + ",todayWalkStep:" + currentWalkStep + ",mFakeStep:" + fakeStep);
                    // Example: record 5300, offset 300, counter 800, baseline 12000 gives -10900;
                    // the new baseline is 800-(5300-300) = -4200, and 800+4200+300 = 5300.
                    if (currentWalkStep < recordWalkStep) {
                        todayStartStep = totalSteps - (recordWalkStep - fakeStep);
                        DebugLogger.log(TAG, "reboot today start step:" + todayStartStep);
                        storage.putInt("key_today_start_step", todayStartStep);
                    }
                    EventReporter.report("check reboot todayRecordWalkStep:" + recordWalkStep
                            + ",totalWalkStep:" + totalSteps + ",mFakeStep=" + fakeStep
                            + ",todayWalkStep=" + currentWalkStep + ",mTodayStartStep=" + todayStartStep);
                    FileLogger.log(TAG, "check reboot todayRecordWalkStep:" + recordWalkStep
                            + ",totalWalkStep:" + totalSteps + ",mFakeStep=" + fakeStep
                            + ",todayWalkStep=" + currentWalkStep + ",mTodayStartStep=" + todayStartStep);
                }
            }
        }
        // On this path the count only rises within a day; a lower computed figure keeps the
        // previous todayWalkStep.
        int currentWalkStep = totalSteps - todayStartStep + fakeStep;
        DebugLogger.log(TAG, "calculateTodayWalkStep:currentWalkStep" + currentWalkStep);
        logStep(source, "calculateTodayWalkStep:currentWalkStep" + currentWalkStep);
        if (currentWalkStep > todayWalkStep) {
            todayWalkStep = currentWalkStep;
        }
        DebugLogger.log(TAG, "calculateTodayWalkStep:mTodayWalkStep" + todayWalkStep);
        logStep(source, "calculateTodayWalkStep:mTodayWalkStep" + todayWalkStep);
        // Persisted on every check, so the next run and the reboot correction can read it.
        storage.putInt("key_today_walk_step", todayWalkStep);
        if (isNewDate) {
            EventReporter.report("check is_new_date totalWalkStep:" + totalSteps
                    + ",mFakeStep=" + fakeStep
                    + ",mTodayWalkStep=" + todayWalkStep
                    + ",mTodayStartStep=" + todayStartStep);
            logStep(source, "check is_new_date totalWalkStep:" + totalSteps
                    + ",mFakeStep=" + fakeStep
                    + ",mTodayWalkStep=" + todayWalkStep
                    + ",mTodayStartStep=" + todayStartStep);
        }
        DebugLogger.log(TAG, "todayWalkStep:" + todayWalkStep);
        logStep(source, "todayWalkStep:" + todayWalkStep);
    }

    /**
     * forceInit always rebaselines. Otherwise a positive baseline is kept, a stored one is reused
     * when its date is today or absent, and only an older date falls through to the current total.
     */
    private void initTodayStartStep(boolean forceInit, int totalSteps) {
        if (!forceInit) {
            if (todayStartStep > 0) {
                return;
            }
            startStepFromRecord = needsStartStepInit();
            if (startStepFromRecord) {
                todayStartStep = storage.getInt("key_today_start_step", 0);
                return;
            }
        }
        todayStartStep = totalSteps;
        DebugLogger.log(TAG, "todayStartStep:" + todayStartStep);
        FileLogger.log(TAG, "todayStartStep:" + todayStartStep);
        storage.putInt("key_today_start_step", todayStartStep);
        // Stamps the baseline with today's date so needsStartStepInit accepts it later today.
        startStepFromRecord = true;
        String today = DateFormatter.format(getServerTime(), "yyyy-MM-dd");
        storage.putString("key_today_init_start_step_date", today);
    }

    /**
     * Standalone form of the one-time reboot correction inside processTotalSteps, with the same
     * formula.
     */
    private void checkRebootStep(int totalSteps) {
        if (rebootChecked) {
            return;
        }
        rebootChecked = true;
        if (!isSameDayAsBoot()) {
            return;
        }
        int recordWalkStep = storage.getInt("key_today_walk_step", 0);
        DebugLogger.log(TAG, "todayRecordWalkStep:" + recordWalkStep);
        int currentWalkStep = totalSteps - todayStartStep + fakeStep;
        DebugLogger.log(TAG, "todayWalkStep:" + currentWalkStep);
        DebugLogger.log(TAG, "mFakeStep:" + fakeStep);
        FileLogger.log(TAG, "checkStepIfReboot:todayRecordWalkStep:" + recordWalkStep
                + ",todayWalkStep:" + currentWalkStep + ",mFakeStep:" + fakeStep);
        if (currentWalkStep < recordWalkStep) {
            todayStartStep = totalSteps - (recordWalkStep - fakeStep);
            DebugLogger.log(TAG, "reboot today start step:" + todayStartStep);
            storage.putInt("key_today_start_step", todayStartStep);
        }
        EventReporter.report("check reboot todayRecordWalkStep:" + recordWalkStep
                + ",totalWalkStep:" + totalSteps + ",mFakeStep=" + fakeStep
                + ",todayWalkStep=" + currentWalkStep + ",mTodayStartStep=" + todayStartStep);
        FileLogger.log(TAG, "check reboot todayRecordWalkStep:" + recordWalkStep
                + ",totalWalkStep:" + totalSteps + ",mFakeStep=" + fakeStep
                + ",todayWalkStep=" + currentWalkStep + ",mTodayStartStep=" + todayStartStep);
    }

    /**
     * Standalone form of the tail of processTotalSteps: compute, keep the larger value, persist.
     */
    private void recalcTodayWalkStep(int totalSteps, String source) {
        int currentWalkStep = totalSteps - todayStartStep + fakeStep;
        DebugLogger.log(TAG, "calculateTodayWalkStep:currentWalkStep" + currentWalkStep);
        logStep(source, "calculateTodayWalkStep:currentWalkStep" + currentWalkStep);
        if (currentWalkStep > todayWalkStep) {
            todayWalkStep = currentWalkStep;
        }
        DebugLogger.log(TAG, "calculateTodayWalkStep:mTodayWalkStep" + todayWalkStep);
        logStep(source, "calculateTodayWalkStep:mTodayWalkStep" + todayWalkStep);
        storage.putInt("key_today_walk_step", todayWalkStep);
    }

    /**
     * Path without the sensor: a new day starts at the offset alone, otherwise the stored count is
     * used, defaulting to the offset.
     */
    private void refreshTodayWalkStep(String source) {
        if (isNewDate) {
            todayWalkStep = fakeStep;
            PedometerStorage.get(context).putInt("key_today_walk_step", todayWalkStep);
        } else {
            todayWalkStep = PedometerStorage.get(context).getInt("key_today_walk_step", fakeStep);
        }
        DebugLogger.log(TAG, "todayWalkStep:" + todayWalkStep);
        logStep(source, ",todayWalkStep:" + todayWalkStep);
    }

    /**
     * Synchronized so the Timer thread, main-thread callers and the receiver never recount at
     * once. The date check runs first because the offset and baseline choices depend on isNewDate.
     */
    public synchronized void checkTodayStep(String source, boolean isSensorWorking) {
        isNewDate = checkDateChanged(source);
        DebugLogger.log(TAG, "checkTodayStep");
        DebugLogger.log(TAG, "isNewDate:" + isNewDate);
        DebugLogger.log(TAG, "isSensorWorking:" + isSensorWorking);
        logStep(source, "checkTodayStep, isNewDate:" + isNewDate + ",isSensorWorking:" + isSensorWorking);
        if (isSensorWorking) {
            refreshFakeStep(source);
            // Last cumulative total held by StepSensor, not a fresh sensor read.
            int totalSteps = StepSensor.Holder.get().totalSteps;
            processTotalSteps(totalSteps, source);
        } else {
            refreshFakeStep(source);
            refreshTodayWalkStep(source);
        }
    }

    /**
     * Boot time is now minus elapsedRealtime, and both are compared by calendar date in the
     * default time zone using the device clock, not server time.
     */
    private static boolean isSameDayAsBoot() {
        try {
            long now = System.currentTimeMillis();
            long bootTime = now - SystemClock.elapsedRealtime();
            Date nowDate = new Date(now);
            Date bootDate = new Date(bootTime);
            return nowDate.getYear() == bootDate.getYear()
                    && nowDate.getMonth() == bootDate.getMonth()
                    && nowDate.getDate() == bootDate.getDate();
        } catch (Exception e) {
            // An exception counts as the same day, so the reboot correction still runs.
            return true;
        }
    }

    @Override
    public void clearStepListener() {
        StepSensor.Holder.get().stepUpdateListener = null;
    }

    /**
     * Inner class so onReceive can call the outer checkTodayStep, and it only reacts to the two
     * actions registered in the filter.
     */
    public final class TimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction()))) {
                checkTodayStep("TimeChangeReceiver", sensorReady);
            }
        }

    }

    @Override
    public int getTodayFakeSteps() {
        checkTodayStep("getTodayFakeSteps", sensorReady);
        return fakeStep;
    }
}
