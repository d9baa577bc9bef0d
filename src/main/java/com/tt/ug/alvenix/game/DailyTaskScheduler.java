/*
 * Schedules a reward-change notification to AlveNixManager at the next midnight and then every 24
 * hours, using a java.util.Timer. Each scheduleDailyTask call starts a new Timer, so every call
 * adds one more repeating task.
 */
package com.tt.ug.alvenix.game;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务调度器 - 每日凌晨0点执行
 */
public final class DailyTaskScheduler {

    public static DailyTaskScheduler getInstance() {
        return DailyTaskScheduler.InstanceHolder.getInstance();
    }

    public final void scheduleDailyTask() {
        Timer timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public final void run() {
                AlveNixManager.AlveNixManagerHolder.getInstance().notifyRewardChange(true, 0, 0);
            }
        };
        final int hour = 0;
        final Long delay = millisUntilMidnight(hour);
        // 86400000 ms is 24 hours, and the first run waits for the computed delay; for example,
        // scheduled at 22:30 it first fires at 00:00 and then once a day.
        timer.schedule(task, delay, 86400000L);
    }

    private static Long millisUntilMidnight(int hour) {
        final Calendar calendar = Calendar.getInstance();
        // The Calendar fields are 11 HOUR_OF_DAY, 6 DAY_OF_YEAR, 12 MINUTE, 13 SECOND and 14
        // MILLISECOND. With hour 0 the difference is never negative, so the date always moves to
        // tomorrow before the time is zeroed; at 22:30 this gives the next midnight, a delay of
        // 5,400,000 ms.
        if (calendar.get(11) - hour >= 0) {
            calendar.add(6, 1);
        } else {
            calendar.add(6, 0);
        }
        calendar.set(11, hour);
        calendar.set(13, 0);
        calendar.set(12, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis() - System.currentTimeMillis();
    }

    public static final class InstanceHolder {
        private static final DailyTaskScheduler INSTANCE = new DailyTaskScheduler();

        private InstanceHolder() {}

        public static DailyTaskScheduler getInstance() {
            return INSTANCE;
        }
    }
}
