/*
 * Sends a GET request for the sojourn introduction text as soon as the view is set up and shows
 * the result in a single TextView.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

public class SojornInfoFragment extends BaseFragment {


    @BindView(R.id.txt_content)
    TextView txtContent;


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        requestData();
    }

    private void requestData() {
        // The text arrives as a JSON string and is shown unquoted. Only success is handled here.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getTraveIntroduce, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                // The callback writes to txtContent directly, so the view must still be bound when
                // the response arrives.
                txtContent.setText(GsonUtil.GsonToBean(response, String.class));
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sojourn_info;
    }
}
