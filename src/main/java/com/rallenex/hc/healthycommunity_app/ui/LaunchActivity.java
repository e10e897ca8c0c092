/*
 * Runs the launch sequence: it records a push notice for later, gates on stored privacy consent,
 * requests runtime permissions, asks the server for a newer build, validates the saved login
 * token, then counts down and opens the login or main screen. Each step starts from the previous
 * step's callback, so the order is privacy, permissions, update check, token check, countdown.
 * isForceUpdate is set when an update is offered and read after the download to decide whether
 * launch may go on. A forced update never falls through to the token check.
 */
package com.rallenex.hc.healthycommunity_app.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.UpdateBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.activities.LoginActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.DialogHelper;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.utils.StatusBarUtil;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.PrivacyTreatyDialog;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.interfaces.DialogTwoBtnCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class LaunchActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks {

    @BindView(R.id.txt)
    TextView txt;

    private int CODE_PRIMISSIONS = 0;
    /**
     * All five must already be held for methodRequiresPermission to skip the request;
     * onPermissionsGranted compares its list size to this array's length.
     */
    private String[] perms = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};
    /**
     * Set by updateApp before any download starts and read in the download's onFinish: when true,
     * a failed or rejected download does not continue to checkToken.
     */
    private boolean isForceUpdate;

    @Override
    protected int getLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before the privacy gate, so a push notice is stored even if the user then declines
        // the privacy terms and exits.
        getIntentData();
        checkIsAgreePrivacy();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * 检查是否同意隐私条款
     */
    private void checkIsAgreePrivacy() {
        // Only a stored true skips the dialog; the dialog's confirm writes true, so later launches
        // go straight to the permission check.
        if (PreferencesUtils.getBoolean(this, "privacy")) {
            methodRequiresPermission();
        } else {
            showNoticePrivacyDialog();
        }
    }

    private void getIntentData() {
        AppManager.getInstance().setStatusNormal();

        Intent intent = getIntent();
        if (intent != null) {
            String alert = intent.getStringExtra("cn.jpush.android.ALERT");
            String extra = intent.getStringExtra("cn.jpush.android.EXTRA");

            // The notice is kept only when a login token is saved and the push extra is non-empty
            // JSON whose type field is the string "4"; the alert text then goes to memoNotice,
            // which checkToken clears again if the server rejects the token.
            if (!TextUtils.isEmpty(PreferencesUtils.getString(this, PreferencesUtils.LoginToken)) && !TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    if (TextUtils.equals(jsonObject.optString("type"), "4")) {
                        PreferencesUtils.putString(this, PreferencesUtils.memoNotice, alert);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    private void methodRequiresPermission() {
        // With every permission already held the flow goes straight to the update check; otherwise
        // the EasyPermissions callbacks below continue it.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            checkUpdate();
        } else {
            // Do not have permissions, request them now
            requestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions
                .onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Any denial still continues to the update check, so permissions are not required to get past
     * launch. When some are granted and some denied, EasyPermissions calls both callbacks, and the
     * size check in onPermissionsGranted keeps checkUpdate from running twice.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        checkUpdate();
    }

    /**
     * Example: 5 requested, 3 granted and 2 denied gives sizes 5 and 3, so only
     * onPermissionsDenied calls checkUpdate; all 5 granted gives equal sizes and this path runs
     * it.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //授予权限
        if (this.perms.length == perms.size()) {
            // 成功操作
            checkUpdate();
        }
    }

    private void requestPermissions() {
        EasyPermissions.requestPermissions(this, "此app需要获取相机等相关权限,否则会影响用户使用",
                CODE_PRIMISSIONS, perms);
    }


    private void NextStep() {
        // intervalRange(0, 3, 0, 1 s) emits 0, 1 and 2 at 0 s, 1 s and 2 s, so the label reads 3s,
        // 2s, 1s; onComplete follows the last item and navigates. observeOn puts both the text
        // updates and the navigation on the main thread, and the subscription is handed to
        // addRxDestroy.
        addRxDestroy(io.reactivex.Observable.intervalRange(0L, 3L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        txt.setText((3L - aLong) + "s");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        goMainActivity();
                    }
                })
                .subscribe());
    }

    private void goMainActivity() {
        // An empty token routes to login; checkToken blanks the token when the server rejects it,
        // so an expired session also ends up here.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, PreferencesUtils.LoginToken, ""))) {
            AppManager.jumpAndFinish(LoginActivity.class);
        } else {
            AppManager.jumpAndFinish(MainActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Coming back with request code 16061 re-runs the permission check, which either
            // continues to checkUpdate or asks again.
            case 16061:
                methodRequiresPermission();
                break;
        }
    }

    private void checkToken() {
        // Without a saved token there is nothing to verify, so the countdown starts at once.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(mContext, PreferencesUtils.LoginToken, ""))) {
            // Asks the server to validate the saved token; both callbacks end in NextStep, so the
            // result only decides which screen goMainActivity opens.
            OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.currentVerifyToken, false, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                @Override
                public void onSuccess(String response) {
                    // 已登录且token有效
                    Log.e("info", "token验证有效：" + response);
                    NextStep();
                }

                // Blanking the token makes goMainActivity choose LoginActivity, and clearing
                // memoNotice drops any notice getIntentData stored for the rejected session.
                @Override
                public void onFail(String error) {
                    super.onFail(error);
                    // 未登录或token过期
                    PreferencesUtils.putString(mContext, PreferencesUtils.LoginToken, "");

                    Log.e("info", "token验证失败：" + error);
                    PreferencesUtils.putString(mContext, PreferencesUtils.memoNotice, "");
                    NextStep();
                }
            });
        } else {
            NextStep();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //检查app更新
    private void checkUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.checkUpdate, map, false, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                UpdateBean updateBean = GsonUtil.GsonToBean(response, UpdateBean.class);
                // Any response that cannot be parsed, or whose appVersion is not above the
                // installed versionCode, counts as up to date. Example: installed 12 and server 12
                // go to checkToken; server 13 goes to updateApp.
                if (updateBean == null || updateBean.getAppVersion() <= getVersionCode()) {
                    //是最新版本
                    checkToken();
                } else {
                    //提示更新   是否强制更新
                    updateApp(updateBean);
                }
            }

            // A failed update request does not hold up launch; it falls through to the token
            // check.
            @Override
            public void onFail(String error) {
                super.onFail(error);
                checkToken();
            }
        });
    }

    private void updateApp(final UpdateBean updateBean) {
        isForceUpdate = updateBean.isIsforce();
        // A forced update offers only the download button, so on that path the token check and
        // countdown are never reached; the optional update's cancel button continues with
        // checkToken.
        if (updateBean.isIsforce()) {
            //强制更新
            DialogHelper.getOneButtonDialog(mContext, false, "更新提示", updateBean.getContent(), "立即更新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //OkGo 更新app
                    goUpdate(updateBean.getUrl());
                }
            });
        } else {
            //不强制更新
            DialogHelper.getTwoButtonDialog(mContext, false, "更新提示", updateBean.getContent(),
                    "取消", "立即更新",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkToken();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //OkGo 更新app
                            goUpdate(updateBean.getUrl());
                        }
                    });
        }
    }

    //更新app
    private void goUpdate(String updateUrl) {
        // Single-element array so the anonymous callback can change the flag; onSuccess sets it
        // and onFinish, which runs after either onSuccess or onError, reads it.
        final boolean[] isSuccess = {false};
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setProgressNumberFormat("%1d KB/%2d KB");
        dialog.setMessage("正在更新下载，请稍后...");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);

        String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        String fileName = "zmy.apk";

        // 删除之前下载的安装包
        File f = new File(fileDir + fileName);
        // Removes a copy left by an earlier attempt, so the file checked and installed afterwards
        // comes from this download.
        if (f.exists()) {
            f.delete();
        }
        OkGo.get(updateUrl).execute(new FileCallback(fileDir, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                dialog.show();
            }

            @Override
            public void onSuccess(Response<File> response) {
                isSuccess[0] = true;
                //下载成功
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                isSuccess[0] = false;
                //下载失败
                showToast("更新失败");
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Sizes are converted from bytes to KB to match the progress format and truncated
                // to int. Example: totalSize 20,480,000 with fraction 0.25 gives max 20000 and
                // progress 5000.
                dialog.setMax((int) (progress.totalSize / 1024));
                dialog.setProgress((int) (progress.totalSize * progress.fraction / 1024));
            }

            @Override
            public void onFinish() {
                // onFinish runs after onSuccess or onError, so the progress dialog is dismissed in
                // both cases before the file is checked.
                super.onFinish();
                dialog.dismiss();
                if (isSuccess[0]) {
                    File file = new File(fileDir + fileName);
                    // A downloaded package whose package name or signing set differs from this app
                    // is deleted and not installed; an optional update then resumes launch, while
                    // a forced one stops here.
                    if (!isSignedLikeThisApp(file)) {
                        file.delete();
                        showToast("更新失败");
                        if (!isForceUpdate) {
                            checkToken();
                        }
                        return;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(mContext, "com.rallenex.hc.healthycommunity_app.FileProvider", file);
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    i.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(i);
                } else if (!isForceUpdate) {
                    checkToken();
                }
            }
        });
    }

    //校验安装包的包名和签名与当前app一致
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Parses the APK without installing it; returns false when it cannot be parsed, carries no
        // signatures, or declares a different package name than the running app.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !TextUtils.equals(mContext.getPackageName(), archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Compares the two signature arrays as sets, so order does not matter but every
            // signature has to appear on both sides; Signature equality compares the encoded
            // bytes.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package cannot be looked up, the file is treated as not matching.
            e.printStackTrace();
            return false;
        }
    }

    //获取app当前版本
    private int getVersionCode() {
        // Stays 0 if the lookup fails, which makes any server appVersion above 0 look newer and
        // brings up the update prompt.
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void showNoticePrivacyDialog() {
        PrivacyTreatyDialog noticePrivacyDialog = new PrivacyTreatyDialog(this, R.style.dialogFullscreen);
        // Cancel opens a second dialog whose cancel button reopens this privacy dialog and whose
        // confirm button exits the app; launch continues only through confirm.
        noticePrivacyDialog.setDialogTwoBtnCallBack(new DialogTwoBtnCallBack() {
            @Override
            public void cancel() {
                DialogHelper.getTwoButtonDialog(mContext, false, "提示", "您需要同意本隐私政策才能继续使用筑美家，若您不同意，很遗憾我们将无法为您提供服务。", "取消", "确认",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showNoticePrivacyDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppManager.exitApp();
                            }
                        });
            }

            @Override
            public void confirm() {
                // Consent is saved before the permission check, so later launches pass
                // checkIsAgreePrivacy without this dialog.
                PreferencesUtils.putBoolean(mContext, "privacy", true);
                methodRequiresPermission();
            }
        });
        noticePrivacyDialog.show();
    }
}
