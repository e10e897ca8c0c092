/*
 * Renders a contact list that mixes two row kinds: type 0 rows show only a name, and type 1 rows
 * show a name plus a round avatar from the wrapped friend. In selection mode (type field set to
 * 1), contact rows also show a selector whose icon reflects an already-chosen, chosen or unchosen
 * state.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendsBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.ListItemModel;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class ContactsAdapter extends BaseMultiItemQuickAdapter<ListItemModel<FriendsBean>, BaseViewHolder> {
    private Context mContext;
    /**
     * Fixed at construction; only the three-argument constructor changes it from 0.
     */
    private int type = 0;//0：好友列表 1：创建群选择好伴
    public ContactsAdapter(List<ListItemModel<FriendsBean>> data, Context context) {
        super(data);
        mContext = context;
        // View type 0 maps to the top layout and 1 to the contact layout; both constructors
        // register the same pair.
        addItemType(0, R.layout.fragment_contacts_item_top);
        addItemType(1, R.layout.fragment_contacts_item);
    }
    //type 1：创建群选择好伴
    public ContactsAdapter(List<ListItemModel<FriendsBean>> data, Context context, int type) {
        super(data);
        mContext = context;
        this.type = type;
        addItemType(0, R.layout.fragment_contacts_item_top);
        addItemType(1, R.layout.fragment_contacts_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItemModel<FriendsBean> item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_name, item.Name);
                break;
            case 1:
                helper.setText(R.id.tv_name, item.Name);
                GlideManage.intoRound(item.data.getTargetHead(), (ImageView) helper.getView(R.id.img_header));
                // When type is not 1, the selector is not touched and keeps whatever the layout
                // defines.
                if (type == 1) {
                    helper.setVisible(R.id.img_select, true);
                    // The already-selected flag wins over isSelect, so such rows keep the
                    // already-selected icon whatever isSelect holds.
                    if (item.isArlSelect) {
                        helper.setImageResource(R.id.img_select, R.mipmap.ic_group_select_alr);
                    } else {
                        if (item.isSelect) {
                            helper.setImageResource(R.id.img_select, R.mipmap.ic_group_select_yes);
                        } else {
                            helper.setImageResource(R.id.img_select, R.mipmap.ic_group_select_no);
                        }
                    }
                }

                break;
        }
    }
}
