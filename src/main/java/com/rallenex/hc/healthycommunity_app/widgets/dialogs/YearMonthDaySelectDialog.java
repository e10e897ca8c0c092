/*
 * Lets the user pick a date, a time or both on wheel pickers, and returns the choice as a string.
 * The mode in showType and the start time in initDate are read when onCreate runs initPickViews.
 * That method fills the option lists, hides pickers by mode, preselects values parsed from
 * initDate and trims the day list to the chosen month. Each picker's listener writes its value
 * into the initYear…initMinute fields, and year and month changes rebuild the day list through
 * dealDayItemShow. Confirm zero-pads those fields into a string for DateTimeDialogCallBack.confirm
 * and then dismisses.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.utils.DateUtils;
import com.rallenex.hc.healthycommunity_app.widgets.ZmyPikerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YearMonthDaySelectDialog extends Dialog {

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dismiss_btn)
    ImageView dismissBtn;
    @BindView(R.id.year)
    ZmyPikerView year;
    @BindView(R.id.month)
    ZmyPikerView month;
    @BindView(R.id.day)
    ZmyPikerView day;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.hour)
    ZmyPikerView hour;
    @BindView(R.id.minute)
    ZmyPikerView minute;
    /**
     * Option lists backing the pickers, filled once in initPickViews. dealDayItemShow later
     * rebuilds days in place, and after each rebuild it matches the day picker.
     */
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();
    @BindView(R.id.year_text)
    TextView yearText;
    @BindView(R.id.month_text)
    TextView monthText;
    @BindView(R.id.day_text)
    TextView dayText;
    @BindView(R.id.hour_text)
    TextView hourText;
    @BindView(R.id.minute_text)
    TextView minuteText;
    /**
     * Current selection, first parsed from initDate and then overwritten by each picker's
     * listener; onViewClicked reads them when confirm is pressed. In TypeHm mode initSelectItems
     * leaves year, month and day at 0.
     */
    private int initYear, initMonth, initDay, initHour, initMinute;

    /**
     * 初始化的时间
     */
    private long initDate;

    /**
     * 当前日期下的天数
     */
    private String selectedDay;

    /**
     * 展示的模式，默认展示年月日以及时分
     */
    private int showType = 1;

    /**
     * 展示年月日以及时分
     */
    public static int TypeYMDHm = 1;

    /**
     * 展示年月日
     */
    public static int TypeYMD = 2;

    /**
     * 展示时分
     */
    public static int TypeHm = 3;

    public int getShowType() {
        return showType;
    }

    /**
     * Picker visibility follows this value only if it is set before the dialog is first shown,
     * because onCreate reads it once. onViewClicked reads it again, so the confirm output format
     * follows the latest value.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public YearMonthDaySelectDialog(Context context) {
        super(context);
    }

    /**
     * May stay null; both click paths check before calling it.
     */
    private DateTimeDialogCallBack dateTimeDialogCallBack;

    public DateTimeDialogCallBack getDateTimeDialogCallBack() {
        return dateTimeDialogCallBack;
    }

    public void setDateTimeDialogCallBack(DateTimeDialogCallBack dateTimeDialogCallBack) {
        this.dateTimeDialogCallBack = dateTimeDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the views up in the dialog
        // window; initPickViews then relies on those bound fields.
        setContentView(R.layout.dialog_ymd_select);
        ButterKnife.bind(this);
        initPickViews();
    }

    /**
     * 初始化日期控件
     */
    private void initPickViews() {
        // One loop of 60 fills every list: hours 0–23, months 1–12, days 1–59, minutes 0–59 and
        // years 2000–2059. All entries are unpadded decimal strings, so lookups elsewhere must use
        // text like "5", not "05".
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hours.add("" + i);
            }
            if (i != 0) {
                if (i < 13) {
                    months.add("" + i);
                }
                days.add("" + i);
            }
            minutes.add("" + i);
            years.add("" + (i + 2000));
        }
        year.setData(years);
        // A year or month change re-derives the day count and passes the user's last chosen day
        // text, so that day is kept wherever the new month has it.
        year.setOnSelectListener(new ZmyPikerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initYear = Integer.parseInt(text);
                dealDayItemShow(initYear, initMonth, selectedDay);
            }
        });
        month.setData(months);
        month.setOnSelectListener(new ZmyPikerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initMonth = Integer.parseInt(text);
                dealDayItemShow(initYear, initMonth, selectedDay);
            }
        });
        day.setData(days);
        // Only this listener updates selectedDay, so a clamped day (31 shown as 30) does not
        // overwrite the user's 31.
        day.setOnSelectListener(new ZmyPikerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initDay = Integer.parseInt(text);
                selectedDay = text;
            }
        });
        hour.setData(hours);
        // Hour and minute only store the value; they do not affect any other list.
        hour.setOnSelectListener(new ZmyPikerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initHour = Integer.parseInt(text);
            }
        });
        minute.setData(minutes);
        minute.setOnSelectListener(new ZmyPikerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                initMinute = Integer.parseInt(text);
            }
        });
        //初始化默认显示模式
        dealShowType(showType);
        //初始化item默认展示项
        initSelectItems(initDate);
        // Skipped in TypeHm mode, where initYear and initMonth were never parsed and selectedDay
        // is null. Otherwise it cuts the 59-entry day list down to the selected month's length and
        // reselects the day.
        if (showType != TypeHm) {
            dealDayItemShow(initYear, initMonth, selectedDay);
        }
    }

    /**
     * 处理展示的模式
     */
    private void dealShowType(int showType) {
        // Each mode sets the visibility of each picker and its label text as a pair. GONE, unlike
        // INVISIBLE, lets the hidden columns take no space. Any value other than the three
        // constants changes nothing, leaving the layout's own visibility.
        if (showType == TypeYMDHm) {
            year.setVisibility(View.VISIBLE);
            yearText.setVisibility(View.VISIBLE);

            month.setVisibility(View.VISIBLE);
            monthText.setVisibility(View.VISIBLE);

            day.setVisibility(View.VISIBLE);
            dayText.setVisibility(View.VISIBLE);

            hour.setVisibility(View.VISIBLE);
            hourText.setVisibility(View.VISIBLE);

            minute.setVisibility(View.VISIBLE);
            minuteText.setVisibility(View.VISIBLE);
        } else if (showType == TypeYMD) {
            year.setVisibility(View.VISIBLE);
            yearText.setVisibility(View.VISIBLE);

            month.setVisibility(View.VISIBLE);
            monthText.setVisibility(View.VISIBLE);

            day.setVisibility(View.VISIBLE);
            dayText.setVisibility(View.VISIBLE);

            hour.setVisibility(View.GONE);
            hourText.setVisibility(View.GONE);

            minute.setVisibility(View.GONE);
            minuteText.setVisibility(View.GONE);
        } else if (showType == TypeHm) {
            year.setVisibility(View.GONE);
            yearText.setVisibility(View.GONE);

            month.setVisibility(View.GONE);
            monthText.setVisibility(View.GONE);

            day.setVisibility(View.GONE);
            dayText.setVisibility(View.GONE);

            hour.setVisibility(View.VISIBLE);
            hourText.setVisibility(View.VISIBLE);

            minute.setVisibility(View.VISIBLE);
            minuteText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds days as 1..maxDay, where maxDay comes from DateUtils for the given year and month,
     * and pushes the new list into the day picker. It then selects dayText if the list has it, or
     * else the last day. A null dayText is never contained, so it also falls to the last day.
     */
    private void dealDayItemShow(int year, int month, String dayText) {
        int maxDay = DateUtils.getInstance().getDaysByYearMonth(year, month);
        days.clear();
        for (int i = 1; i <= maxDay; i++) {
            days.add("" + i);
        }
        day.setData(days);
        // Both branches set initDay to the shown day; selectedDay is left alone. Going from 31 to
        // February shows 28, and moving on to March shows 31 again.
        if (days.contains(dayText)) {
            day.setSelected(days.indexOf(dayText));
            initDay = Integer.parseInt(dayText);
        } else {
            // Example: with maxDay 30 and dayText "31", index 29 is selected and initDay becomes
            // 30.
            day.setSelected(days.size() - 1);
            initDay = Integer.parseInt(days.get(days.size() - 1));
        }
    }

    private void initSelectItems(long initDate) {
        // A zero initDate means the current time. Only the local parameter is replaced, so the
        // field stays 0.
        if (initDate == 0) {
            initDate = new Date().getTime();
        }
        if (showType == TypeYMDHm) {
            String date = DateUtils.getInstance().getDateFormat(initDate, DateUtils.getInstance().YMDHmFormat);
            // Assumes YMDHmFormat yields date and time separated by one space, with "-" between
            // year, month and day and ":" between hour and minute. Any other shape throws on
            // indexing or parsing.
            String[] spDate = date.split(" ");
            String[] ymdArray = spDate[0].split("-");
            String[] hmArray = spDate[1].split(":");
            // Integer.parseInt drops leading zeros, so "07" becomes 7 and the later indexOf of "7"
            // matches the unpadded list entries. A year outside 2000–2059 has no entry, and
            // indexOf returns -1.
            initYear = Integer.parseInt(ymdArray[0]);
            initMonth = Integer.parseInt(ymdArray[1]);
            initDay = Integer.parseInt(ymdArray[2]);
            initHour = Integer.parseInt(hmArray[0]);
            initMinute = Integer.parseInt(hmArray[1]);
            int yearIndex = years.indexOf(initYear + "");
            int monthIndex = months.indexOf(initMonth + "");
            // days still holds 1–59 at this point, so any day of a month is found; dealDayItemShow
            // shrinks the list afterwards.
            int dayIndex = days.indexOf(initDay + "");
            int hourIndex = hours.indexOf(initHour + "");
            int minuteIndex = minutes.indexOf(initMinute + "");
            // Seeds selectedDay so that the first dealDayItemShow call keeps this day.
            selectedDay = initDay + "";
            year.setSelected(yearIndex);
            month.setSelected(monthIndex);
            day.setSelected(dayIndex);
            hour.setSelected(hourIndex);
            minute.setSelected(minuteIndex);
        } else if (showType == TypeYMD) {
            // Same parse as above without the time part; initHour and initMinute keep their
            // defaults of 0.
            String date = DateUtils.getInstance().getDateFormat(initDate, DateUtils.getInstance().YMDFormat);
            String[] ymdArray = date.split("-");
            initYear = Integer.parseInt(ymdArray[0]);
            initMonth = Integer.parseInt(ymdArray[1]);
            initDay = Integer.parseInt(ymdArray[2]);
            int yearIndex = years.indexOf(initYear + "");
            int monthIndex = months.indexOf(initMonth + "");
            int dayIndex = days.indexOf(initDay + "");
            selectedDay = initDay + "";
            year.setSelected(yearIndex);
            month.setSelected(monthIndex);
            day.setSelected(dayIndex);
        } else if (showType == TypeHm) {
            // Only hour and minute are parsed here, and selectedDay stays null.
            String date = DateUtils.getInstance().getDateFormat(initDate, DateUtils.getInstance().HmFormat);
            String[] hmArray = date.split(":");
            initHour = Integer.parseInt(hmArray[0]);
            initMinute = Integer.parseInt(hmArray[1]);
            int hourIndex = hours.indexOf(initHour + "");
            int minuteIndex = minutes.indexOf(initMinute + "");
            hour.setSelected(hourIndex);
            minute.setSelected(minuteIndex);
        }

    }

    public long getInitDate() {
        return initDate;
    }

    /**
     * A millisecond value, since 0 is replaced by new Date().getTime(). It is read only while
     * onCreate runs, so set it before the dialog is first shown.
     */
    public void setInitDate(long initDate) {
        this.initDate = initDate;
    }

    @OnClick({R.id.dismiss_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dismiss_btn:
                // Dismisses before notifying cancel; the confirm branch below does the reverse and
                // calls back first.
                dismiss();
                if (dateTimeDialogCallBack != null) {
                    dateTimeDialogCallBack.cancel();
                }
                break;
            case R.id.confirm_btn:
                // Stays empty if showType is none of the three modes, and the empty string is
                // still passed to confirm.
                String dateTime = "";
                if (showType == TypeYMDHm) {
                    // Values below 10 get one leading zero, so month 3 gives "03" and minute 5
                    // gives "05". The year is not padded.
                    String monthStr = initMonth + "";
                    monthStr = initMonth < 10 ? "0" + initMonth : monthStr;
                    String dayStr = initDay + "";
                    dayStr = initDay < 10 ? "0" + initDay : dayStr;
                    String hourStr = initHour + "";
                    hourStr = initHour < 10 ? "0" + initHour : hourStr;
                    String minuteStr = initMinute + "";
                    minuteStr = initMinute < 10 ? "0" + initMinute : minuteStr;
                    dateTime = initYear + "-" + monthStr + "-" + dayStr + " " + hourStr + ":" + minuteStr;
                } else if (showType == TypeYMD) {
                    String monthStr = initMonth + "";
                    monthStr = initMonth < 10 ? "0" + initMonth : monthStr;
                    String dayStr = initDay + "";
                    dayStr = initDay < 10 ? "0" + initDay : dayStr;
                    dateTime = initYear + "-" + monthStr + "-" + dayStr;
                } else if (showType == TypeHm) {
                    String hourStr = initHour + "";
                    hourStr = initHour < 10 ? "0" + initHour : hourStr;
                    String minuteStr = initMinute + "";
                    minuteStr = initMinute < 10 ? "0" + initMinute : minuteStr;
                    dateTime = hourStr + ":" + minuteStr;
                }
                if (dateTimeDialogCallBack != null) {
                    dateTimeDialogCallBack.confirm(dateTime);
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the outcome. confirm gets the string built in onViewClicked, shaped by the showType
     * current at that moment.
     */
    public interface DateTimeDialogCallBack {
        /**
         * 取消的回调
         */
        void cancel();

        /**
         * 确认的回调
         *
         * @param dateTime 选择的时间结果
         */
        void confirm(String dateTime);
    }

}
