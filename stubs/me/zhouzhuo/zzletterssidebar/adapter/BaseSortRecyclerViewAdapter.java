// Stand-in for the ZzLetterSideBar library's adapter.BaseSortRecyclerViewAdapter (not served
// here): a RecyclerView adapter over a letter-sorted list of SortModel rows, with an optional
// header (view type 0) and footer row. Each row's letter comes from its sort letters, or else from
// the first character of its @Letter(isSortField = true) field; anything but A-Z sorts as "#",
// last. The list given is sorted in place, on creation and on every notifyDataSetChanged.
package me.zhouzhuo.zzletterssidebar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.zhouzhuo.zzletterssidebar.anotation.Letter;
import me.zhouzhuo.zzletterssidebar.entity.SortModel;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseRecyclerViewHolder;

public abstract class BaseSortRecyclerViewAdapter<T extends SortModel, VH extends BaseRecyclerViewHolder>
        extends RecyclerView.Adapter<VH> {

    public interface OnRecyclerViewClickListener {
        /** position is the index of the row in the data list. */
        void onClick(View view, int position);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    protected List<T> mDatas;
    private OnRecyclerViewClickListener clickListener;

    public BaseSortRecyclerViewAdapter(Context context, List<T> datas) {
        this.mDatas = datas;
        sortData();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                sortData();
            }
        });
    }

    public abstract int getItemLayoutId();

    /** 0 means no header row. */
    public abstract int getHeaderLayoutId();

    /** 0 means no footer row. */
    public abstract int getFooterLayoutId();

    public abstract VH getViewHolder(View view, int viewType);

    public int getHeadViewSize() {
        return getHeaderLayoutId() != 0 ? 1 : 0;
    }

    public int getFootViewSize() {
        return getFooterLayoutId() != 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getHeadViewSize() + (mDatas == null ? 0 : mDatas.size()) + getFootViewSize();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadViewSize()) {
            return TYPE_HEADER;
        }
        if (position >= getItemCount() - getFootViewSize()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == TYPE_HEADER) {
            layoutId = getHeaderLayoutId();
        } else if (viewType == TYPE_FOOTER) {
            layoutId = getFooterLayoutId();
        } else {
            layoutId = getItemLayoutId();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return getViewHolder(view, viewType);
    }

    public void setRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        this.clickListener = listener;
    }

    /** Shows the row's letter on the first row of each letter and hides it on the others. */
    public void initLetter(VH holder, int dataPos) {
        if (holder.tvLetter == null) {
            return;
        }
        String letter = letterOf(mDatas.get(dataPos));
        if (dataPos == 0 || !letter.equals(letterOf(mDatas.get(dataPos - 1)))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
    }

    public void initClickListener(VH holder, final int dataPos) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v, dataPos);
                }
            }
        });
    }

    /** Adapter position of the first row with this letter, or -1 if none has it. */
    public int getPositionForLetter(String letter) {
        if (mDatas == null) {
            return -1;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            if (letterOf(mDatas.get(i)).equals(letter)) {
                return i + getHeadViewSize();
            }
        }
        return -1;
    }

    private void sortData() {
        if (mDatas == null) {
            return;
        }
        for (T item : mDatas) {
            if (item != null && TextUtils.isEmpty(item.getSortLetters())) {
                item.setSortLetters(toLetter(letterFieldValue(item)));
            }
        }
        Collections.sort(mDatas, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                String la = letterOf(a);
                String lb = letterOf(b);
                if (la.equals(lb)) {
                    return 0;
                }
                if ("#".equals(la)) {
                    return 1;
                }
                if ("#".equals(lb)) {
                    return -1;
                }
                return la.compareTo(lb);
            }
        });
    }

    private static String letterOf(SortModel item) {
        return item == null ? "#" : toLetter(item.getSortLetters());
    }

    private static String toLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return "#";
        }
        char c = Character.toUpperCase(text.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private static String letterFieldValue(Object item) {
        for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Letter letter = field.getAnnotation(Letter.class);
                if (letter != null && letter.isSortField()) {
                    try {
                        field.setAccessible(true);
                        Object value = field.get(item);
                        return value == null ? null : value.toString();
                    } catch (IllegalAccessException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
