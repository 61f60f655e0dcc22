/*
 * When a scheduled job fires, the receiver first checks BoostCondition and stops there if it
 * fails. Otherwise it loads the killable processes on a background thread and kills them from the
 * main thread with BackgroundProcessKiller. If the job asks for feedback, it then posts a
 * notification with the kill count that opens HomeActivity.
 */
package com.ixletra.onebooster.app.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.activity.HomeActivity;
import com.ixletra.onebooster.app.condition.BoostCondition;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.common.notification.NotificationHelper;
import com.ixletra.onebooster.killer.BackgroundProcessKiller;
import com.ixletra.onebooster.killer.accessibility.ProcessManager;
import com.ixletra.onebooster.killer.callback.EmptyKillCallback;
import com.ixletra.onebooster.scheduler.bean.Job;
import com.ixletra.onebooster.scheduler.receiver.AbstractJobReceiver;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

/**
 * 处理定时任务
 */

public class JobReceiver extends AbstractJobReceiver {
    /**
     * The process lookup and kill run asynchronously, so this method returns before any process is
     * killed; context and job are final because the anonymous callbacks capture them.
     */
    @Override
    public void onJobTriggered(final Context context, Intent intent, final Job job) {
        // 判断是否符合定时任务执行条件
        if (!BoostCondition.isSatisfied(context)) {
            // Nothing is looked up, killed or notified when the condition fails.
            return;
        }

        // 异步获取运行进程
        Observable.just(context)
                .map(new Function<Context, List<ProcessEntity>>() {
                    @Override
                    public List<ProcessEntity> apply(Context context) {
                        // Runs on the io scheduler, so the process lookup stays off the main
                        // thread.
                        return ProcessManager.getKillableProcesses(context);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProcessEntity>>() {
                    @Override
                    public void accept(List<ProcessEntity> processes) {
                        // Delivered on the main thread, so the kill and notification start from
                        // there.
                        killProcesses(context, job, processes);
                    }
                });
    }

    // 关闭进程
    private void killProcesses(final Context context, final Job job, List<ProcessEntity> processes) {
        // Only onFinished is overridden. The count in the notification is the size of the list the
        // killer reports back, not of the list passed in.
        new BackgroundProcessKiller(context).killProcesses(processes, new EmptyKillCallback() {
            @Override
            public void onFinished(List<ProcessEntity> killedProcesses) {
                // With feedback off, the kill still happens but no notification is posted.
                if (job.isFeedback()) {
                    // Both texts come from string resources. The content's format placeholder
                    // receives killedProcesses.size(), so 3 killed processes put 3 into the
                    // message.
                    String title = context.getString(R.string.boost_plan_notification_title);
                    // 获取关闭进程的数量
                    String content = String.format(
                            context.getString(R.string.boost_plan_notification_content),
                            killedProcesses.size());

                    Intent intent = new Intent(context, HomeActivity.class);
                    // A PendingIntent is identified by its intent and request code, so
                    // FLAG_UPDATE_CURRENT reuses any existing one for HomeActivity with code 200
                    // and updates it instead of creating another.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // 发布通知
                    NotificationHelper.create()
                            .setContentTitle(title)
                            .setContentText(content)
                            .setContentIntent(pendingIntent)
                            .show(999);
                }
            }
        });
    }
}
