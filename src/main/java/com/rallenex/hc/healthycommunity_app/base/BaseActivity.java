/*
 * Base screen that subclasses extend by giving a layout id and an initView step. onCreate runs
 * beforeSetView, sets the layout, colors the status bar, binds views with ButterKnife and only
 * then calls initView. Loading requests go to the static CustomProgressDialog and messages go to
 * MyToast. onDestroy hides the keyboard and loading dialog and releases the binding, and
 * getResources pins the font scale to 1.
 */
package com.rallenex.hc.healthycommunity_app.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.http.CustomProgressDialog;
import com.rallenex.hc.healthycommunity_app.http.IBaseStatusView;
import com.rallenex.hc.healthycommunity_app.utils.MyToast;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.MemoNoticeDialog;

public abstract class BaseActivity extends BaseRxActivity implements IBaseStatusView {
    /**
     * Set to this at the start of onCreate, so it is null before that and is what the loading
     * dialog is shown against.
     */
    protected Activity mContext;
    /**
     * Uses the runtime subclass name, so a subclass MainActivity gets the tag "MainActivity".
     */
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set first because beforeSetView and initView may call showLoading,
        // which passes it to the dialog.
        mContext = this;
        beforeSetView();
        // The layout must be set before binding, since ButterKnife looks up the views in the
        // inflated content.
        setContentView(getLayout());
        setStatusBar();
        mUnbinder = ButterKnife.bind(this);
        // Runs last, so views bound by ButterKnife are already assigned when subclasses use them.
        initView(savedInstanceState);
    }

    /**
     * Public and overridable; it runs after setContentView, so subclasses can pick another color
     * or skip it.
     */
    public void setStatusBar() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract @LayoutRes
    int getLayout();

    private Unbinder mUnbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard and any open loading dialog are closed before the binding is released; the
        // null check covers a create that never reached the bind call.
        hideSoftInput();
        hideLoading();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void showLoading(String msg) {
        // The one-argument form always passes true for the dialog flag; use the two-argument
        // overload to choose it.
        CustomProgressDialog.showLoading(mContext, msg, true);
    }

    public void showLoading(String msg, boolean flag) {
        CustomProgressDialog.showLoading(mContext, msg, flag);
    }

    @Override
    public void hideLoading() {
        // The stop call is static and takes no context, so it closes the shared dialog whichever
        // screen opened it.
        CustomProgressDialog.stopLoading();
    }

    public void hideSoftInput() {
        // peekDecorView returns null if the window's decor view has not been created, and then
        // nothing is done.
        View view = getWindow().peekDecorView();
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            view.requestFocus();
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput() {
        // The request is delayed by 100 ms on a Handler bound to the calling thread's looper.
        // toggleSoftInput toggles, so it hides the keyboard if it is already showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    @Override
    public void noNet() {
        MyToast.showToast("无网络连接,请检查网络");
    }

    public void showToast(String msg) {
        MyToast.showToast(msg);
    }

    /**
     * 只有文字的空布局
     *
     * @param emptyText 提示语
     */
    public View getEmptyViewOnlyHasText(String emptyText) {
        // 获取空布局
        View rootView = LayoutInflater.from(this).inflate(R.layout.view_empty_currency_use, null);
        // 获取提示语TextView
        TextView tipText = rootView.findViewById(R.id.empty_notice);
        // 设置提示语
        tipText.setText(emptyText);
        // 返回空布局
        return rootView;
    }

    /**
     * 空布局(自带文字和图标)
     *
     * @param emptyText     提示文字
     * @param tipIconResDid 提示图标资源ID
     */
    public View getEmptyViewHasTextAndImg(String emptyText, int tipIconResDid) {
        // 获取空布局
        View rootView = LayoutInflater.from(this).inflate(R.layout.view_empty_currency_use_with_img, null);
        //获取提示语TextView
        TextView tipTxt = rootView.findViewById(R.id.empty_notice);
        //获取提示图标
        ImageView tipIcon = rootView.findViewById(R.id.empty_image);
        //设置提示语
        tipTxt.setText(emptyText);
        // 获取图标资源ID,判断
        if (tipIconResDid != -1) {
            //设置提示图标
            tipIcon.setImageResource(tipIconResDid);
        }
        // The view is inflated with no parent, so the caller must attach it; passing -1 as the
        // icon keeps the layout's own image.
        return rootView;
    }

    /**
     * 展示便签提示框
     *
     * @param noticeContent 便签内容
     * @param noticeDate    便签日期
     */
    public void showMemoNoticeDialog(String noticeContent, String noticeDate) {
        // 获取对话框
        MemoNoticeDialog myNoticeDialog = new MemoNoticeDialog(this);
        // 设置内容
        myNoticeDialog.setNoticeContent(noticeContent);
        // 设置日期
        myNoticeDialog.setNoticeDate(noticeDate);
        // 展示对话框
        myNoticeDialog.show();
    }

    /**
     * 固定字体大小
     */
    @Override
    public Resources getResources() {
        // When the system font scale is not 1, for example 1.3, the configuration is rewritten to
        // 1 and pushed back with updateConfiguration, so text sizes ignore the user's font
        // setting.
        Resources res = super.getResources();
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = 1;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return res;
    }


    /**
     * 设置view前的准备操作
     * 例如:setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
     * 让当前横屏的页面竖起来
     */
    protected void beforeSetView() {

    }
}
