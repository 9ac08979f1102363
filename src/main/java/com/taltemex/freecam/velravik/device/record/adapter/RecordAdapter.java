package com.taltemex.freecam.velravik.device.record.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.databinding.ItemRecordBinding;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;
import com.taltemex.freecam.util.DateTimeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Lists cloud records; only the first row shows a date header, and each row's logo and title
 * colour come from a per-device table.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemRecordBinding binding;
    List<CloudRecordInfo> cloudRecordInfos;
    Context context;
    OnItemClickListener onItemClickListener;
    private DateFormat formatter;
    RecordViewHolder viewHolder;

    public RecordAdapter(Context context, List<CloudRecordInfo> cloudRecordInfos) {
        this.context = context;
        this.cloudRecordInfos = cloudRecordInfos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_record, parent, false);
        return new RecordViewHolder(binding);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Copied to a final local so the click listener below can capture the position it was
        // bound at.
        final int p = position;
        final CloudRecordInfo cloudRecordInfo = cloudRecordInfos.get(position);
        if (holder instanceof RecordViewHolder) {
            viewHolder = (RecordViewHolder) holder;
            // The date header is shown on row zero only, using that record's start day.
            if (position == 0) {
                viewHolder.getBinding().tvSdDate.setVisibility(View.VISIBLE);
                viewHolder.getBinding().tvSdDate.setText(DateTimeUtil.getTimeString(cloudRecordInfo.getStartTime(), "yyyy-MM-dd"));
            } else {
                viewHolder.getBinding().tvSdDate.setVisibility(View.GONE);
            }
            viewHolder.getBinding().tvTime.setText(DateTimeUtil.getTimeString(cloudRecordInfo.getStartTime(), "HH:mm"));
            // The length is formatted as a time of day in GMT, so 3723000 ms shows as "01:02:03";
            // a length of 24 hours or more wraps back to "00".
            long ms = cloudRecordInfo.getTimeLen();
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            String hms = formatter.format(ms);
            viewHolder.getBinding().tvShowVideoDuration.setText(hms);

            viewHolder.getBinding().rlSdBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before a listener is set is ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(p);
                    }
                }
            });
        }

        // The database helper is opened on every bind, once per row that scrolls into view.
        SQLiteDatabaseHelper SQLiteHelp = new SQLiteDatabaseHelper(context, "Camb.db", null, SQLiteData.SQLVERSION);
        SQLiteDatabase db = SQLiteHelp.getWritableDatabase();
        // The start time is rendered in the same text form as the "start" column, so rows are
        // matched by exact string equality.
        String start = DateTimeUtil.getTimeString(cloudRecordInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        // The table name is the prefix followed by the device id, so each device has its own
        // table.
        Cursor cursor = db.query(SQLiteData.DEVICEID + cloudRecordInfo.getDeviceId(), null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String rowStart = cursor.getString(cursor.getColumnIndex("start"));
                int state = cursor.getInt(cursor.getColumnIndex("state"));
                if (start.equals(rowStart)) {
                    // State 2 draws the read style; any other state on a matching row draws the
                    // unread style.
                    if (state == 2) {
                        viewHolder.getBinding().ivSdTypeLogo.setBackgroundResource(R.drawable.bg_motion_read);
                        viewHolder.getBinding().tvSdTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    } else {
                        viewHolder.getBinding().ivSdTypeLogo.setBackgroundResource(R.drawable.bg_motion_unread);
                        viewHolder.getBinding().tvSdTitle.setTextColor(context.getResources().getColor(R.color.colorRed));
                    }
                    // Only the first row with a matching start time is used.
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        SQLiteHelp.close();

    }


    private String[] getFormatDate(long utc) {
        return formatter.format(new Date(utc)).split("-");
    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return cloudRecordInfos != null ? cloudRecordInfos.size() : 0;
    }


    /**
     * Keeps the data binding so bind code can reach the row's views without lookups.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        private ItemRecordBinding binding;

        public RecordViewHolder(ItemRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemRecordBinding getBinding() {
            return binding;
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }
}
