/*
 * Shows the privacy policy text under a fixed title and offers a link to the SDK explanation
 * screen. initView fills in the text and attaches an OnTvGlobalLayoutListener to the text view's
 * tree observer. It then registers this activity as the click listener of the back button and the
 * SDK link. onClick either closes the screen or opens ShowSDKPrivacy through AppManager.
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
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.text.OnTvGlobalLayoutListener;
import com.rallenex.hc.healthycommunity_app.utils.text.TextUtil;

/**
 * 显示隐私协议的界面
 */
public class ShowPrivacyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.privacy_content)
    TextView showPrivacyContent;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.sdk_privacy)
    TextView sdkPrivacy;

    /**
     * The layout must contain all four ids that ShowPrivacyActivity_ViewBinding requires, or
     * binding throws.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_show_privacy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText("隐私政策");

        // The text is set unchanged here, whereas ShowSDKPrivacy runs its text through ToDBC
        // first.
        showPrivacyContent.setText(getResources().getString(R.string.privacy_content));
        ViewTreeObserver viewTreeObserver = showPrivacyContent.getViewTreeObserver();
        // The listener is given the text view and is called on layout passes of the view tree.
        viewTreeObserver.addOnGlobalLayoutListener(new OnTvGlobalLayoutListener(showPrivacyContent));

        backBtn.setOnClickListener(this);
        sdkPrivacy.setOnClickListener(this);
    }

    private void initShowInfo() {
        String strContent = getResources().getString(R.string.privacy_content);
        String strDBCContent = TextUtil.getInstance().ToDBC(strContent);
        showPrivacyContent.setText(strDBCContent);
    }

    /**
     * Only the back button and the SDK link have this activity as their listener, so no other id
     * reaches this switch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sdk_privacy:
                AppManager.jump(ShowSDKPrivacy.class);
                break;
        }
    }

}
