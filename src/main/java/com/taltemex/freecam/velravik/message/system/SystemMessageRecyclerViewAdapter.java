/*
 * Shows system messages in a RecyclerView as a sorted list with one extra footer row at the end,
 * whose "load more" view is shown or hidden. Consecutive messages are grouped by day: a row shows
 * a date header only when its day differs from the row above, and today's date is replaced by a
 * localized label. Share-request messages show agree and reject buttons. Agreeing records the
 * device in a per-account SQLite table, rewrites the message text and reports the choice through
 * the registered listener. setDataSet must run first: until then the adapter has no rows, not even
 * the footer, and insertItemsFromTail does nothing.
 */
package com.taltemex.freecam.velravik.message.system;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lordario.SLog;
import com.taltemex.freecam.datamodel.NewSPData;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.main.MainUIAdapter;
import com.taltemex.freecam.velravik.message.system.model.SystemMessage;
import com.taltemex.freecam.databinding.FooterLoadMoreBinding;
import com.taltemex.freecam.databinding.ItemSystemMessageRecyclerviewBinding;
import com.taltemex.freecam.datamodel.NewSQliteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: the last adapter position is always FOOTER_ITEM and every other position is a
     * message row.
     */
    private static final int NORMAL_ITEM = 0;
    private static final int FOOTER_ITEM = 1;

    /**
     * Controls only the footer's inner view. The footer row itself exists whenever a message list
     * is set.
     */
    private boolean footerVisible;
    private Context context;
    private List<SystemMessage> messages;
    /**
     * Formats a time as "yyyy/MM/dd-HH:mm", so splitting on '-' gives exactly the date part and
     * the time part. getFormatDate and checkToday share this formatter, so their date strings
     * compare equal for the same day.
     */
    private DateFormat formatter;

    private OnHandleSharedDeviceListener mOnHandleSharedDeviceListener;

    /**
     * Reassigned on every agree click, which opens a new helper and writable database each time.
     */
    private SQLiteDatabaseHelper SQLiteHelp;
    private SQLiteDatabase db;

    public SystemMessageRecyclerViewAdapter(Context context) {
        footerVisible = false;
        this.context = context;
        formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == NORMAL_ITEM) {
            ItemSystemMessageRecyclerviewBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_system_message_recyclerview,
                    parent,
                    false);
            holder = new SystemMessageViewHolder(binding);
        } else if (viewType == FOOTER_ITEM) {
            FooterLoadMoreBinding footerbinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.footer_load_more,
                    parent,
                    false);
            holder = new FooterViewHolder(footerbinding);
        }
        return holder;
    }

    /**
     * Keeps the caller's list itself rather than a copy and sorts it in place by SystemMessage's
     * natural order. The footer shows from six messages up, so five messages hide it and six show
     * it.
     */
    public synchronized void setDataSet(@NonNull List<SystemMessage> items) {
        this.messages = items;
        Collections.sort(messages);
        footerVisible = messages.size() >= 6;
        notifyDataSetChanged();
    }

    /**
     * The new batch is sorted on its own and appended after the existing rows; the whole list is
     * not re-sorted.
     */
    public synchronized void insertItemsFromTail(@NonNull List<SystemMessage> items) {
        if (this.messages != null) {
            Collections.sort(items);
            int startPosition = messages.size();
            int itemCount = items.size();
            messages.addAll(items);
            // The new rows are inserted where the footer was, which moves the footer down behind
            // them.
            notifyItemRangeInserted(startPosition, itemCount);
            // A batch of six or more keeps the footer shown; a batch of three hides it.
            setFooterVisible(itemCount >= 6);
        }
    }

    /**
     * Returns {date, time}, for example {"yyyy/MM/dd", "HH:mm"} filled in with the value's fields.
     */
    private String[] getFormatDate(long utc) {
        return formatter.format(new Date(utc)).split("-");
    }

    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
        // The footer sits at getItemCount() - 1, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    /**
     * Returns the localized "today" string when the date part equals the current date in the same
     * format, otherwise the date unchanged.
     */
    private String checkToday(String yyyyMMdd) {
        String today = formatter.format(new Date()).split("-")[0];
        if (today.equals(yyyyMMdd)) {
            return context.getResources().getString(R.string.warn_message_today);
        }
        return yyyyMMdd;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int location = position;
        // Final copy of the bind-time position, so the click listeners can refresh this row.
        final int copyPosition = position;

        if (holder instanceof SystemMessageViewHolder) {
            SystemMessageViewHolder viewHolder = (SystemMessageViewHolder) holder;
            final SystemMessage message = messages.get(position);
            String[] time = getFormatDate(message.getUtcTime());
            // The first row always shows its date. Later rows compare with the previous message,
            // so two messages on the same day at different times show one header. This groups
            // correctly because the list is kept sorted.
            if (location == 0) {
                viewHolder.getBinding().tvDate.setVisibility(View.VISIBLE);
                viewHolder.getBinding().tvDate.setText(checkToday(time[0]));
            } else {
                String[] time1 = getFormatDate(messages.get(location - 1).getUtcTime());
                if (time[0].equals(time1[0])) {
                    viewHolder.getBinding().tvDate.setVisibility(View.GONE);
                } else {
                    viewHolder.getBinding().tvDate.setVisibility(View.VISIBLE);
                    viewHolder.getBinding().tvDate.setText(checkToday(time[0]));
                }
            }


            viewHolder.getBinding().tvTime.setText(time[1]);
            viewHolder.getBinding().tvTitle.setText(message.getTitle());
            viewHolder.getBinding().tvState.setText(message.getState());
            viewHolder.getBinding().tvContent.setText(message.getContent());
            // Click handlers are attached only when a listener is registered. Otherwise they are
            // cleared, so a recycled view does not keep handlers from an earlier message.
            if (message.isShowAgreeReject()) {
                viewHolder.getBinding().tvAgree.setVisibility(View.VISIBLE);
                viewHolder.getBinding().tvReject.setVisibility(View.VISIBLE);
                if (mOnHandleSharedDeviceListener != null) {
                    viewHolder.getBinding().tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hiding the buttons and rebinding afterwards turns the request into a
                            // plain message.
                            message.setShowAgreeReject(false);
                            // The content must have at least three space-separated words. Words 0
                            // and 2 are kept, so "A B C" becomes "<agree> A <shared> C".
                            String[] contents = message.getContent().split(" ");
                            message.setContent(context.getResources().getString(R.string.system_message_i_agree) + " "
                                    + contents[0] + " "
                                    + context.getResources().getString(R.string.system_message_shared) + " "
                                    + contents[2]);
                            MainUIAdapter.mainPosition = -2;

                            // The table name is built from the stored account as "[ID<account>]".
                            SharedPreferences mshared = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                            String UserAccount = mshared.getString("account", "");
                            SQLiteHelp = new SQLiteDatabaseHelper(context, "Camb.db", null, NewSQliteData.SQLVERSION);
                            db = SQLiteHelp.getWritableDatabase();

                            String sql;
                            // Probe the user's table; create it if the query fails
                            try {
                                sql = "select * from [ID" + UserAccount + "]";
                                db.rawQuery(sql, null);
                            } catch (Exception e) {
                                sql = "[" + "ID" + UserAccount + "]";
                                sql = NewSQliteData.CreatNewTable(sql);
                                db.execSQL(sql);
                                SLog.e("创建数据库成功！");
                            }
                            // Records the accepted shared device under word 2 of the message as
                            // its name, as shared and online.
                            ContentValues values = new ContentValues();
                            values.put("name", contents[2]);
                            values.put("cid", message.getDeviceId());
                            values.put("type", NewSPData.shareType_share);
                            values.put("state", NewSPData.onlineType);
                            values.put("bool", 1);
                            values.put("newmsg", "0");
                            values.put("other", "");
                            sql = "[" + "ID" + UserAccount + "]";
                            SLog.e("alias---" + contents[2] + "id---" + message.getDeviceId());
                            db.insert(sql, null, values);
                            SLog.e("插入数据成功！");

                            // Reports the device id, the message id and acceptance, then rebinds
                            // this row so the new text shows without buttons.
                            mOnHandleSharedDeviceListener.onHandleSharedDevice(message.getDeviceId(), message.getId(), true);
                            notifyItemChanged(copyPosition);
                        }
                    });
                    viewHolder.getBinding().tvReject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same text rewrite as agree but with the reject string, and nothing
                            // is written to the database.
                            message.setShowAgreeReject(false);
                            String[] contents = message.getContent().split(" ");
                            message.setContent(context.getResources().getString(R.string.system_message_i_reject) + " "
                                    + contents[0] + " "
                                    + context.getResources().getString(R.string.system_message_shared) + " "
                                    + contents[2]);
                            mOnHandleSharedDeviceListener.onHandleSharedDevice(message.getDeviceId(), message.getId(), false);
                            notifyItemChanged(copyPosition);
                        }
                    });
                } else {
                    // Buttons stay visible but do nothing while no listener is registered.
                    viewHolder.getBinding().tvAgree.setOnClickListener(null);
                    viewHolder.getBinding().tvReject.setOnClickListener(null);
                }
            } else {
                viewHolder.getBinding().tvAgree.setVisibility(View.GONE);
                viewHolder.getBinding().tvReject.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // The footer row is always bound; only its load-more view is hidden.
            viewHolder.getFooterbinding().footerLoadMore.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer. This is 0 while no list is set, so the footer appears
        // only after setDataSet.
        return messages != null ? messages.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares against getItemCount(), so a list of n messages puts the footer at position n.
        return ((position + 1) == getItemCount()) ? FOOTER_ITEM : NORMAL_ITEM;
    }

    /**
     * Receives the device id, the message id and true for agree or false for reject.
     */
    public interface OnHandleSharedDeviceListener {
        void onHandleSharedDevice(String id, String messageId, boolean isAgree);
    }

    public void setOnHandleSharedDeviceListener(OnHandleSharedDeviceListener onHandleSharedDeviceListener) {
        mOnHandleSharedDeviceListener = onHandleSharedDeviceListener;
    }

    static class SystemMessageViewHolder extends RecyclerView.ViewHolder {
        private ItemSystemMessageRecyclerviewBinding binding;

        public SystemMessageViewHolder(ItemSystemMessageRecyclerviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemSystemMessageRecyclerviewBinding getBinding() {
            return binding;
        }
    }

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
