/*
 * Shows a device's warning messages as rows with a time and a title, plus one extra last row that
 * shows or hides a load-more footer. A row shows a date header only when its date differs from the
 * row above, so headers group consecutive same-day messages in the sorted list. setDataSet
 * replaces the list and insertItemsFromTail appends a page. Both treat a batch of fewer than six
 * messages as the end of the data and hide the footer.
 */
package com.taltemex.freecam.velravik.message.device;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.message.device.model.WarningMessage;
import com.taltemex.freecam.databinding.FooterLoadMoreBinding;
import com.taltemex.freecam.databinding.ItemWarningMessageRecyclerviewBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WarningMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * item类型-普通item
     * item类型-分页item
     */
    private static final int NORMAL_ITEM = 0;
    /**
     * View types returned by getItemViewType: the last position is the footer, and every other
     * position is a message row.
     */
    private static final int FOOTER_ITEM = 1;

    /**
     * Shared with the caller: setDataSet keeps the passed list itself and sorts it in place, and
     * insertItemsFromTail appends to it.
     */
    private List<WarningMessage> messages;
    private DeviceMessageContract.OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;//item点击回调接口
    private Context context;
    private LayoutInflater inflater;
    /**
     * The pattern gives "yyyy/MM/dd-HH:mm"; the date half uses slashes, so splitting on the dash
     * puts the date at [0] and the clock time at [1].
     */
    private DateFormat formatter;

    private boolean footerVisible = false;//是否可见

    public WarningMessageRecyclerViewAdapter(Context context) {
        // checkToday later reads the today string through this application context.
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(context);
        this.formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == NORMAL_ITEM) {
            ItemWarningMessageRecyclerviewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_warning_message_recyclerview, parent, false);
            holder = new WarningMessageViewHolder(binding);
        } else if(viewType == FOOTER_ITEM){
            FooterLoadMoreBinding footerbinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_load_more, parent, false);
            holder = new FooterViewHolder(footerbinding);
        }
        return holder;
    }

    public void setOnRecyclerViewItemClickListener(DeviceMessageContract.OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    //设置数据集
    public synchronized void setDataSet(final @NonNull List<WarningMessage> items) {
        this.messages = items;
        Collections.sort(messages);
        // For example, a list of 5 hides the footer and a list of 6 shows it.
        this.footerVisible = this.messages.size() >= 6;//加载不够6条视为全部已加载，不显示footer_load_more
        notifyDataSetChanged();
    }

    /*加载分页数据（尾插）*/
    public synchronized void insertItemsFromTail(final @NonNull List<WarningMessage> items) {
        // Does nothing until setDataSet has supplied a list.
        if (messages != null) {
            // Only the new page is sorted; existing rows keep their order and the page goes after
            // them.
            Collections.sort(items);
            // Example: with 10 rows the footer sits at position 10. Appending 4 fills positions 10
            // to 13 and moves the footer to 14, and since 4 is under six the footer is hidden.
            int start = messages.size();//尾插开始位置
            int count = items.size();//插入数量
            messages.addAll(items);//添加到数据集
            // The new rows are inserted at the old footer position, which moves the footer down
            // behind them.
            notifyItemRangeInserted(start, count);//通知插入范围改变
            setFooterVisible(count >= 6);//加载不够6条视为全部加载完毕
        }
    }

    //返回日期格式化
    private String[] getFormatDate(long warnMsgUTC) {
        Date d = new Date(warnMsgUTC);
        return formatter.format(d).split("-");
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        // The footer is the last position, getItemCount() - 1, so only that row is rebound with
        // the new flag.
        notifyItemChanged(getItemCount() - 1);//刷新footer
    }

    /*判断日期今天*/
    private String checkToday(String yyyyMMdd) {
        // Today is formatted with the same pattern, so its date half compares directly with the
        // row's date half.
        String today = formatter.format(new Date());
        String[] splt = today.split("-");//splt[0]=yyyy/MM/dd,splt[1]=HH:mm
        String date = splt[0];

        if (date.equals(yyyyMMdd)) {//如果日期是今天
            // A date that matches today is shown as the localized today string instead of the
            // numeric date.
            yyyyMMdd = context.getResources().getString(R.string.warn_message_today);
        }

        return yyyyMMdd;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int location = position;
        if (holder instanceof WarningMessageViewHolder) {
            final WarningMessageViewHolder itemHolder = (WarningMessageViewHolder) holder;
            final WarningMessage message = messages.get(position);
            String[] time = getFormatDate(message.getUtcTime());

            // The first row always gets a date header.
            if (location == 0) {//第一个
                itemHolder.getBinding().tvSdDate.setVisibility(View.VISIBLE);
                itemHolder.getBinding().tvSdDate.setText(checkToday(time[0]));
            } else {//不是第一个
                WarningMessage previousMsg = messages.get(location - 1);
                String[] previousTime = getFormatDate(previousMsg.getUtcTime());

                if (time[0].equals(previousTime[0])) {//跟前一条消息判断年月日，相同则不显示
                    itemHolder.getBinding().tvSdDate.setVisibility(View.GONE);
                } else {
                    itemHolder.getBinding().tvSdDate.setVisibility(View.VISIBLE);
                    itemHolder.getBinding().tvSdDate.setText(checkToday(time[0]));
                }
            }

            itemHolder.getBinding().tvItemTime.setText(time[1]);
            itemHolder.getBinding().tvItemMsgTitle.setText(message.getMsgTitle());
            // The listener is read at click time, so one set after binding still receives clicks;
            // the message passed is the one captured for this row.
            itemHolder.getBinding().rlItemBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewItemClickListener != null) {
                        onRecyclerViewItemClickListener.onItemClick(v, message);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // setFooterVisible triggers this rebind, which applies the current flag to the footer.
            footerHolder.getFooterbinding().footerLoadMore.setVisibility(footerVisible ? View.VISIBLE : View.GONE);//显示或隐藏底部加载更多
        }
    }

    @Override
    public int getItemCount() {
        // Before any data set the count is 0, so not even the footer row exists.
        return messages != null ? messages.size() + 1 : 0;//+1是给加载更多分页footer加载的
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? FOOTER_ITEM : NORMAL_ITEM;//判断是否是footer
    }

    public static final class WarningMessageViewHolder extends RecyclerView.ViewHolder {
        private ItemWarningMessageRecyclerviewBinding binding;

        public WarningMessageViewHolder(ItemWarningMessageRecyclerviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemWarningMessageRecyclerviewBinding getBinding() {
            return binding;
        }

    }

    //加载更多footer
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        private FooterLoadMoreBinding footerbinding;

        public FooterViewHolder(FooterLoadMoreBinding footerbinding) {
            super(footerbinding.getRoot());
            this.footerbinding = footerbinding;
        }

        public FooterLoadMoreBinding getFooterbinding() {
            return footerbinding;
        }
    }
}
