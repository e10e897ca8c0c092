/*
 * Shows the sojourn introduction. It sets the title, makes the back icon finish the activity, and
 * places SojornInfoFragment into fragment_container only on a fresh start.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments.SojornInfoFragment;

/**
 * 旅居介绍：承载 SojornInfoFragment（一段介绍文字）。
 */
public class SojournInfoActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_sojourn_fragment_host;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.sojourn_introduce));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //重建时由 FragmentManager 恢复，不再重复添加
        if (savedInstanceState == null) {
            // replace, not add, leaves only this fragment in fragment_container. commit schedules
            // the transaction instead of running it at once, so the fragment appears after
            // initView returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new SojornInfoFragment())
                    .commit();
        }
    }
}
