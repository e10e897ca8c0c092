// Stand-in for the ZzLetterSideBar library's viewholder.BaseRecyclerViewHolder (not served here).
// The letter view is the app's R.id.tv_letter, looked up by name (the fixed ids of the committed
// me.zhouzhuo.zzletterssidebar.R do not match the app's resources).
package me.zhouzhuo.zzletterssidebar.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /** The row's section letter, or null when the layout has no tv_letter. */
    public TextView tvLetter;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        int id = context.getResources().getIdentifier("tv_letter", "id", context.getPackageName());
        if (id != 0) {
            View view = itemView.findViewById(id);
            if (view instanceof TextView) {
                tvLetter = (TextView) view;
            }
        }
    }
}
