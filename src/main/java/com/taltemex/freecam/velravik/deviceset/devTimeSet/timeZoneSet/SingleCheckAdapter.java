/*
 * Adapts a list of zone names for a ListView where exactly one row shows a check mark.
 * selectPosition marks the checked row and is set by the constructor, by setSelectItem or by
 * tapping a row's text. A tap also reports the name and index through the callback, and every
 * change redraws the rows so the mark moves.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet.timeZoneSet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltemex.freecam.R;

import java.util.List;

public class SingleCheckAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<String> stringList;
    private final TimeZoneContract.OnSingleCheckSelectCallback callback;
    /**
     * Index of the checked row. It has no bounds check, so a value outside the list leaves every
     * row unchecked.
     */
    private int selectPosition;

    public SingleCheckAdapter(Context context, List<String> stringList, int which,
                              TimeZoneContract.OnSingleCheckSelectCallback callback) {
        this.context = context;
        this.selectPosition = which;
        this.stringList = stringList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // stringList must be non-null, or the list fails here.
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The click listener is attached only once, when a row view is first inflated. Recycled
        // views keep it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.time_zone_list, null);
            ViewHolder holder = new ViewHolder(convertView);
            initData(holder, position);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.zoneNameTv.setText(stringList.get(position));
        if (selectPosition == position) {
            holder.zoneSelectIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so zone names stay lined up whether or not the row
            // is checked.
            holder.zoneSelectIv.setVisibility(View.INVISIBLE);
        }
        // The tag is set again on every bind because a recycled view may now show another
        // position. onClick reads this tag.
        holder.zoneNameTv.setTag(position);
        return convertView;
    }

    private void initData(ViewHolder holder, int position) {
        holder.zoneNameTv.setOnClickListener(this);
        holder.zoneNameTv.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Example: tapping the row tagged 3 sets selectPosition to 3, passes name 3 and index 3 to
        // the callback, then redraws so only row 3 shows the icon.
        int position  = (int) v.getTag();
        selectPosition = position;
        if (callback != null) {
            callback.onSelect(v, stringList.get(position), position);
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the check mark from code without calling the callback.
     */
    public void setSelectItem(int which) {
        selectPosition = which;
        notifyDataSetChanged();
    }

    class ViewHolder {

        TextView zoneNameTv;
        ImageView zoneSelectIv;

        public ViewHolder(View view) {
            this.zoneNameTv = (TextView) view.findViewById(R.id.time_zone_list_tv);
            this.zoneSelectIv = (ImageView) view.findViewById(R.id.time_zone_list_iv);
        }
    }
}
