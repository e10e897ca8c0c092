// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (2.x API shape), written from the app's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates a row layout per view type and hands each row to convert().
 * It keeps the caller's list instance. An optional header row sits at adapter position 0; an
 * optional empty view is shown as the only row after the header while the list is empty. Click
 * positions handed to listeners are data indexes (header excluded).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x00000111;
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void addData(T data) {
        mData.add(data);
        if (mData.size() == 1) {
            // the empty view row (if any) becomes the first data row
            notifyDataSetChanged();
        } else {
            notifyItemInserted(mData.size() - 1 + getHeaderCount());
        }
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderCount());
        }
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Row appearance animations are not reproduced; rows simply appear. */
    public void openLoadAnimation() {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    private int getHeaderCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // The header and the empty view are counted together here, whereas the 2.x adapter by
        // default hides the header while its empty view shows, unless setHeaderAndEmpty(true) is
        // called.
        return getHeaderCount() + (showsEmptyView() ? 1 : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        return getDefItemViewType(position - headers);
    }

    /** View type of the data row at this data index. */
    protected int getDefItemViewType(int dataIndex) {
        return 0;
    }

    /** Row layout for a data view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            detach(mHeaderLayout);
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == EMPTY_VIEW) {
            detach(mEmptyLayout);
            holder = createBaseViewHolder(mEmptyLayout);
        } else {
            View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
            holder = createBaseViewHolder(view);
            final K h = holder;
            view.setOnClickListener(v -> {
                int position = h.getLayoutPosition() - getHeaderCount();
                if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                    mOnItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        convert(holder, mData.get(position - getHeaderCount()));
    }

    void dispatchChildClick(View view, int layoutPosition) {
        int position = layoutPosition - getHeaderCount();
        if (mOnItemChildClickListener != null && position >= 0 && position < mData.size()) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
