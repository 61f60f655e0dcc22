/*
 * Lists all stored jobs in a RecyclerView and opens an editor for a tapped job or a new one. The
 * jobs list is the same object the ScheduleItemAdapter displays, so loadJobs refills it in place
 * and then notifies the adapter. A broadcast receiver registered from onCreate to onDestroy
 * reloads the list whenever ACTION_UPDATE_JOB is sent. Editors open through ARouter with request
 * code 100, so their results go to the host activity.
 */
package com.ixletra.onebooster.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.adapter.ScheduleItemAdapter;
import com.ixletra.onebooster.app.presenter.JobRepository;
import com.ixletra.onebooster.app.presenter.JobRepositoryImpl;
import com.ixletra.onebooster.scheduler.bean.Job;
import com.ixletra.onebooster.scheduler.receiver.AbstractJobReceiver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListFragment extends Fragment implements ScheduleItemAdapter.JobItemClickListener {

    @BindView(R.id.schedule_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * This instance is handed to the adapter, so it must be cleared and refilled, never
     * reassigned.
     */
    private List<Job> jobs = new ArrayList<>();
    private JobRepository jobStore;
    private ScheduleItemAdapter adapter;

    // Reloads the list whenever a job is updated elsewhere
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadJobs();
        }
    };
    private IntentFilter updateFilter = new IntentFilter(AbstractJobReceiver.ACTION_UPDATE_JOB);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment rather than its view.
        getContext().registerReceiver(updateReceiver, updateFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(updateReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_list, container, false);
        ButterKnife.bind(this, view);

        // loadJobs and onItemClick rely on the repository and adapter created here, so they need
        // onCreateView to have run first.
        jobStore = new JobRepositoryImpl(getContext());
        adapter = new ScheduleItemAdapter(getContext(), jobs, jobStore);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        loadJobs();
        return view;
    }

    @OnClick(R.id.schedule_list_add)
    public void addJob() {
        openEditor(new Job());
    }

    public void editJob(Job job) {
        openEditor(job);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the shared list, which is in the same order the adapter shows.
        editJob(jobs.get(position));
    }

    public void loadJobs() {
        // The context only seeds the chain. The repository is read on an io thread, and the result
        // is delivered on the main thread, where views can be touched.
        Observable.just(getContext())
                .map(new Function<Context, List<Job>>() {
                    @Override
                    public List<Job> apply(Context context) {
                        return jobStore.getJobs();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Job>>() {
                    @Override
                    public void accept(List<Job> jobs) {
                        // Mutating the shared list and then calling notifyDataSetChanged keeps the
                        // adapter and the list in step.
                        ScheduleListFragment.this.jobs.clear();
                        ScheduleListFragment.this.jobs.addAll(jobStore.getJobs());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * A default job only produces a toast. Any other job is passed as the "job" parcelable to the
     * "/app/schedule_settings" route.
     */
    private void openEditor(Job job) {
        if (job.isDefault()) {
            Toast.makeText(getContext(), R.string.toast_default_boost_plan_is_not_editable, Toast.LENGTH_SHORT).show();
        } else {
            // The request code 100 lets the host activity recognise the result when the editor
            // returns.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/schedule_settings")
                    .withParcelable("job", job)
                    .navigation(getActivity(), 100);
        }
    }
}
