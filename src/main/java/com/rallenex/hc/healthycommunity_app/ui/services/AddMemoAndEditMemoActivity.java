/*
 * Lets the user compose a reminder memo with content text, a start date, an end date and up to six
 * reminder times, then submits it to the server for the user id passed in the launching intent.
 * initView sets the title, reads the intent and builds the time grid. Clicks on the bound views go
 * through onViewClicked to the date pickers, to addNoticeTime or to addMemoByServer. All reminder
 * times live in setTimeList, which the grid adapter displays directly, so each change to that list
 * is followed by an adapter notification or refresh. A successful submission posts an event on
 * RxBus and closes the screen.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.service.AddMemoRequestBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.services.adapters.MemoTimeAdapter;
import com.rallenex.hc.healthycommunity_app.utils.DialogHelper;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.SpaceItemDecoration;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.YearMonthDaySelectDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddMemoAndEditMemoActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.memo_content)
    EditText memoContent;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.add_memo_time_btn)
    LinearLayout addMemoTimeBtn;
    @BindView(R.id.memo_time_list)
    RecyclerView memoTimeList;
    @BindView(R.id.add_or_edit_time)
    Button addOrEditTime;

    /**
     * Created on the first initAndRefreshAdapter call and null until then, which is how that
     * method tells first setup from a later refresh.
     */
    private MemoTimeAdapter memoTimeAdapter;
    /**
     * Backing list shared with memoTimeAdapter. An empty string marks a slot that was added but
     * not yet picked, and addMemoByServer rejects the memo while any such slot remains.
     */
    private List<String> setTimeList = new ArrayList<>();
    /**
     * Target id sent with the memo; null when the launching intent carries no "userId" extra.
     */
    private String userId;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_and_edit_memo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText("新增提醒");
        getIntentData();
        // The grid is built while setTimeList is still empty, so cells appear only as
        // addNoticeTime adds them.
        initAndRefreshAdapter();
    }

    /**
     * 获取传递过来的参数
     */
    private void getIntentData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
    }

    private void initAndRefreshAdapter() {
        // The null check makes this method safe to call repeatedly: the first call wires the
        // two-column grid, the spacing and both listeners, and each later call only pushes
        // setTimeList back into the existing adapter.
        if (memoTimeAdapter == null) {
            memoTimeAdapter = new MemoTimeAdapter(R.layout.adapter_memo_notice_time, setTimeList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            memoTimeList.setLayoutManager(gridLayoutManager);
            memoTimeList.addItemDecoration(new SpaceItemDecoration(5));
            memoTimeList.setAdapter(memoTimeAdapter);

            memoTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a time cell opens an hour-minute picker that starts at the current
                    // time; the confirmed string replaces that cell's entry, so an empty slot
                    // becomes a real time.
                    DialogHelper.showDateDialog(AddMemoAndEditMemoActivity.this,
                            new Date().getTime(), YearMonthDaySelectDialog.TypeHm,
                            true, new YearMonthDaySelectDialog.DateTimeDialogCallBack() {
                                @Override
                                public void confirm(String dateString) {
                                    setTimeList.set(position, dateString);
                                    // Only the changed cell is redrawn, because the list size is
                                    // unchanged.
                                    memoTimeAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }
            });
            memoTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A child click inside a cell deletes that time slot; notifyItemRemoved shifts
                    // the later cells up, and the removal frees room under the six-slot cap.
                    setTimeList.remove(position);
                    memoTimeAdapter.notifyItemRemoved(position);
                }
            });
        } else {
            // Reached from addNoticeTime after a slot is appended; handing the same list back
            // makes the adapter redraw every cell, including the new empty one.
            memoTimeAdapter.setNewData(setTimeList);
        }
    }


    /**
     * One handler serves all five clickable views, and the binding class wires each of them to
     * this method.
     */
    @OnClick({R.id.back_btn, R.id.start_date, R.id.end_date, R.id.add_memo_time_btn, R.id.add_or_edit_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.start_date:
                // Start and end dates use a year-month-day picker seeded with the current time.
                // The picked string goes straight into the TextView, which addMemoByServer later
                // reads back as the value to send.
                DialogHelper.showDateDialog(AddMemoAndEditMemoActivity.this,
                        new Date().getTime(), YearMonthDaySelectDialog.TypeYMD,
                        true, new YearMonthDaySelectDialog.DateTimeDialogCallBack() {
                            @Override
                            public void confirm(String dateString) {
                                startDate.setText(dateString);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            case R.id.end_date:
                DialogHelper.showDateDialog(AddMemoAndEditMemoActivity.this,
                        new Date().getTime(), YearMonthDaySelectDialog.TypeYMD,
                        true, new YearMonthDaySelectDialog.DateTimeDialogCallBack() {
                            @Override
                            public void confirm(String dateString) {
                                endDate.setText(dateString);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            case R.id.add_memo_time_btn:
                addNoticeTime();
                break;
            case R.id.add_or_edit_time:
                addMemoByServer();
                break;
            default:
                break;
        }
    }

    /**
     * 添加备忘录时间点
     */
    private void addNoticeTime() {
        // The limit is checked before appending, so the list holds at most six entries: with five
        // slots a sixth is added, and with six the toast is shown and nothing changes.
        if (setTimeList.size() == 6) {
            showToast("最多支持设置6个提醒时间点");
            return;
        }
        // The new slot stays empty until the user taps it and picks a time.
        setTimeList.add("");
        initAndRefreshAdapter();
    }

    /**
     * 添加备忘录
     */
    private void addMemoByServer() {
        String contentText = memoContent.getText().toString();
        String startDateText = startDate.getText().toString();
        String endDateText = endDate.getText().toString();

        // Checks run in a fixed order (content, start date, end date, then times), and the first
        // failure shows its toast and stops, so only one message appears per tap.
        if (TextUtils.isEmpty(contentText)) {
            showToast(getResources().getString(R.string.input_notice_content));
            return;
        }
        if (TextUtils.isEmpty(startDateText)) {
            showToast(getResources().getString(R.string.input_memo_start_date));
            return;
        }
        if (TextUtils.isEmpty(endDateText)) {
            showToast(getResources().getString(R.string.input_memo_end_date));
            return;
        }
        boolean notEmptyTime = true;
        List<String> notifyTimes = new ArrayList<>();
        // An empty list and a list with a blank slot get different messages. The loop stops at the
        // first blank entry, and the partly filled notifyTimes is dropped by the early return.
        if (setTimeList.size() == 0) {
            showToast(getResources().getString(R.string.input_notice_time));
            return;
        } else {
            for (String time : setTimeList) {
                if (TextUtils.isEmpty(time)) {
                    notEmptyTime = false;
                    break;
                } else {
                    // Each picked time gets seconds appended before sending, so a value shown as
                    // 08:30 would be sent as 08:30:00.
                    notifyTimes.add(time + ":00");
                }
            }
            if (!notEmptyTime) {
                showToast(getResources().getString(R.string.input_improve_notice_time));
                return;
            }
        }
        AddMemoRequestBean addMemoRequestBean = new AddMemoRequestBean();
        addMemoRequestBean.setContent(contentText);
        addMemoRequestBean.setStartDate(startDateText);
        addMemoRequestBean.setEndDate(endDateText);
        addMemoRequestBean.setTargetId(userId);
        addMemoRequestBean.setNotifyAt(notifyTimes);

        // The memo is serialized to JSON with GsonUtil and sent as a PUT to the addMemo URL,
        // together with the loading_text string for the pending request.
        OkGoHelp.getInstance().requestPutHadHead(this, HttpUrl.addMemo, GsonUtil.GsonString(addMemoRequestBean),
                true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("info", "添加备忘录成功的返回：" + response);
                        // Posting RX_MSG_ADD_MEMO_SUCCESS on RxBus tells any subscriber listening
                        // for that code that a memo was added.
                        MsgEvent<String> msgEvent = new MsgEvent<>(RxConstantH.RX_MSG_ADD_MEMO_SUCCESS, 0, "");
                        RxBus.getInstance().post(msgEvent);
                        // The screen closes only on success; on failure it stays open with all
                        // input kept, so the user can retry.
                        finish();
                    }

                    @Override
                    public void onFail(String msgString) {
                        super.onFail(msgString);
                        // The server's message is shown to the user after the base callback's own
                        // handling.
                        showToast(msgString);
                    }
                });
    }
}
