/*
 * Result screen that shows the cooled temperature text it is given and offers two actions. One
 * opens an external page, inside a specific app when that app can be launched and otherwise
 * through whatever handles the web address; the other just closes the screen.
 */
package com.ixletra.onebooster.cpu.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.cpu.R;
import com.ixletra.onebooster.cpu.R2;

@Route(path = "/cpu/cooled")
public class CpuCooledActivity extends CommonToolbarActivity {

    @BindView(R2.id.cpu_result_temp)
    TextView cpuResultTemp;
    @BindView(R2.id.cpu_result_text)
    TextView cpuResultText;
    @BindView(R2.id.cpu_result_redirect)
    ImageView cpuResultRedirect;

    @BindView(R2.id.cpu_result_back_home)
    TextView cpuResultBackHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooled);

        // The cooling screen sends this as finished text that already carries its degree sign; a
        // missing extra yields null, which the TextView shows as empty.
        String cooledTemp = getIntent().getStringExtra("cooled_temp");
        cpuResultTemp.setText(cooledTemp);
    }

    @OnClick(R2.id.cpu_result_redirect)
    public void redirect() {
        PackageManager pm = getPackageManager();
        // A null launch intent means the package is not installed or has no launchable activity,
        // so the web address is opened with ACTION_VIEW instead.
        Intent in = pm.getLaunchIntentForPackage("com.facebook.katana");
        if (in == null) {
            Intent browserIntent = new Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://www.facebook.com/examplepage/"));
            startActivity(browserIntent);
        } else {
            // When the app is present, the page address is appended to the app's own URI scheme,
            // so the app itself opens that page.
            String fb = "fb://facewebmodal/f?href=";
            String url = "https://www.facebook.com/examplepage/";

            String fullurl = fb + url;
            Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullurl));
            startActivity(fbIntent);
        }
    }

    @OnClick(R2.id.cpu_result_back_home)
    public void backHome() {
        finish();
    }
}
