/*
 * Edits the list of prizes while a match is being published. Each row shows a prize's name, winner
 * count and content in edit fields. Watchers on those fields report every change to the callback,
 * tagged with the row's position at the time of the edit. The callback updates the data itself;
 * this adapter only writes the bean into the views. Delete taps are raised as item-child clicks on
 * delete_prize.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.match.beans.PublishMatchBean;
import com.rallenex.hc.healthycommunity_app.ui.match.interfaces.MatchPrizeSetCallBsck;

import java.util.List;

public class AdapterMatchPrize extends BaseQuickAdapter<PublishMatchBean.MatchPrize,BaseViewHolder>{
    /**
     * May be null; edits made while it is null are dropped.
     */
    private MatchPrizeSetCallBsck matchPrizeSetCallBsck;

    public AdapterMatchPrize(int layoutResId, List<PublishMatchBean.MatchPrize> data) {
        super(layoutResId, data);
    }

    public MatchPrizeSetCallBsck getMatchPrizeSetCallBsck() {
        return matchPrizeSetCallBsck;
    }

    public void setMatchPrizeSetCallBsck(MatchPrizeSetCallBsck matchPrizeSetCallBsck) {
        this.matchPrizeSetCallBsck = matchPrizeSetCallBsck;
    }

    @Override
    protected void convert(final BaseViewHolder helper, PublishMatchBean.MatchPrize item) {

        helper.setText(R.id.prize_name,item.getPrizeName());
        // A count of 0 is shown as empty text rather than "0".
        if (item.getNumberOfWinners()==0){
            helper.setText(R.id.person_number,"");
        }else {
            helper.setText(R.id.person_number,""+item.getNumberOfWinners());
        }

        // The text is set before this bind adds its watchers, so writing the bean's values into
        // the fields does not report them back through the watchers added below.
        helper.setText(R.id.prize_content,item.getPrizeContent());

        // Each field is null-checked, so a row layout without it is skipped.
        final EditText prizeName=(EditText)helper.getView(R.id.prize_name);
        if (prizeName!=null){
            prizeName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (matchPrizeSetCallBsck!=null){
                        // helper.getPosition() is read when the edit happens, not when the row is
                        // bound, so the reported index follows the row if items shift.
                        matchPrizeSetCallBsck.editePrizeName(helper.getPosition(),s.toString());
                    }
                }
            });
        }

        final EditText prizeContent=(EditText)helper.getView(R.id.prize_content);
        if (prizeContent!=null){
            prizeContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (matchPrizeSetCallBsck!=null){
                        // Content edits are reported the same way as name edits, with the full
                        // field text each time.
                        matchPrizeSetCallBsck.editePrizeContent(helper.getPosition(),s.toString());
                    }

                }
            });
        }

        final EditText prizeNumber=(EditText)helper.getView(R.id.person_number);
        if (prizeNumber!=null){
            prizeNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (matchPrizeSetCallBsck!=null){
                        String value=s.toString();
                        // Empty text is not reported, so clearing the field leaves the previous
                        // count in the callback's data.
                        if (!TextUtils.isEmpty(value)){
                            // Integer.parseInt throws NumberFormatException for text that is not a
                            // decimal int, for example a value above 2147483647; the input is not
                            // checked here.
                            matchPrizeSetCallBsck.editePrizeNumber(helper.getPosition(),Integer.parseInt(value));
                        }


                    }

                }
            });
        }

        // The delete button is raised as an item-child click; removing the prize is left to the
        // host.
        helper.addOnClickListener(R.id.delete_prize);
    }
}
