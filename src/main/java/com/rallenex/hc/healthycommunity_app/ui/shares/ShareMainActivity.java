/*
 * Entry screen of the sharing section: it sets the title and offers two destinations. One is the
 * list of people the user shares with (MySharedListActivity), the other is SharedToMeListActivity.
 * Back closes the screen. All clicks arrive in onViewClicked, which switches on the clicked view's
 * id and opens the target through AppManager.jump.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;

public class ShareMainActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;

    @BindView(R.id.i_shared_area)
    LinearLayout iSharedArea;
    @BindView(R.id.share_to_me_area)
    LinearLayout shareToMeArea;

    @Override
    protected int getLayout() {
        return R.layout.activity_share_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity right after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText(getResources().getString(R.string.share_title));
    }

    @OnClick({R.id.back_btn, R.id.i_shared_area, R.id.share_to_me_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.i_shared_area:
                AppManager.jump(MySharedListActivity.class);
                break;
            case R.id.share_to_me_area:
                AppManager.jump(SharedToMeListActivity.class);
                break;
        }
    }
}
