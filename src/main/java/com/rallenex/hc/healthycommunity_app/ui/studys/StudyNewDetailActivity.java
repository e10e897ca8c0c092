/*
 * Shows one article: the title from the bean passed as extra "item", and its content blocks in a
 * vertical RecyclerView through StudyNewAdapter. It then reports one read to the server. The list
 * is built as a new ArrayList from item.content, so the adapter never holds the bean's own list,
 * and a null content gives an empty list. read sends only the article id and ignores both
 * outcomes, so the page looks the same whether or not the count went up.
 */
package com.rallenex.hc.healthycommunity_app.ui.studys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章详情：标题与正文内容块。打开时阅读量+1
 * extra "item" = StudyBean.RecordsBean
 */
public class StudyNewDetailActivity extends BaseActivity {

    private StudyBean.RecordsBean item;

    @Override
    protected int getLayout() {
        return R.layout.activity_study_new_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Cast from the Serializable extra; the title, the content and read all take their data
        // from this field.
        item = (StudyBean.RecordsBean) getIntent().getSerializableExtra("item");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(item.getTitle());

        List<StudyBean.RecordsBean.ContentBean> data = new ArrayList<>();
        if (item.content != null) {
            data.addAll(item.content);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new StudyNewAdapter(R.layout.activity_study_new_item, data));

        // Runs at the end of every initView, so each creation of the activity, including a
        // recreation, reports another read.
        read();
    }

    /**
     * 文章阅读量+1，结果不影响页面
     */
    private void read() {
        // The request carries only articleId, taken from the same item shown on screen.
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", item.getId());
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.read, map, false, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String results) {
            }

            // Overridden empty without calling super, so a failure skips NetWorkCallBack's default
            // onFail handling as well.
            @Override
            public void onFail(String msg) {
            }
        });
    }
}
