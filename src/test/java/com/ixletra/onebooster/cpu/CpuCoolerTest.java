package com.ixletra.onebooster.cpu;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.HostInputs;
import com.ixletra.onebooster.ShadowDeviceAccess;
import com.ixletra.onebooster.TestSupport;
import com.ixletra.onebooster.cpu.R;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.cpu.activity.CpuAppInfoActivity;
import com.ixletra.onebooster.cpu.activity.CpuCooledActivity;
import com.ixletra.onebooster.cpu.activity.CpuCoolingActivity;
import com.ixletra.onebooster.cpu.activity.CpuTempActivity;
import com.ixletra.onebooster.cpu.activity.CpuTestingActivity;
import com.ixletra.onebooster.cpu.view.CpuTempLineChartView;
import com.ixletra.onebooster.daily.DailyManager;
import com.ixletra.onebooster.killer.accessibility.ProcessManager;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // The base reading in these tests is 35℃, or 95℉ in unit 1.
        HostInputs.battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
    }


    /**
     * Builds the cooling intent from the current user apps. putParcelableArrayListExtra needs an
     * ArrayList, hence the copy.
     */
    private Intent coolingIntent() {
        ArrayList<ProcessEntity> list = new ArrayList<>(ProcessManager.getUserProcesses(app));
        return new Intent(app, CpuCoolingActivity.class).putParcelableArrayListExtra("process_list", list);
    }

    @Test
    public void testingScansThenOpensAppListOrTemperatureWithinAMinuteOfCooling() throws Exception {
        HostInputs.runningApp("com.example.video", "Video", 64000);
        // A routed start is only recorded, so the activity is built from the recorded intent.
        ARouter.getInstance().build("/cpu/testing").navigation();
        CpuTestingActivity testing = Robolectric.buildActivity(CpuTestingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // With no recent cool_time, the scan opens the app list and finishes testing.
        Intent apps = HostInputs.nextStarted(testing);
        assertEquals(CpuAppInfoActivity.class.getName(), apps.getComponent().getClassName());
        ArrayList<ProcessEntity> listed = apps.getParcelableArrayListExtra("process_list");
        assertEquals("Video", listed.get(0).appName);
        assertTrue(testing.isFinishing());

        // A cool_time of now is within the minute, so testing goes straight to the temperature
        // screen.
        PreferenceHelper.getInstance(app).putLong("cool_time", System.currentTimeMillis());
        CpuTestingActivity again = Robolectric.buildActivity(CpuTestingActivity.class).setup().get();
        assertEquals(CpuTempActivity.class.getName(), HostInputs.nextStarted(again).getComponent().getClassName());

        // Left while the scan still runs: no app list opens afterwards.
        PreferenceHelper.getInstance(app).putLong("cool_time", 0L);
        // The io scheduler is held by a TestScheduler so the scan cannot finish before destroy.
        TestScheduler scan = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> scan);
        Robolectric.buildActivity(CpuTestingActivity.class).setup().destroy();
        // Handlers are reset before triggering, so only the held scan runs late.
        RxJavaPlugins.reset();
        scan.triggerActions();
        // Main-looper idles and short sleeps give any late scan result time to arrive.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void appListShowsProcessesAndTemperatureInChosenUnitAndCoolsThem() throws Exception {
        HostInputs.runningApp("com.example.video", "Video", 64000);
        // Unit 1 shows the 35℃ reading as 95℉.
        PreferenceHelper.getInstance(app).putInt("appTemperature", 1);
        // setClass keeps the process_list extra built for cooling.
        Intent intent = coolingIntent().setClass(app, CpuAppInfoActivity.class);
        CpuAppInfoActivity list = Robolectric.buildActivity(CpuAppInfoActivity.class, intent).setup().get();
        assertEquals("95℉", TestSupport.text(list, R.id.cpu_bar_temp));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.cpu_app_info_list)).getAdapter().getItemCount());

        HostInputs.tap(list.findViewById(R.id.cpu_cool_down));
        Intent cooling = HostInputs.nextStarted(list);
        assertEquals(CpuCoolingActivity.class.getName(), cooling.getComponent().getClassName());
        assertEquals(1, cooling.getParcelableArrayListExtra("process_list").size());
    }

    @Test
    public void coolingKillsRecordsAndOpensTheResultWithALowerTemperature() throws Exception {
        // 200 MB of app memory lowers 35℃ by 2, to 33℃.
        HostInputs.runningApp("com.example.video", "Video", 200 * 1024);
        CpuCoolingActivity cooling = Robolectric.buildActivity(CpuCoolingActivity.class, coolingIntent()).setup().get();
        Intent result = HostInputs.nextStarted(cooling);
        assertEquals(CpuCooledActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("33℃", result.getStringExtra("cooled_temp"));
        assertEquals("com.example.video", ShadowDeviceAccess.killed().get(0));
        assertTrue(PreferenceHelper.getInstance(app).getLong("cool_time", 0) > 0);
        // The daily report keeps the 2 degrees shown, not the one app stopped.
        assertEquals(2, DailyManager.getInstance(app).getDailies().get(0).coolTemp);

        CpuCoolingActivity aborted = Robolectric.buildActivity(CpuCoolingActivity.class, coolingIntent()).setup().get();
        // Back during cooling finishes the screen.
        aborted.onBackPressed();
        assertTrue(aborted.isFinishing());
    }

    /**
     * Reads the private cooledTemp once the cooling work has set it.
     */
    private String cooledTemp(CpuCoolingActivity cooling) throws Exception {
        Field field = CpuCoolingActivity.class.getDeclaredField("cooledTemp");
        field.setAccessible(true);
        HostInputs.waitFor(() -> field.get(cooling) != null);
        return (String) field.get(cooling);
    }

    @Test
    public void temperatureDropGrowsWithFreedMemoryAndFollowsTheUnit() throws Exception {
        HostInputs.runningApp("com.example.video", "Video", 200 * 1024);
        assertEquals("33℃", cooledTemp(Robolectric.buildActivity(CpuCoolingActivity.class, coolingIntent()).setup().get()));

        TestSupport.resetSingletons();
        // 900 MB lowers the reading by 5, to 30℃, shown as 86℉.
        HostInputs.runningApp("com.example.game", "Game", 900 * 1024);
        PreferenceHelper.getInstance(app).putInt("appTemperature", 1);
        assertEquals("86℉", cooledTemp(Robolectric.buildActivity(CpuCoolingActivity.class, coolingIntent()).setup().get()));
    }

    @Test
    public void temperatureChartSamplesLiveValueOnItsTimer() throws Exception {
        CpuTempActivity temp = Robolectric.buildActivity(CpuTempActivity.class).setup().get();
        int first = Integer.parseInt(TestSupport.text(temp, R.id.cpu_temp).replace("℃", ""));
        // The first sample lies within 2 of the base 35.
        assertTrue(first >= 33 && first <= 37);
        // 450 raises the reading, and the chart must pick it up on its own timer, within 43 to 47.
        HostInputs.battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 450);
        HostInputs.waitFor(() -> Integer.parseInt(TestSupport.text(temp, R.id.cpu_temp).replace("℃", "")) >= 43);
        assertTrue(Integer.parseInt(TestSupport.text(temp, R.id.cpu_temp).replace("℃", "")) <= 47);
        // Each sample shifts in at the chart's right edge, index 0: the newest first.
        Field samples = CpuTempLineChartView.class.getDeclaredField("temperatures");
        samples.setAccessible(true);
        int[] plotted = (int[]) samples.get(temp.findViewById(R.id.cpu_temp_line_chart_view));
        assertTrue(plotted[0] >= 43 && plotted[1] <= 37);
    }

    @Test
    public void resultShowsTemperatureOpensPageAndGoesHome() throws Exception {
        Intent intent = new Intent(app, CpuCooledActivity.class).putExtra("cooled_temp", "34℃");
        CpuCooledActivity cooled = Robolectric.buildActivity(CpuCooledActivity.class, intent).setup().get();
        assertEquals("34℃", TestSupport.text(cooled, R.id.cpu_result_temp));
        HostInputs.tap(cooled.findViewById(R.id.cpu_result_redirect));
        Intent page = shadowOf(cooled).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // No package is set, so any app able to view the page may handle it.
        assertNull(page.getPackage());
        HostInputs.tap(cooled.findViewById(R.id.cpu_result_back_home));
        assertTrue(cooled.isFinishing());
    }
}
