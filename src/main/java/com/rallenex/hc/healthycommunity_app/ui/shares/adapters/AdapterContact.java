/*
 * Binds each MyContacts entry to a contact row. The nickname goes into the name text, the head
 * image is loaded through GlideManage into the icon, and the checkbox follows the item's selected
 * flag. Taps on the checkbox and on the row area are registered as child clicks, so the owning
 * screen handles selection through the adapter's item-child click listener.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares.adapters;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.shares.MyContacts;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

/**
 * 通讯录的适配器
 *
 */

public class AdapterContact extends BaseQuickAdapter<MyContacts, BaseViewHolder> {

    public AdapterContact(int layoutResId, @Nullable List<MyContacts> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContacts item) {
        helper.setText(R.id.contact_name, item.getNickname());
        ImageView imageView = helper.getView(R.id.contact_icon);
        CheckBox selectBox = helper.getView(R.id.contact_select);
        GlideManage.intoRound(item.getHead(), imageView);
        // Rows are recycled, so the checkbox is set on both branches; otherwise a reused row would
        // keep the previous contact's tick.
        if (item.isSelected()) {
            selectBox.setChecked(true);
        } else {
            selectBox.setChecked(false);
        }
        helper.addOnClickListener(R.id.contact_select);
        helper.addOnClickListener(R.id.contact_area);
    }

}
