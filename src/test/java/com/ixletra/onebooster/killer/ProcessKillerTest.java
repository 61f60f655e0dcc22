package com.ixletra.onebooster.killer;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ixletra.onebooster.HostInputs;
import com.ixletra.onebooster.ShadowDeviceAccess;
import com.ixletra.onebooster.TestSupport;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.killer.accessibility.ProcessManager;
import com.ixletra.onebooster.killer.callback.KillCallback;
import com.ixletra.onebooster.killer.service.KillerService;
import com.ixletra.onebooster.killer.service.KillerToggle;
import com.ixletra.onebooster.killer.ui.KillerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProcessKillerTest {

    private Application app;
    private final List<String> heard = new ArrayList<>();

    /**
     * Each callback is logged as one string so a whole run compares as a list. "start" never
     * appears in the expected lists below, so these killers are expected not to call onStart.
     */
    private final KillCallback recorder = new KillCallback() {
        @Override
        public void onStart() {
            heard.add("start");
        }

        @Override
        public void onPrepared(List<ProcessEntity> targets) {
            heard.add("prepared " + targets.size());
        }

        @Override
        public void onItemKilled(List<ProcessEntity> targets, int index) {
            heard.add("item " + index);
        }

        @Override
        public void onFinished(List<ProcessEntity> targets) {
            heard.add("finished");
        }

        @Override
        public void onCancelled() {
            heard.add("cancelled");
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // Two running apps give two targets, hence "prepared 2".
        HostInputs.runningApp("com.example.mail", "Mail", 48000);
        HostInputs.runningApp("com.example.music", "Music", 96000);
    }

    @Test
    public void backgroundKillerKillsEachTargetAndReports() {
        List<ProcessEntity> targets = ProcessManager.getKillableProcesses(app);
        // The asserts follow with no wait, so this killer reports before killProcesses returns.
        new BackgroundProcessKiller(app).killProcesses(targets, recorder);
        assertEquals(2, ShadowDeviceAccess.killed().size());
        assertEquals(java.util.Arrays.asList("prepared 2", "item 0", "item 1", "finished"), heard);
    }

    @Test
    public void accessibilityKillerOpensEachAppDetailsPageAndReportsOrCancels() throws Exception {
        List<ProcessEntity> targets = ProcessManager.getKillableProcesses(app);
        // The controller is kept so pause() and resume() can stand for leaving for a settings page
        // and coming back.
        ActivityController<KillerActivity> controller = Robolectric.buildActivity(KillerActivity.class).setup();
        KillerActivity killer = controller.get();
        killer.killProcesses(targets, recorder);

        Intent enable = TestSupport.lastBroadcast();
        // The service's switch is turned on by broadcast before the first page opens.
        assertTrue(enable.getBooleanExtra("enable", false));
        Intent details = shadowOf(killer).getNextStartedActivity();
        // The details page is opened with a "package:" URI, so the scheme-specific part is the
        // package name.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        String first = details.getData().getSchemeSpecificPart();

        // An item counts as killed once its page is left: back from each page, after 1.5 s, that
        // item is reported and the next page opens; after the last, the end.
        assertEquals(java.util.Arrays.asList("prepared 2"), heard);
        controller.pause().resume();
        HostInputs.waitFor(() -> heard.contains("item 0"));
        // The second page is for the other target, not the first again.
        assertTrue(!first.equals(shadowOf(killer).getNextStartedActivity().getData().getSchemeSpecificPart()));
        controller.pause().resume();
        HostInputs.waitFor(() -> heard.contains("finished"));
        assertEquals(java.util.Arrays.asList("prepared 2", "item 0", "item 1", "finished"), heard);

        heard.clear();
        killer.killProcesses(targets, recorder);
        killer.killProcesses(targets, recorder);
        // Index 0 is the first run's "prepared 2". A second call while one is running cancels it.
        assertEquals("cancelled", heard.get(1));
    }

    /**
     * A disabled, unclickable button is what an app already stopped shows.
     */
    private static AccessibilityNodeInfo button(String buttonId, boolean clickable) {
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setViewIdResourceName(buttonId);
        button.setClassName("android.widget.Button");
        button.setEnabled(clickable);
        button.setClickable(clickable);
        return button;
    }

    /**
     * The service tells the screens apart by the event's class name and finds the button inside
     * the source window.
     */
    private static AccessibilityEvent event(String className, AccessibilityNodeInfo button) {
        AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
        shadowOf(window).addChild(button);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName(className);
        shadowOf(event).setSourceNode(window);
        return event;
    }

    @Test
    public void killerServiceClicksForceStopAndConfirmOrGoesBack() throws Exception {
        KillerService service = Robolectric.buildService(KillerService.class).create().get();
        // Another installed app's switch is not heard: it lacks the app's signature permission.
        app.createPackageContext("com.example.mail", 0).sendBroadcast(
                new Intent("com.ixletra.onebooster.killer.ACTION_ENABLE").putExtra("enable", true));
        HostInputs.waitFor(() -> true);
        AccessibilityNodeInfo forceStop = button("com.android.settings:id/right_button", true);
        service.onAccessibilityEvent(event("com.android.settings.applications.InstalledAppDetailsTop", forceStop));
        // With the switch still off, the service clicks nothing.
        assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty());

        KillerToggle.enable(app);
        HostInputs.waitFor(() -> true);
        service.onAccessibilityEvent(event("com.android.settings.applications.InstalledAppDetailsTop", forceStop));
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) shadowOf(forceStop).getPerformedActions().get(0));

        AccessibilityNodeInfo ok = button("android:id/button1", true);
        // android:id/button1 is an AlertDialog's positive button, which confirms the force stop.
        service.onAccessibilityEvent(event("android.app.AlertDialog", ok));
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) shadowOf(ok).getPerformedActions().get(0));

        // An app already stopped has its button disabled: the service goes back.
        service.onAccessibilityEvent(event("com.android.settings.applications.InstalledAppDetailsTop",
                button("com.android.settings:id/right_button", false)));
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) shadowOf(service).getGlobalActionsPerformed().get(0));
    }
}
