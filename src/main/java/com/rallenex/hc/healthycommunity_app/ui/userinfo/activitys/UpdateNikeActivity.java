/*
 * Edits one name and returns it to the caller. The field is prefilled from the "nikename" extra
 * with the cursor at its end, and "type" only picks the title.
 */
package com.rallenex.hc.healthycommunity_app.ui.userinfo.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;

/**
 * 修改名称：extra "type"（1:群名称）、"nikename"（当前名称）；
 * 保存后以RESULT_OK返回新名称（extra "nikename"），由调用页提交后台
 */
public class UpdateNikeActivity extends BaseActivity {

    private EditText edNike;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_nike;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView tvTitle = findViewById(R.id.tv_title);
        edNike = findViewById(R.id.ed_nike);

        int type = getIntent().getIntExtra("type", 0);
        // Any type other than 1, including a missing extra read as 0, gets the nickname title.
        tvTitle.setText(type == 1 ? "修改群名称" : "修改昵称");

        String nikename = getIntent().getStringExtra("nikename");
        if (!TextUtils.isEmpty(nikename)) {
            edNike.setText(nikename);
            edNike.setSelection(nikename.length());
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        String name = edNike.getText().toString().trim();
        // A name that is blank after trimming keeps the screen open with a toast and sets no
        // result.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("nikename", name);
        // Leaving by the back icon finishes without setResult, so the caller gets RESULT_CANCELED
        // and no name.
        setResult(RESULT_OK, intent);
        finish();
    }
}
