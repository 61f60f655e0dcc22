package com.ixletra.onebooster.scheduler.db;

import com.ixletra.onebooster.scheduler.bean.Job;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class JobStore {

    private Dao<Job, Integer> dao;

    JobStore(DatabaseHelper helper) {
        try {
            dao = helper.getDao(Job.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(Job job) {
        try {
            dao.createOrUpdate(job);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void remove(Job job) {
        try {
            dao.delete(job);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(Job job) {
        try {
            dao.update(job);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Job> getAll() {
        List<Job> jobs = null;
        try {
            jobs = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            jobs = Collections.emptyList();
        }
        return jobs;
    }

    public Job getNextJob() {
        Job job = null;

        long now = System.currentTimeMillis();

        try {
            QueryBuilder<Job, Integer> queryBuilder = dao.queryBuilder();

            queryBuilder.where().eq("active", true).and().gt("time", now);
            queryBuilder.orderBy("time", true);

            PreparedQuery<Job> query = queryBuilder.prepare();
            job = dao.queryForFirst(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return job;
    }

    public Job findById(String id) {
        try {
            List<Job> jobs = dao.queryForEq("id", id);
            if (!jobs.isEmpty()) {
                return jobs.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Job getDefault() {
        try {
            List<Job> jobs = dao.queryForEq("default", true);
            if (!jobs.isEmpty()) {
                return jobs.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
