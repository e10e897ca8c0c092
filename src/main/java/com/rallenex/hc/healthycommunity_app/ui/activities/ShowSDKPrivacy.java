/*
 * Shows the SDK explanation text under a fixed title, with a back button that closes the screen.
 * initView converts the string resource with TextUtil's ToDBC before displaying it. It then
 * attaches the same kind of global-layout listener that the privacy screen uses.
 */
package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.utils.text.OnTvGlobalLayoutListener;
import com.rallenex.hc.healthycommunity_app.utils.text.TextUtil;

public class ShowSDKPrivacy extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.sdk_privacy_content)
    TextView sdkPrivacy_content;

    @BindView(R.id.back_btn)
    ImageButton backBtn;

    @BindView(R.id.middle_title)
    TextView middleTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_show_sdk_privacy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText("SDK技术说明");
        String tempStr = getResources().getString(R.string.sdk_content);
        String showStr = TextUtil.getInstance().ToDBC(tempStr);
        sdkPrivacy_content.setText(showStr);
        ViewTreeObserver observer = sdkPrivacy_content.getViewTreeObserver();
        // The listener is attached after the converted text is set, so the first layout pass it
        // sees already has the final text.
        observer.addOnGlobalLayoutListener(new OnTvGlobalLayoutListener(sdkPrivacy_content));
        backBtn.setOnClickListener(this);
    }

    /**
     * Only the back button is registered, so this switch has a single case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

}
