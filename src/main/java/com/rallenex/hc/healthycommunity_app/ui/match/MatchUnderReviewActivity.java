/*
 * Shows a fixed pending-review page. initView only sets the header text, getLayout supplies the
 * layout, and both the back button and the back-to-match button close the activity. The image and
 * friend-account views are bound but never changed here, so their content comes from the layout.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;

public class MatchUnderReviewActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.invitation_img)
    ImageView invitationImg;
    @BindView(R.id.friend_account)
    TextView friendAccount;
    @BindView(R.id.back_to_match)
    Button backToMatch;

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText("等待审核");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_under_review;
    }

    /**
     * Both buttons finish the activity, returning to whichever screen launched it.
     */
    @OnClick({R.id.back_btn, R.id.back_to_match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.back_to_match:
                this.finish();
                break;
        }
    }
}
