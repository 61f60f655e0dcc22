package com.ixletra.onebooster.game;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.HostInputs;
import com.ixletra.onebooster.ShadowDeviceAccess;
import com.ixletra.onebooster.TestSupport;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.daily.DailyManager;
import com.ixletra.onebooster.game.boost.BoostManager;
import com.ixletra.onebooster.game.activity.DesktopBoostingActivity;
import com.ixletra.onebooster.game.activity.DesktopRelaxModeActivity;
import com.ixletra.onebooster.game.activity.RelaxBoostingActivity;
import com.ixletra.onebooster.game.activity.RelaxModeActivity;
import com.ixletra.onebooster.game.activity.RelaxModeRecommendedSetting;
import com.ixletra.onebooster.game.activity.RelaxModeSettingActivity;
import com.ixletra.onebooster.killer.callback.EmptyKillCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen makes the RecyclerView lay out every row, because texts() and row() only see
 * rows attached as children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class RelaxModeTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Managers such as BoostManager and DailyManager are singletons, so each test starts from
        // a reset.
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // Blocks is listed under "My games" and Notes under "Other apps". Chat is the running app
        // that a boost stops.
        HostInputs.installLaunchable("com.mojang.minecraftpe", "Blocks");
        HostInputs.installLaunchable("com.example.notes", "Notes");
        HostInputs.runningApp("com.example.chat", "Chat", 40000);
    }

    /**
     * This returns names of attached rows only, in screen order. Rows without a tv_name view are
     * skipped, while header rows such as "My games" have one and are included.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * A missing name fails the test with that name, rather than with a null returned here.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Navigating through ARouter also checks that "/game/relaxMode" resolves. The wait covers both
     * the list and the process load, which finish apart.
     */
    private RelaxModeActivity openRelaxMode() throws Exception {
        ARouter.getInstance().build("/game/relaxMode").navigation();
        RelaxModeActivity relax = Robolectric.buildActivity(RelaxModeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) relax.findViewById(R.id.rl_content);
        HostInputs.waitFor(() -> texts(list).contains("Notes") && BoostManager.getInstance().loaded);
        return relax;
    }

    @Test
    public void relaxModeShowsTipsGamesAndOtherAppsAndAddsATappedApp() throws Exception {
        RelaxModeActivity relax = openRelaxMode();
        // Opening relax mode shows a progress dialog while the lists load.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_progress_bar));
        RecyclerView list = (RecyclerView) relax.findViewById(R.id.rl_content);
        // The games header, the one game, then the other-apps header. Other apps follow in no
        // order the test relies on.
        assertEquals(java.util.Arrays.asList("My games", "Blocks", "Other apps"), texts(list).subList(0, 3));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("Chat", "Notes")));

        row(list, "Notes").performClick();
        // A tapped app moves up to sit right after Blocks and before "Other apps", and becomes the
        // first user game.
        HostInputs.waitFor(() -> texts(list).indexOf("Notes") == 2);
        assertEquals("com.example.notes", GameManager.loadUserGames(app).get(0).pkg);
    }

    @Test
    public void tappedGameIsBoostedLaunchedAndCounted() throws Exception {
        RelaxModeActivity relax = openRelaxMode();
        row((RecyclerView) relax.findViewById(R.id.rl_content), "Blocks").performClick();
        Intent boost = shadowOf(relax).getNextStartedActivity();
        assertEquals(RelaxBoostingActivity.class.getName(), boost.getComponent().getClassName());

        // Left within the boost's delay: nothing is stopped and nothing launched.
        TestScheduler delay = new TestScheduler();
        // The handler must be set before setup(), which starts the delay. It is reset right after,
        // so the second activity below runs on the real computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> delay);
        RelaxBoostingActivity left = Robolectric.buildActivity(RelaxBoostingActivity.class, boost).setup().destroy().get();
        RxJavaPlugins.reset();
        // The 2 seconds pass only after destroy(), so any kill or launch would show in the asserts
        // below.
        delay.advanceTimeBy(2, TimeUnit.SECONDS);
        assertTrue(ShadowDeviceAccess.killed().isEmpty());
        assertNull(shadowOf(left).getNextStartedActivity());

        RelaxBoostingActivity boosting = Robolectric.buildActivity(RelaxBoostingActivity.class, boost).setup().get();
        Intent game = HostInputs.nextStarted(boosting);
        assertEquals("com.mojang.minecraftpe.MainActivity", game.getComponent().getClassName());
        // Chat is the one app set running in setUp, so it is the first stopped.
        assertEquals("com.example.chat", ShadowDeviceAccess.killed().get(0));
        // The boost runs on the delay's own thread, which counts the game right after the launch.
        HostInputs.waitFor(() -> DailyManager.getInstance(app).getDailies().get(0).gameCount == 1);
    }

    @Test
    public void aBoostWaitingForTheProcessListRunsOnceWhenItArrives() throws Exception {
        final List<String> finished = new ArrayList<>();
        BoostManager manager = BoostManager.getInstance();
        // init comes before the callback is set and the load starts.
        manager.init(app);
        manager.setCallback(new EmptyKillCallback() {
            @Override
            public void onFinished(List<ProcessEntity> targets) {
                finished.add("boosted");
            }
        });
        manager.loadProcesses(app);
        // The first load is what runs the waiting boost, so exactly one "boosted" is heard.
        HostInputs.waitFor(() -> finished.size() == 1);
        // A later load, as relax mode makes on each opening, runs no boost of its own.
        manager.loadProcesses(app);
        HostInputs.waitFor(() -> manager.loaded);
        assertEquals(1, finished.size());
        // One app, Chat, was stopped in all, so the second load stopped nothing more.
        assertEquals(1, ShadowDeviceAccess.killed().size());
    }

    @Test
    public void recommendedSettingShowsGamesAndPendingAppsAndRemovesOne() throws Exception {
        RelaxModeActivity relax = openRelaxMode();
        RecyclerView relaxList = (RecyclerView) relax.findViewById(R.id.rl_content);
        row(relaxList, "Notes").performClick();
        // Tapping the "My games" header opens the recommended setting.
        row(relaxList, "My games").performClick();
        Intent open = shadowOf(relax).getNextStartedActivity();
        RelaxModeRecommendedSetting setting = Robolectric.buildActivity(RelaxModeRecommendedSetting.class, open).setup().get();
        RecyclerView list = (RecyclerView) setting.findViewById(R.id.rv_content);
        HostInputs.waitFor(() -> texts(list).contains("Notes"));
        // Blocks shows as an installed game, not a user game. The empty user list below proves
        // that.
        assertTrue(texts(list).contains("Blocks"));

        row(list, "Notes").performClick();
        HostInputs.waitFor(() -> !texts(list).contains("Notes"));
        assertTrue(GameManager.loadUserGames(app).isEmpty());
    }

    @Test
    public void relaxSettingsAddTheDesktopShortcut() throws Exception {
        ARouter.getInstance().build("/game/setting").navigation();
        RelaxModeSettingActivity settings = Robolectric.buildActivity(RelaxModeSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        HostInputs.tap(settings.findViewById(R.id.ll_Add_Widget));
        // The shortcut comes as a broadcast whose EXTRA_SHORTCUT_INTENT targets the desktop
        // screen.
        Intent shortcut = TestSupport.lastBroadcast();
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(DesktopRelaxModeActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void desktopRelaxModeBoostsAndLaunchesAGameAndOpensRelaxMode() throws Exception {
        // Built with no intent, as the home-screen shortcut starts it.
        DesktopRelaxModeActivity desktop = Robolectric.buildActivity(DesktopRelaxModeActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) desktop.findViewById(R.id.rv_content);
        HostInputs.waitFor(() -> texts(grid).contains("Blocks"));
        row(grid, "Blocks").performClick();
        Intent boost = HostInputs.nextStarted(desktop);
        assertEquals(DesktopBoostingActivity.class.getName(), boost.getComponent().getClassName());
        DesktopBoostingActivity boosting = Robolectric.buildActivity(DesktopBoostingActivity.class, boost).setup().get();
        assertEquals("com.mojang.minecraftpe.MainActivity", HostInputs.nextStarted(boosting).getComponent().getClassName());
        assertEquals("com.example.chat", ShadowDeviceAccess.killed().get(0));

        // The close button leaves the desktop grid for full relax mode.
        HostInputs.tap(desktop.findViewById(R.id.iv_close));
        assertEquals(RelaxModeActivity.class.getName(), HostInputs.nextStarted(desktop).getComponent().getClassName());
    }

    @Test
    public void desktopRelaxModeWithoutGamesShowsItsEmptyState() throws Exception {
        // With Blocks removed, no game is left to show.
        shadowOf(app.getPackageManager()).deletePackage("com.mojang.minecraftpe");
        DesktopRelaxModeActivity desktop = Robolectric.buildActivity(DesktopRelaxModeActivity.class).setup().get();
        HostInputs.waitFor(() -> desktop.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        HostInputs.tap(desktop.findViewById(R.id.iv_add));
        assertEquals(RelaxModeActivity.class.getName(), HostInputs.nextStarted(desktop).getComponent().getClassName());
    }

    @Test
    public void gameScreenButtonsAddQueryAndDeleteUserGames() throws Exception {
        HostInputs.install("com.android.phone", "Phone");
        GameActivity games = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Scan, add, query, delete, in this order. Add takes Phone as the first user game, and
        // delete leaves none.
        HostInputs.tap(games.findViewById(R.id.scan_games));
        HostInputs.tap(games.findViewById(R.id.add_user_game));
        assertEquals("com.android.phone", GameManager.loadUserGames(app).get(0).pkg);
        HostInputs.tap(games.findViewById(R.id.query_user_game_list));
        HostInputs.tap(games.findViewById(R.id.delete_user_game));
        assertTrue(GameManager.loadUserGames(app).isEmpty());
    }
}
