/*
 * Form screen for publishing a new match or editing a rejected one before it is sent again. On
 * start it loads the match labels from the server, and only after they arrive does it check the
 * "Reject" intent extra; in edit mode it then fetches the rejected match and fills every field, so
 * the saved tags can be matched against labels that are already loaded. Pictures, labels and
 * prizes sit in lists backed by RecyclerView adapters, and the click handlers and adapter
 * callbacks edit those lists in place. Submitting checks the form, sends the match through
 * OkGoHelp.putRequest, then uploads local pictures one at a time through a callback-driven chain
 * before jumping to MatchUnderReviewActivity. The region picker fills CitySelectDialog through a
 * chain of province, city and area requests.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.match.AreaBean;
import com.rallenex.hc.healthycommunity_app.beans.match.CityBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCreatedBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchLabels;
import com.rallenex.hc.healthycommunity_app.beans.match.ProvinceBean;
import com.rallenex.hc.healthycommunity_app.beans.match.PublishMatchUploadBean;
import com.rallenex.hc.healthycommunity_app.beans.match.RejectedMatchBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterMatchLabels;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterMatchPicture;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterMatchPrize;
import com.rallenex.hc.healthycommunity_app.ui.match.beans.PublishMatchBean;
import com.rallenex.hc.healthycommunity_app.ui.match.interfaces.CityDataOperateCallBack;
import com.rallenex.hc.healthycommunity_app.ui.match.interfaces.MatchPrizeSetCallBsck;
import com.rallenex.hc.healthycommunity_app.ui.match.presenters.MatchPresenter;
import com.rallenex.hc.healthycommunity_app.ui.match.util.MatchImageUtil;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.DateUtils;
import com.rallenex.hc.healthycommunity_app.utils.DialogHelper;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.CitySelectDialog;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.YearMonthDaySelectDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class PublishMatchActivity extends BaseActivity {
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.input_match_title)
    EditText inputMatchTitle;
    @BindView(R.id.match_pictures)
    RecyclerView matchPictures;
    @BindView(R.id.match_labels)
    RecyclerView matchLabels;
    @BindView(R.id.match_start_time)
    TextView matchStartTime;
    @BindView(R.id.match_end_time)
    TextView matchEndTime;
    @BindView(R.id.match_entry_start_time)
    TextView matchEntryStartTime;
    @BindView(R.id.match_entry_end_time)
    TextView matchEntryEndTime;
    @BindView(R.id.entry_price)
    EditText entryPrice;
    @BindView(R.id.total_person_number)
    EditText totalPersonNumber;
    @BindView(R.id.man_number)
    EditText manNumber;
    @BindView(R.id.woman_number)
    EditText womanNumber;
    @BindView(R.id.add_match_prize)
    LinearLayout addMatchPrize;
    @BindView(R.id.prize_list)
    RecyclerView prizeList;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.match_address)
    EditText matchAddress;
    @BindView(R.id.match_introduction)
    TextView matchIntroduction;
    @BindView(R.id.introduction_to_the_competition)
    EditText introductionToTheCompetition;
    @BindView(R.id.agree_agreement)
    CheckBox agreeAgreement;
    @BindView(R.id.agreement_text)
    TextView agreementText;
    @BindView(R.id.create_match_btn)
    Button createMatchBtn;
    @BindView(R.id.agree_area)
    LinearLayout agreeArea;
    @BindView(R.id.reject_title_area)
    LinearLayout rejectTitleArea;
    @BindView(R.id.reject_reason)
    TextView rejectReason;
    @BindView(R.id.start_time_icon)
    ImageView startTimeIcon;
    @BindView(R.id.start_entry_time_icon)
    ImageView startEntryTimeIcon;
    @BindView(R.id.end_time_icon)
    ImageView endTimeIcon;
    @BindView(R.id.end_entry_time_icon)
    ImageView endEntryTimeIcon;

    /**
     * Pictures shown in the grid, at most nine items. An ImageItem with an empty path is the
     * add-picture placeholder, and the item at index 0 is uploaded as the cover. The picture
     * adapter is handed this same list instance, so changes here appear once the adapter is
     * notified or given the list again.
     */
    private List<ImageItem> allSelectedMatchPics = new ArrayList<>();
    private AdapterMatchLabels adapterMatchLabels;
    private AdapterMatchPrize adapterMatchPrize;
    /**
     * Prizes edited in the prize list. The adapter callbacks write each edit back into the entry
     * at its row position, and submission reads names, winner counts and contents from here.
     */
    private List<PublishMatchBean.MatchPrize> matchPrizeList = new ArrayList<>();
    /**
     * Index of the next picture the upload chain will inspect. It is reset to 0 before each chain
     * and advanced before each upload starts, so the success callback resumes at the following
     * item.
     */
    private int pictureUploadIndex = 0;
    /**
     * Labels loaded from the server. Each entry carries its own selected flag, which tapping
     * toggles, edit mode sets from saved tags, and submission turns into tags.
     */
    private List<MatchLabels> matchLabelsList = new ArrayList<>();
    //上传服务器之后的，比赛id
    private String matchId;
    /**
     * Parent id sent with the first, province-level request of the region chain.
     */
    private String countryId = "86100000";
    //比赛的地区设置
    private PublishMatchUploadBean.LocationBean matchLocationBean;
    //请求省市区数据
    private Map<String, ProvinceBean> provinceBeanList = new HashMap<>();
    /**
     * Province names in server order, kept beside the map keyed by name. A repeated name
     * overwrites its map entry but still appears twice in this list.
     */
    private List<String> provinceNameList = new ArrayList<>();

    /**
     * Cities of the province loaded most recently, keyed by name. When a city is picked, the
     * dialog callback looks it up here to request that city's areas.
     */
    private Map<String, CityBean> citiesOfProvince = new HashMap<>();
    private List<String> cityNameList = new ArrayList<>();

    /**
     * Areas of the city loaded most recently, keyed by name. They are handed to the dialog for the
     * final choice.
     */
    private Map<String, AreaBean> areasOfCity = new HashMap<>();
    private List<String> areaNameList = new ArrayList<>();
    //城市选择弹窗
    private CitySelectDialog citySelectDialog;

    //是否是发布比赛,还是修改比赛信息，默认是发布比赛
    private boolean isPublishMatch = true;
    //从服务器删除比赛图片的时候，要删除的图片的index
    private int deletePicIndex = 0;
    //从服务器删除的比赛图片名字
    private String deletePicName = "";
    //从服务器删除的封面图片的名字
    private String coverImageName = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_match;
    }

    /**
     * Only the labels request is started here. Edit-mode setup waits for that request's response;
     * see getMatchLabels.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // In edit mode changeIsChangeMatch later replaces this title with the change-match string.
        middleTitle.setText("发布比赛");
        initPictureGride();
        initMatchLabelsAdapter();
        initMatchPrize();
        getMatchLabels();
    }

    /**
     * 修改审核失败的比赛
     */
    private void changeIsChangeMatch() {
        Intent intent = getIntent();
        // The "Reject" extra carries the id of the rejected match, and its presence alone switches
        // the screen into edit mode. That mode changes the date format, skips the agreement check,
        // sends the id, routes server pictures through a delete request, and changes the success
        // toast.
        if (intent.getStringExtra("Reject") != null) {
            isPublishMatch = false;
            rejectTitleArea.setVisibility(View.VISIBLE);
            // INVISIBLE hides the agreement row but keeps its space in the layout. The submit
            // handler skips the agreement check in this mode to match.
            agreeArea.setVisibility(View.INVISIBLE);
            String rejectedMatchId = intent.getStringExtra("Reject");
            middleTitle.setText(getResources().getString(R.string.change_match));
            //请求服务器，查询当前比赛详情，封装好数据，初始化到添加比赛界面
            Map<String, Object> map = new HashMap<>();
            map.put("gameId", rejectedMatchId);
            // The detail request shows a loading text. A success response is parsed into
            // RejectedMatchBean and drives the whole form fill. A failure shows the get-data-fail
            // toast and leaves the form empty while the screen stays in edit mode.
            MatchPresenter.getInstance().getMatchDetail(this, true, map, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                @Override
                public void onSuccess(String response) {
                    Log.e("info", "查询到审核失败的比赛详情：" + response);
                    RejectedMatchBean rejectedMatchBean = GsonUtil.GsonToBean(response, RejectedMatchBean.class);
                    parseAndShowRejectedMatch(rejectedMatchBean);
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    showToast(getResources().getString(R.string.get_data_fail));
                }
            });
        } else {
            //发布比赛
            isPublishMatch = true;
            rejectTitleArea.setVisibility(View.GONE);
        }
    }

    /**
     * 解析从服务器获取的被拒绝的比赛数据，展示数据到界面，并实例化需要的数据，方便修改比赛的时候提交数据
     *
     * @param rejectedMatchBean
     */
    private void parseAndShowRejectedMatch(RejectedMatchBean rejectedMatchBean) {
        //比赛id
        matchId = rejectedMatchBean.getId();
        //比赛标题
        inputMatchTitle.setText(rejectedMatchBean.getTitle());
        //拒绝理由
        rejectReason.setText(rejectedMatchBean.getApproveInformation());
        //比赛开始时间
        matchStartTime.setText(rejectedMatchBean.getStartTime().substring(0, rejectedMatchBean.getStartTime().length() - 3));
        //比赛结束时间
        matchEndTime.setText(rejectedMatchBean.getFinishTime().substring(0, rejectedMatchBean.getFinishTime().length() - 3));
        //报名开始时间
        matchEntryStartTime.setText(rejectedMatchBean.getApplyStartTime().substring(0, rejectedMatchBean.getApplyStartTime().length() - 3));
        //报名结束时间
        matchEntryEndTime.setText(rejectedMatchBean.getApplyStopTime().substring(0, rejectedMatchBean.getApplyStopTime().length() - 3));
        //报名费
        entryPrice.setText(rejectedMatchBean.getFee());
        //比赛人数限制
        if (rejectedMatchBean.getParticipantLimit().getMaleLimit() > 100000) {
            // A male limit above 100000 is shown as an empty field, and the female limit below is
            // handled the same way. At submission an empty or "0" field is sent as an empty limit
            // for that sex.
            manNumber.setText("");
        } else {
            manNumber.setText("" + rejectedMatchBean.getParticipantLimit().getMaleLimit());
        }
        if (rejectedMatchBean.getParticipantLimit().getFemaleLimit() > 100000) {
            womanNumber.setText("");
        } else {
            womanNumber.setText("" + rejectedMatchBean.getParticipantLimit().getFemaleLimit());
        }
        // The total limit is shown exactly as received, with no cutoff like the one applied to the
        // per-sex limits.
        totalPersonNumber.setText("" + rejectedMatchBean.getParticipantLimit().getTotalLimit());
        // The location bean is built from the server data only when none exists yet, so the match
        // can be resubmitted without reopening the region picker. Province and area ids are
        // narrowed from long to int, while the city id is kept as a string. On submit the detailed
        // address is overwritten from the address field.
        if (matchLocationBean == null) {
            matchLocationBean = new PublishMatchUploadBean.LocationBean();
            matchLocationBean.setProvinceId(new Long(rejectedMatchBean.getLocation().getProvinceId()).intValue());
            matchLocationBean.setProvinceName(rejectedMatchBean.getLocation().getProvinceName());
            matchLocationBean.setCityId("" + rejectedMatchBean.getLocation().getCityId());
            matchLocationBean.setCityName(rejectedMatchBean.getLocation().getCityName());
            matchLocationBean.setAreaId(new Long(rejectedMatchBean.getLocation().getAreaId()).intValue());
            matchLocationBean.setAreaName(rejectedMatchBean.getLocation().getAreaName());
            matchLocationBean.setDetailedLocation(rejectedMatchBean.getLocation().getDetailedLocation());
        }
        //比赛举办地区
        String provinceName = rejectedMatchBean.getLocation().getProvinceName();
        String cityName = rejectedMatchBean.getLocation().getCityName();
        // When the city name already contains the province name, the province is left out of the
        // label. For province "A", city "A City" and area "B" the text is "A CityB"; otherwise
        // province, city and area are joined in that order.
        if (cityName.contains(provinceName)) {
            place.setText(cityName + rejectedMatchBean.getLocation().getAreaName());
        } else {
            place.setText(provinceName + cityName + rejectedMatchBean.getLocation().getAreaName());
        }
        //比赛地址
        matchAddress.setText(rejectedMatchBean.getLocation().getDetailedLocation());
        //比赛介绍
        introductionToTheCompetition.setText(rejectedMatchBean.getDetails());
        //比赛奖项
        List<RejectedMatchBean.AwardsBean> awardsBeans = rejectedMatchBean.getAwards();
        // Server awards replace the prize list only when there is at least one. Otherwise the
        // single blank prize added at start stays. Each winnerLimit is cast to int.
        if (awardsBeans != null && awardsBeans.size() > 0) {
            matchPrizeList.clear();
            for (int i = 0; i < awardsBeans.size(); i++) {
                PublishMatchBean.MatchPrize matchPrize = new PublishMatchBean.MatchPrize();
                matchPrize.setNumberOfWinners((int) awardsBeans.get(i).getWinnerLimit());
                matchPrize.setPrizeContent(awardsBeans.get(i).getDetails());
                matchPrize.setPrizeName(awardsBeans.get(i).getTitle());
                matchPrizeList.add(matchPrize);
            }
            // The adapter already exists from initView, so this call only hands it the refilled
            // list through setNewData.
            initMatchPrize();
        }
        //比赛图片和封面
        if (rejectedMatchBean.getImages() != null) {
            // The cover is added first so the upload chain's index-0 rule treats it as the cover.
            // When no regular cover name is present, the blocked cover name is used instead.
            allSelectedMatchPics.clear();
            ImageItem imageItem = new ImageItem();
            String coverImageName;
            if (TextUtils.isEmpty(rejectedMatchBean.getImages().getCover())) {
                coverImageName = rejectedMatchBean.getImages().getBlockedCover();
            } else {
                coverImageName = rejectedMatchBean.getImages().getCover();
            }
            if (coverImageName != null) {
                // Server pictures are stored as paths built by MatchImageUtil from the match id
                // and the file name. Paths starting with "http" are skipped by the upload chain,
                // and in edit mode they are deleted through the server.
                imageItem.path = MatchImageUtil.constructImageHolePath(rejectedMatchBean.getId() + "/" + coverImageName);
                allSelectedMatchPics.add(imageItem);
                // The field is read again from getCover(), so it holds only the regular cover
                // name. deletePicFromServer compares file names against it to flag a cover
                // deletion.
                this.coverImageName = rejectedMatchBean.getImages().getCover();
            }
            //比赛图片
            List<String> imageNames = rejectedMatchBean.getImages().getImages();
            if (imageNames != null && imageNames.size() > 0) {
                for (int i = 0; i < imageNames.size(); i++) {
                    ImageItem imageItem1 = new ImageItem();
                    imageItem1.path = MatchImageUtil.constructImageHolePath(rejectedMatchBean.getId() + "/" + imageNames.get(i));
                    allSelectedMatchPics.add(imageItem1);
                }
            }
            // Blocked images are appended after the regular ones, so they still show in the grid
            // and can be deleted.
            if (rejectedMatchBean.getImages().getBlockedImages() != null && rejectedMatchBean.getImages().getBlockedImages().size() > 0) {
                List<String> errorImages = rejectedMatchBean.getImages().getBlockedImages();
                for (int i = 0; i < errorImages.size(); i++) {
                    ImageItem imageItem1 = new ImageItem();
                    imageItem1.path = MatchImageUtil.constructImageHolePath(rejectedMatchBean.getId() + "/" + errorImages.get(i));
                    allSelectedMatchPics.add(imageItem1);
                }
            }
            //如果最多只能加载8张图片，则加一个占位符
            if (allSelectedMatchPics.size() < 9) {
                ImageItem imageItem1 = new ImageItem();
                allSelectedMatchPics.add(imageItem1);
            }
            //添加完成之后刷新数据
            initPictureGride();
        }
        //比赛Label
        if (rejectedMatchBean.getTags() != null && rejectedMatchBean.getTags().size() > 0) {
            // Each saved tag key is matched against the loaded labels, and keys with no matching
            // label are ignored. This needs matchLabelsList to be filled already, which
            // getMatchLabels ensures by calling changeIsChangeMatch only after loading.
            for (int i = 0; i < rejectedMatchBean.getTags().size(); i++) {
                for (int j = 0; j < matchLabelsList.size(); j++) {
                    if (TextUtils.equals(matchLabelsList.get(j).getKey(), rejectedMatchBean.getTags().get(i).getKey())) {
                        matchLabelsList.get(j).setSelected(true);
                    }
                }
            }
            initMatchLabelsAdapter();
        }
    }

    /**
     * 初始化比赛照片
     */
    private void initPictureGride() {
        //默认加载发布比赛图片的背景
        if (allSelectedMatchPics.size() == 0) {
            ImageItem imageItem = new ImageItem();
            allSelectedMatchPics.add(imageItem);
        }
        // The adapter, layout manager, decoration and listener are set up once. Later calls only
        // pass the list again, so the listener is not registered twice.
        if (adapterMatchPicture == null) {
            adapterMatchPicture = new AdapterMatchPicture(R.layout.adapter_match_pic, allSelectedMatchPics);
            //每行3张图片
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            matchPictures.setLayoutManager(gridLayoutManager);
            matchPictures.addItemDecoration(new RecyclerViewDecoration(5, 5, 5, 5));
            matchPictures.setAdapter(adapterMatchPicture);
            adapterMatchPicture.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.delete_match_piv:
                            Log.e("info", "删除照片");
                            // The tapped position is kept in a field because the server deletion
                            // finishes asynchronously, and its success callback removes the item
                            // at this index.
                            deletePicIndex = position;
                            String imagePath = allSelectedMatchPics.get(position).path;
                            //如果是发布比赛的状态则可以随便删除图片
                            if (isPublishMatch) {
                                refreshAfterDelete(position);
                                //如果是修改比赛状态下
                            } else {
                                // In edit mode only paths starting with "http" need a server call.
                                // The file name sent is the last "/"-separated segment, so
                                // ".../42/pic.jpg" gives "pic.jpg". Local picks are removed
                                // directly.
                                if (imagePath.startsWith("http")) {
                                    //需要从服务器删除
                                    String[] piaName = imagePath.split("/");
                                    if (piaName.length > 1) {
                                        // The grid item is removed only after the server confirms,
                                        // inside the success callback of deletePicFromServer.
                                        // Cancelling the dialog changes nothing.
                                        DialogHelper.getTwoButtonDialog(PublishMatchActivity.this, "提示", "确认删除当前图片？", "取消", "确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //什么都不做
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //需要从服务器删除
                                                deletePicName = piaName[piaName.length - 1];
                                                deletePicFromServer(matchId, deletePicName);
                                            }
                                        });
                                    } else {
                                        //不需要从服务器删除
                                        refreshAfterDelete(position);
                                    }
                                } else {
                                    //不需要从服务器删除
                                    refreshAfterDelete(position);
                                }
                            }
                            break;
                        case R.id.match_pic:
                            Log.e("info", "选择照片");
                            // Number of pictures the picker may still return, with the placeholder
                            // counted as a free slot. With three pictures plus the placeholder the
                            // size is 4, so 9 - 4 + 1 = 6, which would fill the grid to nine.
                            int restImageNumber = 9 - allSelectedMatchPics.size() + 1;
                            // The picker result comes back in onActivityResult under
                            // RequestImageCode.
                            MatchImageUtil.startSelectPic(PublishMatchActivity.this, restImageNumber, RequestImageCode);
                            break;
                    }
                }
            });
        } else {
            adapterMatchPicture.setNewData(allSelectedMatchPics);
        }
    }

    /**
     * Removes the item at position and keeps an add tile when room opens up. At size nine the list
     * is either nine pictures, in which case a placeholder is appended after the removal, or eight
     * pictures plus a placeholder, in which case the removal alone leaves room. The placeholder
     * scan runs before the removal.
     */
    private void refreshAfterDelete(int position) {
        //如果图片数量是9个
        if (allSelectedMatchPics.size() == 9) {
            //加一个占位符,如果没有占位符，则需要增加一个占位符
            boolean haveHolder = false;
            for (int j = 0; j < allSelectedMatchPics.size(); j++) {
                if (TextUtils.isEmpty(allSelectedMatchPics.get(j).path)) {
                    haveHolder = true;
                    break;
                }
            }
            //如果最后一个item不是占位符
            allSelectedMatchPics.remove(position);
            if (!haveHolder) {
                allSelectedMatchPics.add(allSelectedMatchPics.size(), new ImageItem());
            }
            adapterMatchPicture.notifyDataSetChanged();
        } else {
            //如果少于9个，则需要外部加一个占位符
            allSelectedMatchPics.remove(position);
            // Below nine items, only a list that has become empty gets a fresh placeholder, so the
            // grid never goes blank.
            if (allSelectedMatchPics.size() == 0) {
                allSelectedMatchPics.add(allSelectedMatchPics.size(), new ImageItem());
            }
            adapterMatchPicture.notifyDataSetChanged();
        }
    }

    /**
     * 初始化比赛奖项
     */
    private void initMatchPrize() {
        // A new form starts with one blank prize, so the user has a row to fill.
        if (matchPrizeList.size() == 0) {
            PublishMatchBean.MatchPrize matchPrize = new PublishMatchBean.MatchPrize();
            matchPrizeList.add(matchPrize);
        }
        if (adapterMatchPrize == null) {
            adapterMatchPrize = new AdapterMatchPrize(R.layout.adapter_match_prize_item, matchPrizeList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            prizeList.setLayoutManager(linearLayoutManager);
            prizeList.addItemDecoration(new RecyclerViewDecoration(0, 10, 0, 0));
            prizeList.setAdapter(adapterMatchPrize);

            // Each edit in a prize row is written into matchPrizeList at that row's position, and
            // submission reads the values from there.
            adapterMatchPrize.setMatchPrizeSetCallBsck(new MatchPrizeSetCallBsck() {
                @Override
                public void editePrizeName(int position, String name) {
                    matchPrizeList.get(position).setPrizeName(name);
                }

                @Override
                public void editePrizeContent(int position, String content) {
                    matchPrizeList.get(position).setPrizeContent(content);
                }

                @Override
                public void editePrizeNumber(int position, int number) {
                    Log.e("info", "设置奖项人数回调：" + number);
                    matchPrizeList.get(position).setNumberOfWinners(number);
                }
            });

            adapterMatchPrize.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.delete_prize:
                            // This removal can leave the list empty. Submission then stops with
                            // the add-prize message.
                            matchPrizeList.remove(position);
                            adapterMatchPrize.notifyItemRemoved(position);
                            break;
                    }
                }
            });
        } else {
            adapterMatchPrize.setNewData(matchPrizeList);
        }
    }

    /**
     * 初始化比赛标签
     */
    private void initMatchLabelsAdapter() {
        // Created once with the shared list. Later calls only refresh it with setNewData, for
        // example after getMatchLabels fills the list or after saved tags are marked.
        if (adapterMatchLabels == null) {
            adapterMatchLabels = new AdapterMatchLabels(R.layout.adapter_match_labels, matchLabelsList);
            //每行3个标签
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            matchLabels.setLayoutManager(gridLayoutManager);
            matchLabels.setAdapter(adapterMatchLabels);
            adapterMatchLabels.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap flips the label's selected flag and redraws only that cell. Any number
                    // of labels may be selected.
                    if (matchLabelsList.get(position).isSelected()) {
                        matchLabelsList.get(position).setSelected(false);
                    } else {
                        matchLabelsList.get(position).setSelected(true);
                    }
                    adapterMatchLabels.notifyItemChanged(position);
                }
            });
        } else {
            adapterMatchLabels.setNewData(matchLabelsList);
        }
    }

    /**
     * Each time field shares a case with its icon, so tapping either opens the same picker.
     */
    @OnClick({R.id.back_btn, R.id.match_start_time, R.id.start_time_icon, R.id.match_end_time, R.id.end_time_icon,
            R.id.match_entry_start_time, R.id.start_entry_time_icon, R.id.match_entry_end_time, R.id.end_entry_time_icon,
            R.id.agree_agreement, R.id.create_match_btn, R.id.add_match_prize, R.id.place, R.id.agreement_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.back_btn:
                finish();
                break;
            //选择比赛开始时间
            case R.id.match_start_time:
            case R.id.start_time_icon:
                // The picker opens at the current time in year-month-day-hour-minute mode. The
                // returned text is shown as it is and is parsed with ":00" appended at submission.
                // Cancelling keeps the previous value.
                DialogHelper.showDateDialog(this, new Date().getTime(), YearMonthDaySelectDialog.TypeYMDHm, new YearMonthDaySelectDialog.DateTimeDialogCallBack() {
                    @Override
                    public void confirm(String dateTime) {
                        matchStartTime.setText(dateTime);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            //选择比赛结束时间
            case R.id.match_end_time:
            case R.id.end_time_icon:
                DialogHelper.showDateDialog(this, new Date().getTime(), YearMonthDaySelectDialog.TypeYMDHm, new YearMonthDaySelectDialog.DateTimeDialogCallBack() {
                    @Override
                    public void confirm(String dateTime) {
                        matchEndTime.setText(dateTime);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            //选择比赛报名开始时间
            case R.id.match_entry_start_time:
            case R.id.start_entry_time_icon:
                DialogHelper.showDateDialog(this, new Date().getTime(), YearMonthDaySelectDialog.TypeYMDHm, new YearMonthDaySelectDialog.DateTimeDialogCallBack() {
                    @Override
                    public void confirm(String dateTime) {
                        matchEntryStartTime.setText(dateTime);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            //选择比赛报名结束时间
            case R.id.match_entry_end_time:
            case R.id.end_entry_time_icon:
                DialogHelper.showDateDialog(this, new Date().getTime(), YearMonthDaySelectDialog.TypeYMDHm, new YearMonthDaySelectDialog.DateTimeDialogCallBack() {
                    @Override
                    public void confirm(String dateTime) {
                        matchEntryEndTime.setText(dateTime);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            //添加比赛奖项
            case R.id.add_match_prize:
                // A blank prize is appended. Its fields stay empty until edited, and submission
                // rejects any blank name, content or winner count.
                PublishMatchBean.MatchPrize matchPrize = new PublishMatchBean.MatchPrize();
                matchPrizeList.add(matchPrize);
                adapterMatchPrize.notifyDataSetChanged();
                break;
            //选择比赛地区
            case R.id.place:
                //获取城市数据
                initProvinceCityAreaData(countryId, 0, true);
                break;
            //同意用户协议
            case R.id.agreement_text:
                DialogHelper.showOnlyNoticeDialog(this, getResources().getString(R.string.statement_content));
                break;
            //创建比赛
            case R.id.create_match_btn:
                //填写比赛名字
                String matchTitle = inputMatchTitle.getText().toString();
                if (TextUtils.isEmpty(matchTitle)) {
                    showToast("请输入比赛名字");
                    return;
                }
                //设置添加至少一张图片
                if (allSelectedMatchPics.size() == 1 && TextUtils.isEmpty(allSelectedMatchPics.get(0).path)) {
                    showToast("请添加至少一张图片");
                    return;
                }
                //选择至少一个比赛标签
                boolean isSelectedLabel = false;
                for (int i = 0; i < matchLabelsList.size(); i++) {
                    if (matchLabelsList.get(i).isSelected()) {
                        isSelectedLabel = true;
                        break;
                    }
                }
                if (!isSelectedLabel) {
                    showToast("请选择比赛所属标签");
                    return;
                }
                //比赛时间设置
                //比赛开始时间
                String startTimeText = matchStartTime.getText().toString();
                if (TextUtils.isEmpty(startTimeText)) {
                    showToast("请输入比赛开始时间");
                    return;
                }
                // 比赛结束时间
                String endTimeText = matchEndTime.getText().toString();
                if (TextUtils.isEmpty(endTimeText)) {
                    showToast("请输入比赛结束时间");
                    return;
                }
                //比赛报名开始时间
                String entryStartTimeText = matchEntryStartTime.getText().toString();
                if (TextUtils.isEmpty(entryStartTimeText)) {
                    showToast("请输入报名开始时间");
                    return;
                }
                //比赛报名结束时间
                String entryEndTimeText = matchEntryEndTime.getText().toString();
                if (TextUtils.isEmpty(entryEndTimeText)) {
                    showToast("请输入报名结束时间");
                    return;
                }
                // In edit mode the times come from the server values with their last three
                // characters cut, so "09:30:00" shows as "09:30"; in publish mode they are the
                // picker text. In both modes ":00" is appended before comparing and sending, and
                // the format chosen here is used for all four comparisons.
                SimpleDateFormat simpleDateFormat;
                if (isPublishMatch) {
                    simpleDateFormat = DateUtils.getInstance().YMDHmFormat;
                } else {
                    simpleDateFormat = DateUtils.getInstance().YMDHmsFormat;
                }
                //比赛开始时间
                String startTime = startTimeText + ":00";
                //比赛结束时间
                String finishTime = endTimeText + ":00";
                //报名开始时间
                String applyStartTime = entryStartTimeText + ":00";
                //报名结束时间
                String applyStopTime = entryEndTimeText + ":00";
                //比较比赛开始结束时间
                boolean isStartTimeLater = DateUtils.getInstance().compareOneIsLaterThanTwo(startTime, finishTime, simpleDateFormat);
                // Four checks run in order, and each rejects the form when DateUtils reports the
                // first time as later than the second. The pairs are match start against finish,
                // registration start against match start, registration stop against match start,
                // then registration start against registration stop.
                if (isStartTimeLater) {
                    showToast("比赛结束时间必须在开始时间之后");
                    return;
                }
                //比较比赛与报名开始时间
                isStartTimeLater = DateUtils.getInstance().compareOneIsLaterThanTwo(applyStartTime, startTime, simpleDateFormat);
                if (isStartTimeLater) {
                    showToast("报名开始时间必须在比赛时间之前");
                    return;
                }
                //比较比赛与报名结束时间
                isStartTimeLater = DateUtils.getInstance().compareOneIsLaterThanTwo(applyStopTime, startTime, simpleDateFormat);
                if (isStartTimeLater) {
                    showToast("报名结束时间必须在比赛时间之前");
                    return;
                }
                //比较报名开始与报名结束时间
                isStartTimeLater = DateUtils.getInstance().compareOneIsLaterThanTwo(applyStartTime, applyStopTime, simpleDateFormat);
                if (isStartTimeLater) {
                    showToast("报名结束时间必须在开始时间之后");
                    return;
                }
                //比赛总人数
                String totalPersonNText = totalPersonNumber.getText().toString();
                // Only the total is required here; the per-sex fields may stay empty.
                if (TextUtils.isEmpty(totalPersonNText)) {
                    showToast("请输入允许参赛的总人数");
                    return;
                }
                //比赛奖项设置
                List<PublishMatchUploadBean.AwardsBean> awardsBeans = new ArrayList<>();
                // Each prize is checked and converted in one pass. The first incomplete prize
                // stops submission, so a partial award list is never sent.
                if (matchPrizeList.size() > 0) {
                    for (int i = 0; i < matchPrizeList.size(); i++) {
                        Log.e("info", "奖项设置的内容：名称：" + matchPrizeList.get(i).getPrizeName() + "--奖项人数：" + matchPrizeList.get(i).getNumberOfWinners() + "--奖项内容：" + matchPrizeList.get(i).getPrizeContent());
                        if (TextUtils.isEmpty(matchPrizeList.get(i).getPrizeName())) {
                            showToast("请输入奖项名称");
                            return;
                        }
                        // A winner count of 0 or -1 counts as not entered.
                        if (matchPrizeList.get(i).getNumberOfWinners() == 0 || matchPrizeList.get(i).getNumberOfWinners() == -1) {
                            showToast("请输入奖项奖励人数");
                            return;
                        }
                        if (TextUtils.isEmpty(matchPrizeList.get(i).getPrizeContent())) {
                            showToast("请输入奖项内容");
                            return;
                        }
                        PublishMatchUploadBean.AwardsBean awardsBean = new PublishMatchUploadBean.AwardsBean();
                        awardsBean.setTitle(matchPrizeList.get(i).getPrizeName());
                        awardsBean.setDetails(matchPrizeList.get(i).getPrizeContent());
                        awardsBean.setWinnerLimit(matchPrizeList.get(i).getNumberOfWinners());
                        awardsBeans.add(awardsBean);
                    }
                } else {
                    showToast("请添加奖项");
                    return;
                }
                //比赛介绍
                String introductionText = introductionToTheCompetition.getText().toString();
                if (TextUtils.isEmpty(introductionText)) {
                    showToast("请输入比赛简介");
                    return;
                }
                //比赛费用
                int price;
                // An empty fee field is sent as 0.
                if (TextUtils.isEmpty(entryPrice.getText().toString())) {
                    price = 0;
                } else {
                    price = Integer.parseInt(entryPrice.getText().toString());
                }
                //比赛男女人数限制
                String manMaxNumber = "";
                // A blank or "0" per-sex field means no limit for that sex and is sent as an empty
                // string.
                if (!TextUtils.isEmpty(manNumber.getText().toString()) && !TextUtils.equals(manNumber.getText().toString(), "0")) {
                    manMaxNumber = manNumber.getText().toString();
                }
                String womanMaxNumber = "";
                if (!TextUtils.isEmpty(womanNumber.getText().toString()) && !TextUtils.equals(womanNumber.getText().toString(), "0")) {
                    womanMaxNumber = womanNumber.getText().toString();
                }
                int totalPersonNumberi = Integer.parseInt(totalPersonNText);

                // When both limits are set they must add up to the total: a total of 10 with 6 men
                // and 4 women passes, while 6 and 5 fails. When only one is set it may not exceed
                // the total. When neither is set, only the total applies.
                if (!TextUtils.isEmpty(manMaxNumber) && !TextUtils.isEmpty(womanMaxNumber)) {
                    if (totalPersonNumberi != Integer.parseInt(manMaxNumber) + Integer.parseInt(womanMaxNumber)) {
                        showToast("设置的男女人数之和必须等于总人数");
                        return;
                    }
                } else if (TextUtils.isEmpty(manMaxNumber) && !TextUtils.isEmpty(womanMaxNumber)) {
                    if (totalPersonNumberi < Integer.parseInt(womanMaxNumber)) {
                        showToast("女性参赛人数超过了总人数");
                        return;
                    }
                } else if (TextUtils.isEmpty(womanMaxNumber) && !TextUtils.isEmpty(manMaxNumber)) {
                    if (totalPersonNumberi < Integer.parseInt(manMaxNumber)) {
                        showToast("男性参赛人数超过了总人数");
                        return;
                    }
                }
                //同意用户协议
                //如果是发布比赛状态下
                if (isPublishMatch) {
                    if (!agreeAgreement.isChecked()) {
                        showToast("请同意示例社区用户协议");
                        return;
                    }
                }
                //比赛地区
                if (matchLocationBean == null) {
                    showToast("请设置比赛地区");
                    return;
                }
                //比赛具体地址
                String detailAddress = matchAddress.getText().toString();
                if (TextUtils.isEmpty(detailAddress)) {
                    showToast("请输入比赛详细地址");
                    return;
                }
                // The typed detailed address replaces whatever the location bean held before.
                matchLocationBean.setDetailedLocation(detailAddress);
                //标签
                List<PublishMatchUploadBean.TagsBean> tagsBeanList = new ArrayList<>();
                // Only selected labels become tags, each keeping the key and value from its server
                // label.
                for (int i = 0; i < matchLabelsList.size(); i++) {
                    if (matchLabelsList.get(i).isSelected()) {
                        PublishMatchUploadBean.TagsBean tagsBean = new PublishMatchUploadBean.TagsBean();
                        tagsBean.setKey(matchLabelsList.get(i).getKey());
                        tagsBean.setValue(matchLabelsList.get(i).getValue());
                        tagsBeanList.add(tagsBean);
                    }
                }
                PublishMatchUploadBean publishMatchUploadBean = new PublishMatchUploadBean();
                publishMatchUploadBean.setTitle(matchTitle);
                publishMatchUploadBean.setStartTime(startTime);
                publishMatchUploadBean.setFinishTime(finishTime);
                publishMatchUploadBean.setApplyStartTime(applyStartTime);
                publishMatchUploadBean.setApplyStopTime(applyStopTime);
                // The id is included only in edit mode, where matchId came from the rejected
                // match. A new publish sends no id.
                if (!isPublishMatch) {
                    publishMatchUploadBean.setId(matchId);
                }

                PublishMatchUploadBean.ParticipantBean participantBean = new PublishMatchUploadBean.ParticipantBean();
                publishMatchUploadBean.setFee("" + price);
                participantBean.setMaleLimit(manMaxNumber);
                participantBean.setFemaleLimit(womanMaxNumber);
                participantBean.setTotalLimit(totalPersonNumberi);
                publishMatchUploadBean.setParticipantLimit(participantBean);
                publishMatchUploadBean.setDetails(introductionText);
                publishMatchUploadBean.setAwards(awardsBeans);
                publishMatchUploadBean.setLocation(matchLocationBean);
                publishMatchUploadBean.setTags(tagsBeanList);
                //上传服务器创建比赛
                showLoading(getResources().getString(R.string.loading_text));
                // The response is parsed into MatchCreatedBean, and its id becomes matchId for the
                // picture uploads that follow.
                OkGoHelp.getInstance().putRequest(this, HttpUrl.publishMatch, publishMatchUploadBean, false, "", new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("info", "发布比赛返回数据：" + response);
                        // An empty body or an unparsable one (a null bean) is treated as a
                        // failure.
                        if (TextUtils.isEmpty(response)) {
                            hideLoading();
                            showToast("创建比赛失败");
                            return;
                        }
                        MatchCreatedBean matchCreatedBean = GsonUtil.GsonToBean(response, MatchCreatedBean.class);
                        if (matchCreatedBean != null) {
                            // The upload chain restarts at index 0 for every submission.
                            pictureUploadIndex = 0;
                            //如果是发布比赛
                            if (isPublishMatch) {
                                // Publish and edit take the id from the response the same way.
                                // They differ only in the success toast and, for edit, the change
                                // notice.
                                matchId = matchCreatedBean.getId();
                                if (allSelectedMatchPics.size() > 0 && !TextUtils.isEmpty(matchId)) {
                                    countUploadMatchPics();
                                } else {
                                    hideLoading();
                                    showToast("创建比赛成功");
                                    AppManager.jumpAndFinish(MatchUnderReviewActivity.class);
                                }
                                //如果是修改比赛
                            } else {
                                matchId = matchCreatedBean.getId();
                                if (allSelectedMatchPics.size() > 0 && !TextUtils.isEmpty(matchId)) {
                                    countUploadMatchPics();
                                } else {
                                    hideLoading();
                                    showToast("修改比赛成功");
                                    //发送修改成功的通知
                                    noticeChangeSuccess();
                                    AppManager.jumpAndFinish(MatchUnderReviewActivity.class);
                                }
                            }
                        } else {
                            hideLoading();
                            showToast("创建比赛失败");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        hideLoading();
                        showToast("发布比赛失败：" + message);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 上传服务器的比赛图片
     */
    private void countUploadMatchPics() {
        // Walks allSelectedMatchPics from pictureUploadIndex, one upload at a time. Placeholder
        // paths and "http" paths are skipped through a direct recursive call, while a local path
        // is uploaded and the next step runs from that upload's success callback. For [cover.jpg,
        // http path, placeholder] it uploads index 0 as the cover, skips 1 and 2, then finishes.
        if (pictureUploadIndex < allSelectedMatchPics.size()) {
            String path = allSelectedMatchPics.get(pictureUploadIndex).path;
            Log.e("info", "图片路径：" + path);
            //如果图片地址为空或者已经是Url，说明已经上传过服务器了，不需要再上传
            if (TextUtils.isEmpty(path) || path.startsWith("http")) {
                pictureUploadIndex++;
                countUploadMatchPics();
            } else {
                //如果是封面图片，则isCoverImage为true
                if (pictureUploadIndex == 0) {
                    // The index is advanced before the request starts, so the success callback
                    // continues with the next item.
                    pictureUploadIndex++;
                    uploadMatchPics(path, matchId, true);
                } else {
                    pictureUploadIndex++;
                    uploadMatchPics(path, matchId, false);
                }
            }
        } else {
            // Reached once every item has been inspected. The screen then jumps to
            // MatchUnderReviewActivity and finishes.
            hideLoading();
            if (isPublishMatch) {
                showToast("创建比赛成功");
            } else {
                showToast("修改比赛成功");
                //发送修改成功的通知
                noticeChangeSuccess();
            }
            AppManager.jumpAndFinish(MatchUnderReviewActivity.class);
        }
    }

    /**
     * Uploads one file together with the match id and the cover flag. Success continues the chain.
     * Failure hides the loading indicator and ends the chain, so the user stays on the form.
     */
    private void uploadMatchPics(String path, String matchId, boolean isCover) {
        File picFile = new File(path);
        OkGoHelp.getInstance().requestUpMatchPic(this, HttpUrl.uploadMatchPic, false, "", picFile, matchId, isCover, new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("info", "上传图片成功");
                countUploadMatchPics();
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                showToast("图片上传失败");
            }
        });
    }

    /**
     * 获取比赛标签
     */
    private void getMatchLabels() {
        // Labels load behind a loading text. Each JSON array element is parsed on its own into
        // MatchLabels and appended to the shared list.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getMatchLabels, true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("info", "获取比赛lables：" + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    MatchLabels matchLabels;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        matchLabels = GsonUtil.GsonToBean(jsonArray.get(i).toString(), MatchLabels.class);
                        matchLabelsList.add(matchLabels);
                    }
                    // The label adapter is refreshed first and edit mode is detected after, so the
                    // saved tags of a rejected match find their labels.
                    initMatchLabelsAdapter();
                    //判断是发布比赛还是修改比赛
                    changeIsChangeMatch();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    /**
     * 初始化省市区数据
     *
     * @param parentId            父节点的id
     * @param requestType         请求的数据的层级：0是省数据请求，1是市数据请求，2是区数据请求
     * @param isShowCityDialog    是否显示城市筛选dailog
     */
    public void initProvinceCityAreaData(String parentId, final int requestType, final boolean isShowCityDialog) {
        // The callback routes by requestType. Level 0 parses provinces and requests cities, level
        // 1 parses cities and requests areas, and level 2 parses areas and opens the picker only
        // when isShowCityDialog is true. Other values are ignored.
        MatchPresenter.getInstance().getProvinceCityAreaData(parentId, this, false, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("info", "获取到的城市数据是：" + response);
                if (requestType == 0) {
                    parseProvinceData(response, isShowCityDialog);
                } else if (requestType == 1) {
                    parseCityData(response, isShowCityDialog);
                } else if (requestType == 2) {
                    parseAreaData(response);
                    if (isShowCityDialog) {
                        showCitySelectDialog();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    /**
     * Rebuilds the province map and name list, then requests the cities of one province so the
     * picker opens with a city column filled. An empty array requests nothing further.
     */
    private void parseProvinceData(String response, boolean isShowCityDialog) {
        try {
            provinceBeanList.clear();
            provinceNameList.clear();
            JSONArray jsonArray = new JSONArray(response);
            String cityId = "";
            if (jsonArray != null && jsonArray.length() > 0) {
                ProvinceBean provinceBean;
                for (int i = 0; i < jsonArray.length(); i++) {
                    provinceBean = GsonUtil.GsonToBean(jsonArray.getString(i), ProvinceBean.class);
                    provinceBeanList.put(provinceBean.getName(), provinceBean);
                    provinceNameList.add(provinceBean.getName());
                    // The province at index 1, the second in the response, is the one whose cities
                    // are fetched first.
                    if (i == 1) {
                        cityId = "" + provinceBean.getId();
                    }
                }
                Log.e("info", "开始获取市区的数据");
                initProvinceCityAreaData(cityId, 1, isShowCityDialog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the city map and list for one province, updates the picker if it is open, then
     * requests the areas of the default city.
     */
    private void parseCityData(String response, boolean isShowCityDialog) {
        try {
            citiesOfProvince.clear();
            cityNameList.clear();
            JSONArray jsonArray = new JSONArray(response);
            String areaId = "";
            if (jsonArray != null && jsonArray.length() > 0) {
                CityBean cityBean;
                for (int i = 0; i < jsonArray.length(); i++) {
                    cityBean = GsonUtil.GsonToBean(jsonArray.getString(i), CityBean.class);
                    citiesOfProvince.put(cityBean.getName(), cityBean);
                    cityNameList.add(cityBean.getName());
                    // The default city is the second one when there are at least two, otherwise
                    // the first: index 0 sets it, and index 1 then overrides it.
                    if (jsonArray.length() > 1 && i == 1) {
                        areaId = "" + cityBean.getId();
                    } else if (i == 0) {
                        areaId = "" + cityBean.getId();
                    }
                }
                // The dialog is updated only while it is showing. During the first chain it does
                // not exist yet and receives the lists when it is created.
                if (citySelectDialog != null && citySelectDialog.isShowing()) {
                    citySelectDialog.setCityData(cityNameList);
                    citySelectDialog.setCitiesOfSelectedProvince(citiesOfProvince);
                }
                Log.e("info", "开始获取区的数据");
                initProvinceCityAreaData(areaId, 2, isShowCityDialog);
            } else {
                //如果市区数据为空，则同步更新界面。
                if (citySelectDialog != null && citySelectDialog.isShowing()) {
                    //市qu的数据
                    cityNameList.clear();
                    // When a province has no cities, an open picker gets one empty entry in the
                    // city and area lists and empty maps. It then shows blank columns instead of
                    // the previous province's data.
                    cityNameList.add("");
                    citiesOfProvince.clear();
                    areaNameList.clear();
                    areaNameList.add("");
                    areasOfCity.clear();
                    citySelectDialog.setCityData(cityNameList);
                    citySelectDialog.setCitiesOfSelectedProvince(citiesOfProvince);
                    citySelectDialog.setAreaData(areaNameList);
                    citySelectDialog.setAreasOfSelectedCity(areasOfCity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the area map and list. An empty response leaves both empty and leaves an open
     * picker unchanged.
     */
    private void parseAreaData(String response) {
        try {
            areasOfCity.clear();
            areaNameList.clear();
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray != null && jsonArray.length() > 0) {
                AreaBean areaBean;
                for (int i = 0; i < jsonArray.length(); i++) {
                    areaBean = GsonUtil.GsonToBean(jsonArray.getString(i), AreaBean.class);
                    areasOfCity.put(areaBean.getName(), areaBean);
                    areaNameList.add(areaBean.getName());
                }
                if (citySelectDialog != null && citySelectDialog.isShowing()) {
                    citySelectDialog.setAreaData(areaNameList);
                    citySelectDialog.setAreasOfSelectedCity(areasOfCity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示地区选择弹窗
     */
    private void showCitySelectDialog() {
        // A new dialog is built each time the picker opens, filled with the lists the chain has
        // just loaded.
        citySelectDialog = new CitySelectDialog(this);
        citySelectDialog.setAllProvinceData(provinceBeanList);
        //省的数据
        citySelectDialog.setShowProvinceList(provinceNameList);
        //当前选择的省份的城市数据
        citySelectDialog.setCitiesOfSelectedProvince(citiesOfProvince);
        //市qu的数据
        citySelectDialog.setShowCityList(cityNameList);
        //当前选择的城市的区数据
        citySelectDialog.setAreasOfSelectedCity(areasOfCity);
        //区qu的数据
        citySelectDialog.setShowAreaList(areaNameList);

        citySelectDialog.setCityDataOperateCallBack(new CityDataOperateCallBack() {
            @Override
            public void proviceSelected(String provinceName) {
                // Picking a province or a city reloads the next level with the dialog flag false,
                // so the responses refresh the open dialog instead of opening another one.
                ProvinceBean provinceBean = provinceBeanList.get(provinceName);
                //为了更新市的数据
                initProvinceCityAreaData("" + provinceBean.getId(), 1, false);
            }

            @Override
            public void citySelected(String cityName) {
                CityBean cityBean = citiesOfProvince.get(cityName);
                //为了更新区的数据
                initProvinceCityAreaData("" + cityBean.getId(), 2, false);
            }

            @Override
            public void areaSelected(String areaName) {

            }

            @Override
            public void finalDataSelected(PublishMatchUploadBean.LocationBean locationBean) {
                // The chosen location becomes the upload location and the place label. The label
                // follows the same province-name rule as in parseAndShowRejectedMatch.
                matchLocationBean = locationBean;
                Log.e("info", "省id：" + matchLocationBean.getProvinceId() + "--市id：" + matchLocationBean.getCityId() + "--区id：" + matchLocationBean.getAreaId());
                //比赛举办地区
                String provinceName = matchLocationBean.getProvinceName();
                String cityName = matchLocationBean.getCityName();
                if (cityName.contains(provinceName)) {
                    place.setText(cityName + matchLocationBean.getAreaName());
                } else {
                    place.setText(provinceName + cityName + matchLocationBean.getAreaName());
                }
            }
        });

        citySelectDialog.show();
        // Clearing the field on dismiss makes later region responses skip the closed dialog.
        citySelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                citySelectDialog = null;
            }
        });
    }

    //从服务器删除比赛图片
    public void deletePicFromServer(String matchId, String fileName) {
        //是否是比赛封面图片
        boolean isCover = TextUtils.equals(fileName, coverImageName);
        // The cover flag is set when the file name equals coverImageName. On success the item at
        // deletePicIndex is removed and an RxBus event is posted for other subscribers.
        OkGoHelp.getInstance().requestDeleteMatchPic(this, HttpUrl.deletePicFromServer, true, getResources().getString(R.string.loading_text), matchId, fileName, isCover, new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("info", "删除成功返回的数据：" + response);
                refreshAfterDelete(deletePicIndex);
                MsgEvent<String> msgEvent = new MsgEvent<>(null);
                msgEvent.setRequest(RxConstantH.RX_MSG_DELETE_PIC_FROM_SEVER);
                RxBus.getInstance().post(msgEvent);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                Log.e("info", "删除失败返回的数据：" + message);
                showToast("删除图片失败");
            }
        });
    }

    ///////////////////////////////////////////图片选择///////////////////////////////////////////
    //选择照片
    private AdapterMatchPicture adapterMatchPicture;
    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    private int RequestImageCode = 10000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or a non-OK result code are ignored.
        if (requestCode == RequestImageCode && resultCode == RESULT_OK) {
            //添加比赛照片和封面
            ArrayList<String> images = data.getStringArrayListExtra("result");
            if (images != null && images.size() > 0) {
                for (int j = 0; j < images.size(); j++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = images.get(j);
                    Log.e("info", "照片路径：" + images.get(j));
                    //最多9项，满了则移除末尾的占位符
                    if (allSelectedMatchPics.size() == 9) {
                        allSelectedMatchPics.remove(8);
                    }
                    allSelectedMatchPics.add(allSelectedMatchPics.size() - 1, imageItem);
                }
                //添加完成之后刷新数据
                adapterMatchPicture.setNewData(allSelectedMatchPics);
            } else {
                showToast("没有数据");
            }
        }
    }

    /**
     * 发送修改成功的通知
     */
    private void noticeChangeSuccess(){
        // Posts the change-success event on RxBus, then closes MatchDetailActivity through
        // AppManager. Both callers run this before this screen jumps away.
        MsgEvent<String> msgEvent = new MsgEvent<>(null);
        msgEvent.setRequest(RxConstantH.Rx_MSG_MATCH_RECHANGE_SUCCESS);
        RxBus.getInstance().post(msgEvent);
        Log.e("info", "发送修改成功的消息");
        //修改成功之后，把MatchDetailActivity给关闭
        AppManager.finishActivity(MatchDetailActivity.class);
    }
}
