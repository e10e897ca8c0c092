/*
 * Shows one match's details and handles every action a user can take on it. The launching intent
 * supplies the match id, getMatchDetail fetches the match, and parseAndShowMatchInfo fills the
 * views. That method also fills the banner, picture and prize lists, and chooses the bottom button
 * from the match status and from who is viewing: the creator, a helper acting for a shared user,
 * or someone who already applied. A tap on the button acts on the button's current label: edit the
 * match, upload pictures, finish the match, or sign up. A paid sign-up creates an order, opens
 * WeChat pay, and waits for an RxBus payment event before checking the order; picked pictures and
 * chosen prize winners come back through onActivityResult.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.mainfragment.BannerBean;
import com.rallenex.hc.healthycommunity_app.beans.match.FinishMatchBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchDetailBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchGroupSignBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchListItemBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchOderPayBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchParticipantBean;
import com.rallenex.hc.healthycommunity_app.beans.match.SearchMatchBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.fragments.widgets.BannerImageLoader;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterAuditFailureImage;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterMatchDetailPicture;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterMatchDetailPrize;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterSelectPrizeOwner;
import com.rallenex.hc.healthycommunity_app.ui.match.beans.MatchParticipantsBean;
import com.rallenex.hc.healthycommunity_app.ui.match.interfaces.MatchWxPayDialogCallBack;
import com.rallenex.hc.healthycommunity_app.ui.match.presenters.MatchPresenter;
import com.rallenex.hc.healthycommunity_app.ui.match.util.MatchImageUtil;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.DialogHelper;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.utils.wx.WxUtils;
import com.rallenex.hc.healthycommunity_app.widgets.SpaceItemDecoration;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.MatchShowFeeDialog;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.NormalNoticeTwoBtnDialog;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.SelectSignMatchWayDailog;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.ShowQrCodeDialog;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.interfaces.DialogSelectSignWayCallBack;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.interfaces.DialogTwoBtnCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 比赛详情页
 */
