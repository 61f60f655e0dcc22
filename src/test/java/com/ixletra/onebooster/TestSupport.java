package com.ixletra.onebooster;

import java.lang.reflect.Field;

/**
 * The app keeps its singletons in static fields; Robolectric gives each test a new application,
 * so each test clears them first.
 */
public final class TestSupport {

    /**
     * Each class must declare its own static field named instance; a missing class or field throws
     * at reset.
     */
    private static final String[] SINGLETONS = {
            "com.ixletra.onebooster.daily.DailyManager",
            "com.ixletra.onebooster.daily.db.DailyDbHelper",
            "com.ixletra.onebooster.app.c.LanguageManager",
            "com.ixletra.onebooster.scheduler.JobScheduler",
            "com.ixletra.onebooster.scheduler.db.DatabaseHelper",
            "com.ixletra.onebooster.battery.BatteryModeManager",
            "com.ixletra.onebooster.battery.dao.BatteryDatabaseHelper",
            "com.ixletra.onebooster.game.UserGameDbHelper",
            "com.ixletra.onebooster.game.GameListDbHelper",
            "com.ixletra.onebooster.game.boost.BoostManager",
    };

    public static void resetSingletons() throws Exception {
        // Frames come as the test's clock reaches them, as on a device, instead of each frame
        // pushing the clock on by itself (which never lets endlessly animating screens settle).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Screens of earlier tests are never destroyed: their endless animations stop here.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        for (String name : SINGLETONS) {
            // getDeclaredField sees only the class's own fields, not inherited ones.
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Dropping the cached process list keeps a list from an earlier test from being reused.
        Field cache = Class.forName("com.ixletra.onebooster.killer.accessibility.ProcessManager")
                .getDeclaredField("cachedProcesses");
        cache.setAccessible(true);
        cache.set(null, null);
        ShadowDevice.clear();
        Class<?> holder = Class.forName("com.ixletra.onebooster.common.notification.NotificationHelper$Holder");
        java.lang.reflect.Constructor<?> helper = Class.forName(
                "com.ixletra.onebooster.common.notification.NotificationHelper").getDeclaredConstructor();
        helper.setAccessible(true);
        Field notifications = holder.getDeclaredField("instance");
        notifications.setAccessible(true);
        // The holder gets a new helper rather than null, so code that reads it always finds one.
        notifications.set(null, helper.newInstance());

        // A ButterKnife click turns clicks off until the main looper runs again; a test that ended
        // right after one leaves them off.
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // Clicks are turned back on, so the first tap of this test is never swallowed.
        clicks.set(null, true);

        // EventBus and ARouter are process-wide: a fresh bus, and ARouter set up on this test's
        // application as OneBoosterApplication does at start.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // A null default instance makes EventBus build a new bus with no subscribers from earlier
        // tests.
        bus.set(null, null);
        Field routerInit = com.alibaba.android.arouter.launcher.ARouter.class.getDeclaredField("hasInit");
        routerInit.setAccessible(true);
        // With hasInit false, init runs again and binds ARouter to this test's application.
        routerInit.set(null, false);
        com.alibaba.android.arouter.launcher.ARouter.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Opens a route as the app does and starts the screen it names. */
    public static <T extends android.app.Activity> T open(String path, Class<T> screen) {
        // The intent is read from the application, so the route must start without an activity.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).navigation();
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once if the route leads to a different screen.
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** The broadcast the app sent last. */
    public static android.content.Intent lastBroadcast() {
        java.util.List<android.content.Intent> sent = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Throws when the app has sent no broadcast.
        return sent.get(sent.size() - 1);
    }
}
