/*
 * Base fragment that inflates the layout from getLayout, binds it with ButterKnife, runs the
 * beforeInitView hook and then initView, and returns the view. onAttach stores the host as an
 * Activity for the loading dialog. Keyboard, toast and empty-view helpers mirror the activity base
 * class. onDestroyView releases the binding and closes any loading dialog.
 */
package com.rallenex.hc.healthycommunity_app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.http.CustomProgressDialog;
import com.rallenex.hc.healthycommunity_app.http.IBaseStatusView;
import com.rallenex.hc.healthycommunity_app.utils.MyToast;

public abstract class BaseFragment extends BaseRxFragment implements IBaseStatusView {
    /**
     * Assigned in onAttach by casting the context, so a host context that is not an Activity
     * throws ClassCastException.
     */
    protected Activity mContext;
    /**
     * Holds the root view inflated in onCreateView and passed to initView.
     */
    protected View mContentView;

    private Unbinder mUnbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        // Unlike the activity's hook, this one runs after binding, so bound views are usable in
        // it.
        beforeInitView();
        initView(mContentView, savedInstanceState);
        return mContentView;
    }

    protected abstract int getLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected void beforeInitView() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    /**
     * Uses the runtime subclass name as the log tag.
     */
    protected String TAG = getClass().getSimpleName();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released when the view is destroyed, while the fragment itself may live
        // on and create a new view.
        if (mUnbinder != null)
            mUnbinder.unbind();
        hideLoading();
    }

    public void showLoading() {
        // Shows the dialog with a fixed default message and flag true.
        showLoading("加载中,请稍后...");
    }

    @Override
    public void showLoading(String msg) {
        CustomProgressDialog.showLoading(mContext, msg, true);
    }


    @Override
    public void hideLoading() {
        CustomProgressDialog.stopLoading();
    }

    public void hideSoftInput() {
        // Requires the fragment to be attached, since getActivity() supplies both the window and
        // the service.
        View view = getActivity().getWindow().peekDecorView();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            view.requestFocus();
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // getActivity() is read when the runnable runs, 100 ms after posting, not when
                // showSoftInput is called.
                InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext()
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
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_currency_use, null);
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
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_currency_use_with_img, null);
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
        // As in the activity version, the view has no parent and -1 keeps the layout's default
        // icon.
        return rootView;
    }


}