public class MatchDetailActivity extends BaseActivity {
    /**
     * Butter Knife binds each field below to the view with the given id, so every id must exist in
     * the layout returned by getLayout.
     */
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.match_detail_banner)
    Banner matchDetailBanner;
    @BindView(R.id.match_name)
    TextView matchName;
    @BindView(R.id.match_number)
    TextView matchNumber;
    @BindView(R.id.match_apply_time)
    TextView matchApplyTime;
    @BindView(R.id.match_start_during_date)
    TextView matchStartDuringDate;
    @BindView(R.id.match_location)
    TextView matchLocation;
    @BindView(R.id.prize_number)
    TextView prizeNumber;
    @BindView(R.id.prize_list)
    RecyclerView prizeList;
    @BindView(R.id.match_introduce_area)
    TextView matchIntroduceArea;
    @BindView(R.id.match_price_icon)
    TextView matchPriceIcon;
    @BindView(R.id.match_price)
    TextView matchPrice;
    @BindView(R.id.show_fee_area)
    LinearLayout showFeeArea;
    /**
     * The text of this button also holds the state of the bottom action. onViewClicked compares it
     * with the modify_now, upload_img and complete_match strings to decide what a tap does. Any
     * label set elsewhere must match one of those strings exactly, or the tap falls through to the
     * sign-up branch.
     */
    @BindView(R.id.sign_up)
    Button signUp;
    /**
     * Holds both the fee section and the sign-up button, so hiding it removes the whole bottom
     * action; showSignedState and the picker result make it visible again.
     */
    @BindView(R.id.bottom_area)
    LinearLayout bottomArea;
    @BindView(R.id.match_pictures)
    RecyclerView matchPictures;
    @BindView(R.id.match_type_icon)
    ImageView matchTypeIcon;
    @BindView(R.id.match_type_name)
    TextView matchTypeName;
    @BindView(R.id.matching_icon)
    ImageView matchingIcon;
    @BindView(R.id.error_reason)
    TextView errorReason;
    @BindView(R.id.error_area)
    LinearLayout errorArea;
    @BindView(R.id.qrcode_area)
    LinearLayout qrcodeArea;
    /**
     * 二维码图片
     */
    @BindView(R.id.match_qrcode)
    ImageView matchQrcode;
    @BindView(R.id.qrcode_text)
    TextView qrcodeText;
    @BindView(R.id.vote_img)
    ImageView voteImg;
    @BindView(R.id.vote_text)
    TextView voteText;
    @BindView(R.id.vote_area)
    LinearLayout voteArea;
    @BindView(R.id.vote_number)
    TextView voteNumber;
    @BindView(R.id.pending_approval_title)
    TextView pendingApprovalTitle;
    @BindView(R.id.pending_approval)
    RecyclerView pendingApproval;
    @BindView(R.id.audit_failure_title)
    TextView auditFailureTitle;
    @BindView(R.id.audit_failure)
    RecyclerView auditFailure;
    /**
     * 比赛ID
     */
    private String matchID;
    /**
     * Kept only long enough to read the match id when the screen is opened from a match list.
     */
    private MatchListItemBean matchListItemBean;
    /**
     * Replaced on every detail response. The click handlers, sign-up, payment and finish flows all
     * read status, fee, creator and applied state from this object.
     */
    private MatchDetailBean matchDetailBean;
    /**
     * Backing list for adapterMatchDetailPrize. It is cleared and refilled on each response rather
     * than replaced, so the adapter keeps the same list instance.
     */
    private List<MatchDetailBean.AwardsBean> awardsBeanList = new ArrayList<>();
    /**
     * After each response this holds exactly one entry: the full cover URL, or an entry with empty
     * URLs when the match has no cover.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Mixes three kinds of entries: full server URLs, local file paths added from the picker at
     * the front, and the "-1" marker for the add-picture cell at the end. The upload loop skips
     * "-1" and entries starting with "http", so only local paths are sent.
     */
    private List<String> matchOtherPictures = new ArrayList<>();
    /**
     * Full URLs of pictures waiting for approval, shown only to the creator.
     */
    private List<String> pendingApprovalPics = new ArrayList<>();
    private List<MatchDetailBean.RejectImageBean> auditFailImgBeans = new ArrayList<>();
    /**
     * Holds "<id>/<qrCode>" as given, without the path expansion used for the other images, and is
     * handed to ShowQrCodeDialog.
     */
    private String qrCodeUrl;
    /**
     * Each adapter below is created on the first display and later refreshed through setNewData
     * with the same backing list.
     */
    private AdapterMatchDetailPrize adapterMatchDetailPrize;
    private AdapterSelectPrizeOwner adapterSelectPrizeOwner;
    private AdapterMatchDetailPicture adapterMatchDetailPicture;
    private AdapterMatchDetailPicture adapterPendingApprovalPics;
    private AdapterAuditFailureImage adapterAuditFailureImage;
    /**
     * One row per award, built only when the match has ended or is closed. Each row carries the
     * winners chosen so far, and these rows are the source for the finish-match submission.
     */
    private List<MatchParticipantsBean> matchParticipantsBeanList = new ArrayList<>();
    /**
     * 设置领奖者的请求码
     */
    private int setPrizeWinnerCode = 10001;
    /**
     * Non-empty only when the match was opened for a shared user. It is then added to the detail
     * request, the individual sign-up and the order, and it blocks voting and group sign-up.
     */
    private String userId;
    /**
     * Set from the team-selection RxBus event and sent as teamId for group sign-up and group
     * orders.
     */
    private String groupId;
    /**
     * Set by createMatchOrder when the order comes back. A later payment-success event passes it
     * to checkOrderStatus.
     */
    private String orderId;
    /**
     * 图片上传的下标
     */
    private int pictureUploadIndex = 0;
    /**
     * 设置奖项的下标索引
     */
    private int setPrizeIndex = 0;
    /**
     * onActivityResult matches this code to handle the list of picked image paths.
     */
    private int RequestGetImage = 20000;
    /**
     * 报名类型：1 个人报名，2 团体报名
     */
    private int signType = 1;
    /**
     * Member ids for a group sign-up. The count multiplies the fee, is sent as users or
     * participants, and is posted as the new-participant count.
     */
    private List<String> selectedUsers = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_match_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText("比赛详情");
        // Subscribes first, so that payment and team-selection events are handled for as long as
        // the screen is alive.
        initRxBus();
        // Must run before getMatchDetail, because the detail request sends the matchID and userId
        // read here.
        getMatchInfo();
        // The first load shows the loading dialog; refreshes after a picture is deleted pass false
        // and load quietly.
        getMatchDetail(true);
    }

    /**
     * Reads the launch intent in a fixed order: a "Match" list item, then a "SearchMatch" record,
     * then a plain "MatchId" string. userId is read only in the first two cases. If none of the
     * three is present, matchID stays null.
     */
    private void getMatchInfo(){
        Intent intent=getIntent();
        if (intent.getSerializableExtra("Match")!=null) {
            matchListItemBean = (MatchListItemBean) intent
                    .getSerializableExtra("Match");
            matchID = matchListItemBean.getId();
            //获取用户ID，如果此字段存在值的情况下，则表明当前是帮助被分享者浏览比赛详情
            userId =intent.getStringExtra("userId");
        } else if (intent.getSerializableExtra("SearchMatch")!=null) {
            // This local variable hides the field of the same name, so in this case only the id is
            // taken and the matchListItemBean field stays unset.
            SearchMatchBean.RecordsBean matchListItemBean=(SearchMatchBean.RecordsBean)intent
                    .getSerializableExtra("SearchMatch");
            matchID=matchListItemBean.getId();
            userId =intent.getStringExtra("userId");
        } else if (!TextUtils.isEmpty(intent.getStringExtra("MatchId"))) {
            matchID=intent.getStringExtra("MatchId");
        }
    }

    private void initRxBus(){
        // Events are observed on the main thread because every branch touches views, shows toasts
        // or starts requests and dialogs.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(msgEvent -> {
            // Payment success goes through checkOrderStatus with the orderId stored by
            // createMatchOrder. Failure and cancel only show a toast, and the user can start
            // sign-up again.
            if (msgEvent.getRequest()==RxConstantH.RX_MSG_PAY_SUCCESS){
                //支付成功，更新比赛报名情况
                Log.e("info","比赛详情页面，接收到支付成功的信息："+msgEvent.getMsg());
                checkOrderStatus(orderId);
            }else if (msgEvent.getRequest()==RxConstantH.RX_MSG_PAY_FAIL){
                showToast("支付失败，无法报名");
            }else if (msgEvent.getRequest()==RxConstantH.RX_MSG_PAY_CANCEL){
                showToast("您已取消支付，无法报名");
            }else if (msgEvent.getRequest()==RxConstantH.RX_MSG_MATCH_SIGN_SELECT_MEMBERS_OK){
                //选择了团队报名
                MatchGroupSignBean matchGroupSignBean=(MatchGroupSignBean) msgEvent.getData();
                // Acts only when the event carries a team id and at least one member; anything
                // else is ignored. signType was set to 2 before ShowGroupListActivity was opened,
                // so startSignProgress continues the group flow.
                if (matchGroupSignBean!=null &&
                        !TextUtils.isEmpty(matchGroupSignBean.getGroupId()) && matchGroupSignBean.getSelectUsers().size()>0){
                    groupId=matchGroupSignBean.getGroupId();
                    selectedUsers.clear();
                    selectedUsers.addAll(matchGroupSignBean.getSelectUsers());
                    startSignProgress(signType);
                }
            }else if(msgEvent.getRequest()==RxConstantH.RX_MSG_DELETE_PIC_FROM_SEVER){
                //重新获取比赛详情
                getMatchDetail(false);
            }
        }));
    }

    /**
     * Sends gameId, plus userId only when browsing for a shared user. A success is passed to
     * parseAndShowMatchInfo and a failure shows the server message.
     */
    private void getMatchDetail(boolean isShowDialog){
        Map<String,Object> requestBody=new HashMap<>();
        requestBody.put("gameId",matchID);
        if (!TextUtils.isEmpty(userId)){
            requestBody.put("userId",userId);
        }
        MatchPresenter.getInstance().getMatchDetail(this, isShowDialog, requestBody, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("info","获取到的比赛详情的数据："+result);
                parseAndShowMatchInfo(result);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showToast(msg);
            }
        });
    }

    /**
     * Parses the response and refreshes the whole screen in one pass: text fields, vote state,
     * creator-only sections, fee, banner, the three picture lists and the tags. It then picks the
     * bottom action for each status. The adapters are refreshed only at the end, after all lists
     * and the add-picture marker are in place.
     */
    private void parseAndShowMatchInfo(String result){
        matchDetailBean= GsonUtil.GsonToBean(result,MatchDetailBean.class);
        // From here on, every request uses the server's id rather than the one taken from the
        // intent.
        matchID =matchDetailBean.getId();
        matchName.setText(matchDetailBean.getTitle());
        // Shown as "applied/total", for example 12 applied of a 50 limit gives "12/50".
        matchNumber.setText(matchDetailBean.getParticipantLimit().getApplied()+"/"+
                matchDetailBean.getParticipantLimit().getTotalLimit());
        matchApplyTime.setText(matchDetailBean.getApplyStartTime()+"\n"+matchDetailBean.getApplyStopTime());
        matchStartDuringDate.setText(matchDetailBean.getStartTime()+"\n"+matchDetailBean.getFinishTime());
        // Area name and detailed location are joined with no separator.
        matchLocation.setText(matchDetailBean.getLocation().getAreaName()+matchDetailBean.getLocation().getDetailedLocation());
        prizeNumber.setText("共"+matchDetailBean.getAwards().size()+"个奖项");
        matchIntroduceArea.setText(matchDetailBean.getDetails());
        awardsBeanList.clear();
        // initAndShowPrize appends rows to this list, so it must be emptied first, or each refresh
        // would add a second copy of every award.
        matchParticipantsBeanList.clear();
        awardsBeanList.addAll(matchDetailBean.getAwards());
        //投票信息
        voteNumber.setText(matchDetailBean.getVoted()+"");
        // Only the voted look is applied here; a match the user has not voted on keeps the colours
        // from the layout.
        if (matchDetailBean.isUserVoted()){
            voteNumber.setTextColor(ContextCompat.getColor(mContext,R.color.color_C4C4C4));
            voteImg.setImageResource(R.mipmap.match_voted_icon);
            voteText.setTextColor(ContextCompat.getColor(mContext,R.color.color_C4C4C4));
        }
        dismissOrShowApprovalAndAuditFailure();
        //报名费用
        if (!TextUtils.isEmpty(matchDetailBean.getFee()) && !TextUtils.equals(matchDetailBean.getFee(),"0")){
            matchPrice.setText(matchDetailBean.getFee());
        }else {
            matchPriceIcon.setVisibility(View.INVISIBLE);
            matchPrice.setText("免费");
        }
        //比赛相关图片
        if (matchDetailBean.getImages()!=null && matchDetailBean.getImages().getCover()!=null) {
            //设置比赛头图轮播数据源
            matchOtherPictures.clear();
            bannerList.clear();
            BannerBean bannerBean=new BannerBean();
            bannerBean.setPicUrl(MatchImageUtil.constructImageHolePath(matchDetailBean.getId()+"/"
                    + matchDetailBean.getImages().getCover()));
            qrCodeUrl=matchDetailBean.getId()+"/"
                    + matchDetailBean.getImages().getQrCode();
            bannerList.add(bannerBean);
            List<String> otherImgList=matchDetailBean.getImages().getImages();
            if (otherImgList!=null && otherImgList.size()>0){
                // Each name becomes "<id>/<name>" before path expansion, so the pictures of a
                // match are looked up under that match's id.
                for (int i=0;i<otherImgList.size();i++){
                    String picPath = MatchImageUtil.constructImageHolePath(matchDetailBean.getId()+"/"
                            + otherImgList.get(i));
                    matchOtherPictures.add(picPath);
                }
            }
            initPictures();
        }else {
            matchOtherPictures.clear();
            bannerList.clear();
            BannerBean bannerBean=new BannerBean();
            bannerBean.setContentUrl("");
            bannerBean.setPicUrl("");
            bannerList.add(bannerBean);
            initPictures();
        }
        //待审核图片
        if (matchDetailBean.getImages()!=null && matchDetailBean.getImages().getBlockedImages()!=null){
            pendingApprovalPics.clear();
            for (String str:matchDetailBean.getImages().getBlockedImages()){
                String blockChainPic = MatchImageUtil.constructImageHolePath(matchDetailBean.getId()+"/"
                        + str);
                pendingApprovalPics.add(blockChainPic);
            }
        }
        //审核失败图片
        if (matchDetailBean.getImages()!=null && matchDetailBean.getImages().getRejectedImages()!=null){
            auditFailImgBeans.clear();
            for (MatchDetailBean.RejectImageBean bean:matchDetailBean.getImages().getRejectedImages()){
                // Rewrites the bean's image field to the full path in place, so the audit-failure
                // adapter can load it directly.
                bean.setImage(MatchImageUtil.constructImageHolePath(matchDetailBean.getId()+"/"
                        + bean.getImage()));
                auditFailImgBeans.add(bean);
            }
        }
        //比赛分类显示
        if(matchDetailBean.getTags()!=null && matchDetailBean.getTags().size()>0){
            // Joins the tag values with commas; for example tags "Run" and "Walk" give "Run,Walk".
            String tags="";
            for (int i=0;i<matchDetailBean.getTags().size();i++){
                if (TextUtils.isEmpty(tags)){
                    tags=matchDetailBean.getTags().get(i).getValue();
                }else {
                    tags=tags+","+matchDetailBean.getTags().get(i).getValue();
                }
            }
            matchTypeName.setText(tags);
        }
        // Counts approved and pending pictures before any "-1" marker is added. The add cell is
        // offered only below 9: for example 6 approved plus 2 pending gives 8 and adds the cell,
        // while 7 plus 2 gives 9 and does not.
        int currentPictureNumber=matchOtherPictures.size()+pendingApprovalPics.size();
        // A rejected match is detected by its status key; every other status is matched by its
        // display value: closed, registration open, in progress, registration ended, approved and
        // ended. An unmatched value leaves the bottom area as the layout defines it.
        if (TextUtils.equals("REJECTED",matchDetailBean.getStatus().getKey())){
            //审核失败
            errorArea.setVisibility(View.VISIBLE);
            errorReason.setText(matchDetailBean.getApproveInformation());
            // This label sends the next tap to PublishMatchActivity so the rejected match can be
            // edited.
            signUp.setText(getResources().getString(R.string.modify_now));
            matchingIcon.setVisibility(View.INVISIBLE);
        }else if (TextUtils.equals(matchDetailBean.getStatus().getValue(),"已关闭")){
            bottomArea.setVisibility(View.GONE);
        }else if (TextUtils.equals(matchDetailBean.getStatus().getValue(),"正在报名")){
            // While registration is open, a helper always sees the bottom area. The creator gets
            // the add-picture cell and the bottom area is hidden. Anyone who already applied sees
            // the greyed signed state.
            matchingIcon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userId)){
                //帮被分享者报名
                if (!matchDetailBean.isApplied()) {
                    //未报名
                    bottomArea.setVisibility(View.VISIBLE);
                }else {
                    //已报名
                    bottomArea.setVisibility(View.VISIBLE);
                    showSignedState();
                }
            }else if(matchDetailBean.getCreator()!=null && TextUtils.equals(MatchPresenter.getInstance().getUserInfo().getUserid(),
                    matchDetailBean.getCreator().getUserId())){
                if (currentPictureNumber<9){
                    // The marker goes last, so the add cell is the final grid cell;
                    // onActivityResult inserts new paths at the front so the marker stays last.
                    matchOtherPictures.add("-1");
                }
                bottomArea.setVisibility(View.GONE);
                signUp.setText(getResources().getString(R.string.complete_match));
            }else if (matchDetailBean.isApplied()){
                showSignedState();
            }
        }else if (TextUtils.equals(matchDetailBean.getStatus().getValue(),"正在进行")){
            // The bottom area is hidden for everyone first; showSignedState makes it visible again
            // with the signed label for helpers and applicants who already applied.
            bottomArea.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(userId)){
                //帮被分享者报名
                if (!matchDetailBean.isApplied()) {
                    //未报名
                    bottomArea.setVisibility(View.GONE);
                }else {
                    //已报名
                    bottomArea.setVisibility(View.GONE);
                    showSignedState();
                }
            }else if(matchDetailBean.getCreator()!=null && TextUtils.equals(MatchPresenter.getInstance().getUserInfo().getUserid(),
                    matchDetailBean.getCreator().getUserId())){
                if (currentPictureNumber<9){
                    matchOtherPictures.add("-1");
                }
                bottomArea.setVisibility(View.GONE);
                signUp.setText(getResources().getString(R.string.complete_match));
            }else if (matchDetailBean.isApplied()){
                showSignedState();
            }
        }else if (TextUtils.equals(matchDetailBean.getStatus().getValue(),"报名已结束")){
            // After registration ends, only an applied user, or applied shared user, keeps a
            // visible button, and it shows the signed state; others lose the bottom area.
            if (!TextUtils.isEmpty(userId)){
                //帮被分享者报名
                if (matchDetailBean.isApplied()) {
                    //已报名
                    showSignedState();
                }else {
                    //未报名
                    bottomArea.setVisibility(View.GONE);
                }
            }else if (matchDetailBean.getCreator()!=null && TextUtils.equals(MatchPresenter.getInstance().getUserInfo().getUserid(),
                    matchDetailBean.getCreator().getUserId())){
                if (currentPictureNumber<9){
                    matchOtherPictures.add("-1");
                }
                bottomArea.setVisibility(View.GONE);
                signUp.setText(getResources().getString(R.string.complete_match));
            }else if (matchDetailBean.isApplied()){
                showSignedState();
            }else {
                bottomArea.setVisibility(View.GONE);
            }
        }else if (TextUtils.equals(matchDetailBean.getStatus().getValue(),"审核通过")){
            // For an approved match that is not yet open, the bottom area is hidden for helpers
            // and for the creator, and the creator gets the add-picture cell.
            if (!TextUtils.isEmpty(userId)){
                bottomArea.setVisibility(View.GONE);
            }else if (matchDetailBean.getCreator()!=null && TextUtils.equals(MatchPresenter.getInstance().getUserInfo().getUserid(),
                    matchDetailBean.getCreator().getUserId())){
                if (currentPictureNumber<9){
                    matchOtherPictures.add("-1");
                }
                bottomArea.setVisibility(View.GONE);
            }
        }else if (TextUtils.equals(matchDetailBean.getStatus().getValue(),"已结束")){
            // Once the match has ended, the creator keeps the bottom area but loses the fee
            // section, and the button becomes complete_match for submitting winners. Helpers and
            // everyone else lose the bottom area.
            if (!TextUtils.isEmpty(userId)){
                bottomArea.setVisibility(View.GONE);
            }else if (matchDetailBean.getCreator()!=null && TextUtils.equals(MatchPresenter.getInstance().getUserInfo().getUserid(),
                    matchDetailBean.getCreator().getUserId())){
                if (currentPictureNumber<9){
                    matchOtherPictures.add("-1");
                }
                showFeeArea.setVisibility(View.GONE);
                signUp.setText(getResources().getString(R.string.complete_match));
                signUp.setVisibility(View.VISIBLE);
            }else {
                bottomArea.setVisibility(View.GONE);
            }
        }
        // Runs after all the branches above, so the picture grid includes any "-1" marker and the
        // prize list sees the award rows refilled for this response.
        initAndShowPictures();
        initAndShowPrize();
        initAndShowPendingApprovalPics();
        initAndShowAuditFailPics();
    }
    /**
     * 显示已经报名后状态
     */
    private void showSignedState(){
        // This also makes the bottom area visible, which undoes the hide done earlier in the
        // in-progress branch for users who already applied.
        bottomArea.setVisibility(View.VISIBLE);
        signUp.setBackgroundResource(R.drawable.background_btn_gry_round);
        signUp.setTextColor(ContextCompat.getColor(this,R.color.color_6c6c6c));
        signUp.setText("已报名");
    }
    /**
     * 初始化图片
     */
    private void initPictures(){
        // The whole banner is set up again on every call, including the loader and settings, and
        // start() shows the current bannerList.
        matchDetailBanner.setImageLoader(new BannerImageLoader());
        // 设置轮播图片
        matchDetailBanner.setImages(bannerList);
        // 设置轮播效果
        matchDetailBanner.setBannerAnimation(Transformer.DepthPage);
        // 设置自动轮播
        matchDetailBanner.isAutoPlay(true);
        // 设置轮播时间
        matchDetailBanner.setDelayTime(1500);
        // 设置指示器位置
        matchDetailBanner.setIndicatorGravity(6);
        matchDetailBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        matchDetailBanner.start();
    }
    /**
     * 初始化并显示奖品
     */
    private void initAndShowPrize(){
        // Chooses among three views of the awards. For an ended match it builds selectable rows
        // without winners. For a closed match it builds read-only rows with the winners copied
        // from the server. In any other status the raw awards are listed.
        if (TextUtils.equals(matchDetailBean.getStatus().getValue(),"已结束")){
            //比赛已经结束
            if (awardsBeanList!=null && awardsBeanList.size()>0){
                // Copies title, winner limit and details from each award. Winners start empty so
                // the creator can pick them.
                for (int i=0;i<awardsBeanList.size();i++){
                    MatchParticipantsBean matchParticipantsBean=new MatchParticipantsBean();
                    matchParticipantsBean.setTitle(awardsBeanList.get(i).getTitle());
                    matchParticipantsBean.setWinnerLimit(awardsBeanList.get(i).getWinnerLimit());
                    matchParticipantsBean.setDetails(awardsBeanList.get(i).getDetails());
                    matchParticipantsBeanList.add(matchParticipantsBean);
                }
            }
            if (adapterSelectPrizeOwner==null){
                adapterSelectPrizeOwner=new AdapterSelectPrizeOwner(R.layout.adapter_match_detail_prize_item,matchParticipantsBeanList);
                LinearLayoutManager layoutManager=new LinearLayoutManager(this);
                prizeList.setLayoutManager(layoutManager);
                prizeList.setAdapter(adapterSelectPrizeOwner);
                // The listener is attached only when the adapter is first created; later refreshes
                // reuse the same adapter and listener.
                adapterSelectPrizeOwner.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only the creator can open the winner picker. The picker receives the
                        // match id, the row's winner limit, and every user id already chosen in
                        // any row.
                        if (matchDetailBean.getCreator()!=null && TextUtils.equals(MatchPresenter.getInstance().getUserInfo().getUserid(),
                                matchDetailBean.getCreator().getUserId())){
                            //赛事创建者才能设置领奖者
                            setPrizeIndex=position;
                            Map<String, Serializable> stringSerializableMap=new HashMap<>();
                            stringSerializableMap.put("matchId",matchID);
                            stringSerializableMap.put("prizeLimite",matchParticipantsBeanList.get(position).getWinnerLimit());
                            stringSerializableMap.put("selectedUsers", (Serializable) getAllCurrentSetedOwners());
                            switch (view.getId()){
                                case R.id.prize_owner_area:
                                    AppManager.jump(SelectPrizeOwnerActivity.class,stringSerializableMap,setPrizeWinnerCode);
                                    break;
                                case R.id.prize_owner_search:
                                    AppManager.jump(SelectPrizeOwnerActivity.class,stringSerializableMap,setPrizeWinnerCode);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
            }else {
                adapterSelectPrizeOwner.setNewData(matchParticipantsBeanList);
            }
        }else if (TextUtils.equals(matchDetailBean.getStatus().getValue(),"已关闭")){
            if (awardsBeanList!=null && awardsBeanList.size()>0){
                for (int i=0;i<awardsBeanList.size();i++){
                    MatchParticipantsBean matchParticipantsBean=new MatchParticipantsBean();
                    matchParticipantsBean.setTitle(awardsBeanList.get(i).getTitle());
                    matchParticipantsBean.setWinnerLimit(awardsBeanList.get(i).getWinnerLimit());
                    matchParticipantsBean.setDetails(awardsBeanList.get(i).getDetails());
                    // Maps each server winner into the row format: nickname becomes userName and
                    // head becomes userHeadUrl.
                    if (awardsBeanList.get(i).getWinners()!=null && awardsBeanList.get(i).getWinners().size()>0){
                        List<MatchParticipantsBean.WinnerBean> winnerBeanList=new ArrayList<>();
                        for (int j=0;j<awardsBeanList.get(i).getWinners().size();j++){
                            MatchParticipantsBean.WinnerBean bean=new MatchParticipantsBean.WinnerBean();
                            bean.setUserName(awardsBeanList.get(i).getWinners().get(j).getNickname());
                            bean.setUserId(awardsBeanList.get(i).getWinners().get(j).getUserId());
                            bean.setUserHeadUrl(awardsBeanList.get(i).getWinners().get(j).getHead());
                            winnerBeanList.add(bean);
                        }
                        matchParticipantsBean.setWinnerBeansList(winnerBeanList);
                    }
                    matchParticipantsBeanList.add(matchParticipantsBean);
                }
            }
            if (adapterSelectPrizeOwner==null){
                adapterSelectPrizeOwner=new AdapterSelectPrizeOwner(R.layout.adapter_match_detail_prize_item,matchParticipantsBeanList);
                LinearLayoutManager layoutManager=new LinearLayoutManager(this);
                prizeList.setLayoutManager(layoutManager);
                prizeList.setAdapter(adapterSelectPrizeOwner);
            }else {
                adapterSelectPrizeOwner.setNewData(matchParticipantsBeanList);
            }
        }else {
            if (adapterMatchDetailPrize == null) {
                adapterMatchDetailPrize = new AdapterMatchDetailPrize(R.layout.adapter_match_detail_prize, awardsBeanList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                prizeList.setLayoutManager(layoutManager);
                prizeList.setAdapter(adapterMatchDetailPrize);
            } else {
                adapterMatchDetailPrize.setNewData(awardsBeanList);
            }
        }

    }
    /**
     * 初始化并显示图片
     */
    private void initAndShowPictures(){
        // Shows a two-column grid with 10 spacing, and an empty-data message when there are no
        // pictures.
        if (adapterMatchDetailPicture==null){
            adapterMatchDetailPicture=new AdapterMatchDetailPicture(R.layout.adapter_match_detail_pic,
                    matchOtherPictures);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            adapterMatchDetailPicture.setEmptyView(getEmptyViewOnlyHasText(getResources().getString(R.string.empty_data_img)));
            matchPictures.setLayoutManager(gridLayoutManager);
            matchPictures.addItemDecoration(new SpaceItemDecoration(10));
            matchPictures.setAdapter(adapterMatchDetailPicture);
            adapterMatchDetailPicture.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the "-1" cell opens the picker for the remaining room out of 9. The
                    // marker is not counted as a picture, so 5 entries including the marker gives
                    // 9-5+1 = 5. Any other cell opens the picture in a popup.
                    if (TextUtils.equals(matchOtherPictures.get(position),"-1")){
                        //添加图片
                        int selectableNumber=9-matchOtherPictures.size()+1;
                        MatchImageUtil.startSelectPic(MatchDetailActivity.this,
                                selectableNumber,RequestGetImage);
                    }else {
                        DialogHelper.showImagePop(MatchDetailActivity.this,
                                matchOtherPictures.get(position));
                    }
                }
            });
        }else {
            adapterMatchDetailPicture.setNewData(matchOtherPictures);
        }
    }

    private void initAndShowPendingApprovalPics(){
        // Same grid layout as the match pictures, but read-only, with its own empty message.
        if (adapterPendingApprovalPics ==null){
            adapterPendingApprovalPics=new AdapterMatchDetailPicture(R.layout.adapter_match_detail_pic,
                    pendingApprovalPics);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            adapterPendingApprovalPics.setEmptyView(getEmptyViewOnlyHasText(getResources().getString(R.string.empty_pending_approval)));
            pendingApproval.setLayoutManager(gridLayoutManager);
            pendingApproval.addItemDecoration(new SpaceItemDecoration(10));
            pendingApproval.setAdapter(adapterPendingApprovalPics);
        }else {
            adapterPendingApprovalPics.setNewData(pendingApprovalPics);
        }
    }

    private void initAndShowAuditFailPics(){
        // Built over auditFailImgBeans, whose image fields parseAndShowMatchInfo already expanded
        // to full paths.
        if (adapterAuditFailureImage==null){
            adapterAuditFailureImage=new AdapterAuditFailureImage(R.layout.adapter_match_detail_audit_failure,
                    auditFailImgBeans);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            adapterAuditFailureImage.setEmptyView(getEmptyViewOnlyHasText(getResources().getString(R.string.empty_audit_failure)));
            auditFailure.setLayoutManager(gridLayoutManager);
            auditFailure.addItemDecoration(new SpaceItemDecoration(10));
            auditFailure.setAdapter(adapterAuditFailureImage);
        }
    }


    @OnClick({R.id.back_btn, R.id.vote_area, R.id.qrcode_area,
            R.id.sign_up})
    public void onViewClicked(View view) {
        // Dispatches on the view id; the sign-up case then dispatches again on the button's
        // current label.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.qrcode_area:
                // The QR code is shown only for a match whose status reports approval.
                if (!matchDetailBean.getStatus().isApproved()){
                    //未审核通过
                    return;
                }
                ShowQrCodeDialog showQrCodeDialog=new ShowQrCodeDialog(this);
                showQrCodeDialog.setQrCodeUrl(qrCodeUrl);
                showQrCodeDialog.show();
                break;
            case R.id.sign_up:
                // Labels are checked in this order: modify, upload, complete. Any other label,
                // including the signed label, is treated as a sign-up request.
                if (TextUtils.equals(signUp.getText().toString(),getResources().getString(R.string.modify_now))){
                    //修改比赛
                    AppManager.jump(PublishMatchActivity.class,"Reject",matchID);
                }else if(TextUtils.equals(signUp.getText().toString(),getResources().getString(R.string.upload_img))){
                    //upload image
                    showLoading(getResources().getString(R.string.loading_text));
                    // Every run starts from the first picture. countUploadMatchPics hides the
                    // loading dialog when it finishes, and uploadMatchPics hides it when an upload
                    // fails.
                    pictureUploadIndex=0;
                    countUploadMatchPics();
                }else if(TextUtils.equals(signUp.getText().toString(),getResources().getString(R.string.complete_match))){
                    //正式提交比赛
                    finalCheckAwardsAndFinishMatch();
                }else {
                    //报名
                    if (matchDetailBean!=null){
                        // A match that is already applied stops here, so the greyed signed button
                        // only shows a toast.
                        if (matchDetailBean.isApplied()){
                            showToast("您已经报了名！");
                            return;
                        }
                        // Group sign-up is offered only to users signing up for themselves; a
                        // helper always goes straight to individual sign-up.
                        if (TextUtils.isEmpty(userId)){
                            //帮被分享者报名时不显示团体报名
                            SelectSignMatchWayDailog dailog=new SelectSignMatchWayDailog(this);
                            dailog.setDialogSelectSignWayCallBack(new DialogSelectSignWayCallBack() {
                                @Override
                                public void confirm(int type) {
                                    signType=type;
                                    // Group sign-up pauses here until ShowGroupListActivity posts
                                    // the selected team and members, which initRxBus picks up.
                                    if (signType==2){
                                        //团体报名
                                        AppManager.getInstance().jump(ShowGroupListActivity.class,"matchId",matchID);
                                    }else {
                                        startSignProgress(type);
                                    }
                                }
                            });
                            dailog.show();
                        }else {
                            startSignProgress(1);
                        }
                    }
                }
                break;
            case R.id.vote_area:
                // Voting is refused for helpers and for matches that are not approved, and is
                // allowed once per user.
                if (!TextUtils.isEmpty(userId)){
                    //帮被分享者浏览时不能投票
                    showToast("不能帮助被分享者投票！");
                    return;
                }
                if (!matchDetailBean.getStatus().isApproved()){
                    //未审核通过
                    return;
                }
                if (!matchDetailBean.isUserVoted()){
                    Map<String,Object> map=new HashMap<>();
                    map.put("gameId",matchDetailBean.getId());
                    OkGoHelp.getInstance().requestPostDataHead(this, HttpUrl.matchVote, map,
                            true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    matchDetailBean.setUserVoted(true);
                                    // Adds one to the displayed count instead of reloading, so
                                    // "12" becomes 13. If the text is empty the count is left as
                                    // it is.
                                    String currentVoteNumber=voteNumber.getText().toString();
                                    if (!TextUtils.isEmpty(currentVoteNumber)){
                                        int vote=Integer.parseInt(currentVoteNumber)+1;
                                        voteNumber.setText(vote+"");
                                    }
                                    voteNumber.setTextColor(ContextCompat.getColor(mContext,R.color.color_C4C4C4));
                                    voteImg.setImageResource(R.mipmap.match_voted_icon);
                                    voteText.setTextColor(ContextCompat.getColor(mContext,R.color.color_C4C4C4));
                                    //通知投票数更新
                                    MsgEvent msgEvent=new MsgEvent(RxConstantH.RX_MSG_MATCH_VOTE,0,matchID);
                                    RxBus.getInstance().post(msgEvent);
                                }

                                @Override
                                public void onFail(String msg) {
                                    super.onFail(msg);
                                    showToast(msg);
                                }
                            });
                }else {
                    showToast("您已经为该比赛投过票了！");
                }
                break;
        }
    }

    /**
     * 开始报名流程
     * @param signType
     */
    private void startSignProgress(int signType){
        // Paid matches go through the fee dialog and WeChat pay; free ones sign up at once.
        if (!TextUtils.isEmpty(matchDetailBean.getFee()) && !TextUtils.equals(matchDetailBean.getFee(),"0")){
            int singeSignFee=Integer.parseInt(matchDetailBean.getFee());
            int allSignFee=0;
            // The total is the fee multiplied by the number of users selected for the group, for
            // example "30" × 3 users = 90. An individual sign-up pays the single fee.
            if (signType==2 && selectedUsers.size()>0){
                allSignFee=singeSignFee*selectedUsers.size();
            }else {
                allSignFee=singeSignFee;
            }
            try {
                Thread.sleep(200);
                MatchShowFeeDialog matchShowFeeDialog=new MatchShowFeeDialog(this,R
                        .style.DialogTransparent);
                matchShowFeeDialog.setWx_fee(allSignFee+"");
                matchShowFeeDialog.show();
                matchShowFeeDialog.setMatchWxPayDialogCallBack(new MatchWxPayDialogCallBack() {
                    @Override
                    public void startWxPay(String wxFee) {
                        // The order is created only when WeChat is installed and supported, so no
                        // unpaid order is made that could never be paid.
                        if (!WxUtils.getInstance().isWxAppInstalledAndSupported()){
                            showToast("请您先安装微信到手机");
                        }else {
                            createMatchOrder(signType);
                        }
                    }
                });
            }catch (InterruptedException e){
                e.printStackTrace();
            }
        }else {
            signMatch(signType);
        }
    }

    private void signMatch(int signType){
        // Group sign-up posts the team, the game and the member list. On success it posts the
        // new-participant count and closes the screen; any failure opens the retry dialog.
        if (signType==2){
            //团体报名
            Map<String,Object> map=new HashMap<>();
            map.put("teamId",groupId);
            map.put("gameId",matchDetailBean.getId());
            map.put("users",selectedUsers);
            OkGoHelp.getInstance().requestPostDataHead(this, HttpUrl.groupSignMatch, map,
                    true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            showToast("团体报名成功");
                            //通知更新参与人数
                            MsgEvent msgEvent=new MsgEvent(RxConstantH.RX_MSG_GROUP_SIGN_MATCH_SUCCESS,selectedUsers.size(),matchID);
                            RxBus.getInstance().post(msgEvent);
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            showSignFailNotice();
                        }
                    });
        }else {
            //个人报名
            MatchPresenter.getInstance().matchSignUp(this,true,matchID,userId,getResources().getString(R.string.loading_text),new NetWorkCallBack(){
                @Override
                public void onSuccess(String result) {
                    Log.e("info","报名成功："+result);
                    showToast("报名成功");
                    //通知更新参与人数
                    MsgEvent msgEvent=new MsgEvent(RxConstantH.RX_MSG_SIGN_UP,0,matchID);
                    RxBus.getInstance().post(msgEvent);
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    showSignFailNotice();
                }
            });
        }
    }

    /**
     * Confirm retries with the signType field, not a parameter, so the retry repeats the kind of
     * sign-up that was started.
     */
    private void showSignFailNotice(){
        NormalNoticeTwoBtnDialog normalNoticeTwoBtnDialog=new NormalNoticeTwoBtnDialog(this);
        normalNoticeTwoBtnDialog.setContent("报名失败，您可以点击'确定'进行重试，或者取消报名");
        normalNoticeTwoBtnDialog.setDialogTwoBtnCallBack(new DialogTwoBtnCallBack() {
            @Override
            public void confirm() {
                normalNoticeTwoBtnDialog.dismiss();
                signMatch(signType);
            }

            @Override
            public void cancel() {

            }
        });
        normalNoticeTwoBtnDialog.show();
    }
    /**
     * 创建比赛报名支付订单
     */
    private void createMatchOrder(int signType){
        Map<String,Object> map=new HashMap<>();
        map.put("gameId",matchDetailBean.getId());
        String url;
        // Group orders go to createGroupOrder with the participant ids and team id. Individual
        // orders go to createOder with the shared userId, else the logged-in user's id.
        if (signType==2){
            url=HttpUrl.createGroupOrder;
            map.put("participants",selectedUsers);
            map.put("teamId",groupId);
        }else {
            url=HttpUrl.createOder;
            map.put("userId", TextUtils.isEmpty(userId) ? PreferencesUtils.getLoginUser().getUserid() : userId);
        }
        // The order is created with a PUT request; the reply decides whether payment is still
        // needed.
        OkGoHelp.getInstance().requestPutHadHead(this, url, map, true, getResources()
                .getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("info","创建比赛支付订单:"+result);
                try {
                    //校验返回数据是否为合法JSON
                    new JSONObject(result);
                    MatchOderPayBean matchOderPayBean=GsonUtil.GsonToBean(result, MatchOderPayBean.class);
                    // Stored before paying, so the payment-success event can look this order up.
                    orderId=matchOderPayBean.getId();
                    // An unpaid order opens WeChat pay with the five fields from the reply, and
                    // the outcome arrives later as an RxBus event. An order already marked paid
                    // signs up straight away.
                    if (!matchOderPayBean.isPayed()){
                        WxUtils.getInstance().pullUpWxPay(matchOderPayBean.getPartnerId(),matchOderPayBean.getPrepayId(),
                                matchOderPayBean.getNonceStr(),matchOderPayBean.getTimestamp(),
                                matchOderPayBean.getSign());
                    }else {
                        //订单已支付，直接报名
                        signMatch(signType);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("info","拉起微信支付失败："+e.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showToast(msg);
            }
        });
    }
    /**
     * 遍历比赛图片，上传图片
     */
    private void countUploadMatchPics(){
        // Each call handles the entry at the cursor. Markers and http URLs are already on the
        // server and are skipped by calling again. A local path advances the cursor, then uploads,
        // and the upload's success callback continues the chain. For example [local A, local B,
        // http C, "-1"] uploads A, uploads B, skips C and the marker, then finishes.
        if (pictureUploadIndex<matchOtherPictures.size()) {
            String picPath = matchOtherPictures.get(pictureUploadIndex);
            Log.e("info", "图片路径：" + picPath);
            if (TextUtils.equals(picPath,"-1") || picPath.startsWith("http")) {
                pictureUploadIndex ++;
                countUploadMatchPics();
            } else if(!TextUtils.isEmpty(picPath)) {
                pictureUploadIndex++;
                uploadMatchPics(picPath, matchID,false);
            }else {
                // An empty path ends the run early and reports success, with the same button
                // restore as the normal end.
                hideLoading();
                showToast("图片上传成功");
                if (TextUtils.equals(matchDetailBean.getStatus().getValue(),"已结束")){
                    signUp.setText(getResources().getString(R.string.complete_match));
                }else {
                    bottomArea.setVisibility(View.GONE);
                }
            }
        }else {
            hideLoading();
            showToast("图片上传成功");
            // After uploading, an ended match gets back its complete_match button; otherwise the
            // bottom area is hidden again.
            if (TextUtils.equals(matchDetailBean.getStatus().getValue(),"已结束")){
                signUp.setText(getResources().getString(R.string.complete_match));
            }else {
                bottomArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 上传比赛相册图片
     */
    private void uploadMatchPics(String filePath, String matchId,boolean isShowLoading) {
        // The file is sent together with the match id; a failure hides the loading dialog and
        // stops the chain, so later pictures in the list are not sent.
        final File matchPicFile = new File(filePath);
        OkGoHelp.getInstance().requestUpMatchPic(this, HttpUrl.uploadMatchPic, false, "", matchPicFile, matchId, isShowLoading, new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("info","上传图片成功");
                countUploadMatchPics();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                showToast("图片上传失败");
            }
        });
    }
    /**
     * 为对应奖项选定领奖人名单
     */
    private void parseOwnerList(List<MatchParticipantBean> participantBeanList){
        // A null or empty result leaves the row untouched. Otherwise the row's winners are
        // replaced, not merged, and the list is created the first time it is needed.
        if (participantBeanList!=null && participantBeanList.size()>0){
            if (matchParticipantsBeanList.get(setPrizeIndex).getWinnerBeansList()!=null){
                matchParticipantsBeanList.get(setPrizeIndex).getWinnerBeansList().clear();
            }
            for (int i=0;i<participantBeanList.size();i++){
                MatchParticipantBean bean=participantBeanList.get(i);
                MatchParticipantsBean.WinnerBean winnerBean=new MatchParticipantsBean.WinnerBean();
                winnerBean.setUserHeadUrl(bean.getUserImageUrl());
                winnerBean.setUserId(bean.getUserId());
                winnerBean.setUserName(bean.getUserName());
                if (matchParticipantsBeanList.get(setPrizeIndex).getWinnerBeansList()==null){
                    List<MatchParticipantsBean.WinnerBean> winnerBeanList=new ArrayList<>();
                    matchParticipantsBeanList.get(setPrizeIndex).setWinnerBeansList(winnerBeanList);
                }
                matchParticipantsBeanList.get(setPrizeIndex).getWinnerBeansList().add(winnerBean);
            }
            // The whole list is redrawn because only the row index is known here, not the adapter
            // position change.
            adapterSelectPrizeOwner.notifyDataSetChanged();
        }
    }

    /**
     * 赛事正式结束
     */
    private void finalCheckAwardsAndFinishMatch(){
        // Walks the award rows and builds the submission. The first row without winners stops the
        // walk and asks for confirmation. If every row has winners, the match is submitted at
        // once. With no rows at all, an empty award list is submitted.
        FinishMatchBean finishMatchBean=new FinishMatchBean();
        List<FinishMatchBean.AwardsBean> finishAwardsList=new ArrayList<>();
        finishMatchBean.setGameId(matchID);
        for (MatchParticipantsBean bean:matchParticipantsBeanList){
            if (bean.getWinnerBeansList()==null || bean.getWinnerBeansList().size()==0){
                DialogHelper.getTwoButtonDialog(this, false, "提示", "您尚未设置全部奖项的获奖者，若点击确认将视本次比赛结束，是否继续？", "取消", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On confirmation, every award is sent with the winners chosen so far (none
                        // for the unset ones), and the match is submitted as finished.
                        finishAwardsList.clear();
                        for (MatchParticipantsBean matchParticipantsBean:matchParticipantsBeanList){
                            List<FinishMatchBean.AwardsBean.WinnersBean> winnersBeanList=new ArrayList<>();
                            if (matchParticipantsBean.getWinnerBeansList()!=null) {
                                for (MatchParticipantsBean.WinnerBean winnerBean : matchParticipantsBean.getWinnerBeansList()) {
                                    FinishMatchBean.AwardsBean.WinnersBean winners = new FinishMatchBean.AwardsBean.WinnersBean();
                                    winners.setNickname(winnerBean.getUserName());
                                    winners.setUserId(winnerBean.getUserId());
                                    winnersBeanList.add(winners);
                                }
                            }
                            FinishMatchBean.AwardsBean awardsBean=new FinishMatchBean.AwardsBean();
                            awardsBean.setTitle(matchParticipantsBean.getTitle());
                            // The winner limit is cast to int to fit the FinishMatchBean field.
                            awardsBean.setWinnerLimit((int) matchParticipantsBean.getWinnerLimit());
                            awardsBean.setDetails(matchParticipantsBean.getDetails());
                            awardsBean.setWinners(winnersBeanList);
                            finishAwardsList.add(awardsBean);
                        }
                        finishMatchBean.setAwards(finishAwardsList);
                        OkGoHelp.getInstance().requestPostDataHead(MatchDetailActivity.this, HttpUrl.finishMatch, finishMatchBean, true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                Log.e("info", "颁奖成功的数据：" + result);
                                showToast("当前比赛正式结束");
                                finish();
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                showToast("颁奖失败");
                            }
                        });
                    }
                });
                // Stops the outer walk, so the direct submission below never runs while the
                // confirmation dialog is open.
                return;
            }else {
                List<FinishMatchBean.AwardsBean.WinnersBean> winnersBeanList=new ArrayList<>();
                FinishMatchBean.AwardsBean awardsBean=new FinishMatchBean.AwardsBean();
                awardsBean.setTitle(bean.getTitle());
                awardsBean.setWinnerLimit((int) bean.getWinnerLimit());
                awardsBean.setDetails(bean.getDetails());
                for (MatchParticipantsBean.WinnerBean winnerBean:bean.getWinnerBeansList()){
                    FinishMatchBean.AwardsBean.WinnersBean winners=new FinishMatchBean.AwardsBean.WinnersBean();
                    winners.setNickname(winnerBean.getUserName());
                    winners.setUserId(winnerBean.getUserId());
                    winnersBeanList.add(winners);
                }
                awardsBean.setWinners(winnersBeanList);
                finishAwardsList.add(awardsBean);
            }
        }
        finishMatchBean.setAwards(finishAwardsList);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrl.finishMatch, finishMatchBean, true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("info", "颁奖成功的数据：" + result);
                showToast("您已成功颁奖,当前比赛正式结束");
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showToast("颁奖失败");
            }
        });
    }

    /**
     * 返回当前奖项已经设置了的领奖人
     * @return
     */
    private List<String> getAllCurrentSetedOwners(){
        // Collects every chosen user id across all rows in row order. Duplicates are kept, and the
        // list is empty when no winners are set.
        List<String> ownerIds=new ArrayList<>();
        if (matchParticipantsBeanList.size()>0){
            for (int i=0;i<matchParticipantsBeanList.size();i++){
                List<MatchParticipantsBean.WinnerBean> winnerBeansList=matchParticipantsBeanList.get(i).getWinnerBeansList();
                if (winnerBeansList!=null && winnerBeansList.size()>0) {
                    for (int j = 0; j < winnerBeansList.size(); j++) {
                        ownerIds.add(winnerBeansList.get(j).getUserId());
                    }
                }
            }
        }
        return ownerIds;
    }

    private void checkOrderStatus(String orderId){
        Map<String,Object> map=new HashMap<>();
        map.put("id",orderId);
        // Queries the stored order without a loading dialog. On success the screen reports sign-up
        // according to signType, posts the matching participant event and closes.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.checkPayOrder, map, false,
                getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("info", "查询订单支付结果：" + result);
                        if (signType==2){
                            //团体报名
                            showToast("团体报名成功");
                            //通知更新参与人数
                            MsgEvent msgEvent = new MsgEvent(RxConstantH.RX_MSG_GROUP_SIGN_MATCH_SUCCESS, selectedUsers.size(),matchID);
                            RxBus.getInstance().post(msgEvent);
                            finish();
                        }else {
                            showToast("报名成功");
                            //通知更新参与人数
                            MsgEvent msgEvent = new MsgEvent(RxConstantH.RX_MSG_SIGN_UP, 0, matchID);
                            RxBus.getInstance().post(msgEvent);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The winner list is used whenever it is present, whatever the result code; the picker
        // result needs RESULT_OK.
        if (requestCode==setPrizeWinnerCode){
            if (data!=null && data.getSerializableExtra("owners")!=null) {
                List<MatchParticipantBean> ownerList = (List<MatchParticipantBean>) data.getSerializableExtra("owners");
                Log.e("info", "拿到名单返回的数据：" + ownerList.size());
                parseOwnerList(ownerList);
            }
        }else if (requestCode==RequestGetImage && resultCode==RESULT_OK){
            //get the picture select result
            ArrayList<String> imagePaths=data.getStringArrayListExtra("result");
            if (imagePaths !=null && imagePaths.size()>0){
                for (int i=0;i<imagePaths.size();i++){
                    Log.e("info", "照片路径：" + imagePaths.get(i));
                    //将选择到的图片加载到图片添加之前
                    if (matchOtherPictures.size()==9){
                        matchOtherPictures.remove(8);
                    }
                    // Each path goes to the front, so picking X then Y onto [A, B, "-1"] gives [Y,
                    // X, A, B, "-1"].
                    matchOtherPictures.add(0,imagePaths.get(i));
                }
                adapterMatchDetailPicture.setNewData(matchOtherPictures);
                // New local pictures switch the bottom area to a single upload button, with the
                // fee hidden, until the upload chain finishes.
                bottomArea.setVisibility(View.VISIBLE);
                showFeeArea.setVisibility(View.GONE);
                signUp.setVisibility(View.VISIBLE);
                signUp.setText(getResources().getString(R.string.upload_img));
            }else {
                showToast("没有数据");
            }
        }
    }

    private void dismissOrShowApprovalAndAuditFailure(){
        // The pending-approval and audit-failure sections appear only when the logged-in user id
        // equals the creator's user id.
        if (matchDetailBean.getCreator()!=null && TextUtils.equals(MatchPresenter.getInstance().getUserInfo().getUserid(),
                matchDetailBean.getCreator().getUserId())){
            pendingApprovalTitle.setVisibility(View.VISIBLE);
            pendingApproval.setVisibility(View.VISIBLE);
            auditFailureTitle.setVisibility(View.VISIBLE);
            auditFailure.setVisibility(View.VISIBLE);
        }else {
            pendingApprovalTitle.setVisibility(View.GONE);
            pendingApproval.setVisibility(View.GONE);
            auditFailureTitle.setVisibility(View.GONE);
            auditFailure.setVisibility(View.GONE);
        }
    }
}
