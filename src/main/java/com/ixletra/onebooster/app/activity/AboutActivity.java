package com.ixletra.onebooster.app.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;

/**
 * 关于页面：应用名称与版本
 */
@Route(path = "/app/about")
public class AboutActivity extends CommonToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // If the package lookup fails, the version stays blank and the label still shows.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
    }
}
