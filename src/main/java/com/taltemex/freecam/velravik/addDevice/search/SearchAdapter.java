/*
 * Shows found devices in a RecyclerView, one item_search_dev row each, from a private copy of the
 * list it is given. Rows show owner, id, online type and a display name taken from the model, and
 * an add button that opens AddDeviceActivity for the device id appears only for online,
 * not-yet-added devices. Its SearchContract.View methods are empty; new data arrives only through
 * updateDataSrc.
 */
package com.taltemex.freecam.velravik.addDevice.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.addDevice.add.AddDeviceActivity;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> implements SearchContract.View  {
    private List<DeviceInfoEntity> mDatas = new ArrayList<>();
    private Context mContext;
    private SearchContract.Presenter mPresenter;

    private SearchContract.View mView;

    /**
     * Copies the given list, so later changes to the caller's list are not seen until
     * updateDataSrc is called.
     */
    public SearchAdapter(Context context, List<DeviceInfoEntity> list) {
        mContext = context;
        mDatas.addAll(list);
    }

    /**
     * Clears the copy, refills it from the given list and redraws every row.
     */
    public void updateDataSrc(List<DeviceInfoEntity> list){
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_dev, parent, false);
        SearchViewHolder holder = new SearchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        DeviceInfoEntity deviceInfoEntity = mDatas.get(position);
        String devType = deviceInfoEntity.getModel();
        // 没有型号的设备不显示
        if(devType == null || devType.isEmpty() || devType.length() == 0) {
            holder.mOwnerTv.setText("");
            holder.mIdTv.setText("");
            holder.mOnlineType.setText("");
            holder.mAddStatus.setText("");
            holder.mDevAddBtn.setVisibility(View.INVISIBLE);
            holder.mDevAddBtn.setOnClickListener(null);
            return;
        }
        if (position < 0){
            return;
        }
        holder.mOwnerTv.setText(deviceInfoEntity.getOwnerAccount());
        holder.mIdTv.setText(deviceInfoEntity.getDeviceId());
        holder.mOnlineType.setText(deviceInfoEntity.getOnlineType().toString());

        // Two model codes get fixed display names, e.g. "L800S" shows "Floodlight cam LS"; any
        // other model is shown as it is.
        if(!devType.isEmpty() && devType.equals("L800_A")){
            holder.mAddStatus.setText("Floodlight cam");
        }else if(!devType.isEmpty() && devType.equals("L800S")){
            holder.mAddStatus.setText("Floodlight cam LS");
        }else if(!devType.isEmpty()){
            holder.mAddStatus.setText(deviceInfoEntity.getModel());
        }
        // Only an online, not-yet-added device gets an add button; otherwise INVISIBLE hides it
        // while keeping its space, and the listener is dropped so a recycled row cannot open a
        // device from an earlier binding.
        if (deviceInfoEntity.getOnlineType() == OnlineType.ONLINE
                && deviceInfoEntity.getAddedState() == AddedState.NOT_ADDED) {
            holder.mDevAddBtn.setVisibility(View.VISIBLE);
            holder.mDevAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deviceInfoEntity is captured per binding, so each button opens
                    // AddDeviceActivity with its own row's id.
                    AddDeviceActivity.startActivity(mContext, deviceInfoEntity.getDeviceId());
                }
            });
        }else{
            holder.mDevAddBtn.setVisibility(View.INVISIBLE);
            holder.mDevAddBtn.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {

    }

    @Override
    public void onStartSearchingDevice() {

    }

    @Override
    public void onStopSearchingDevice() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> list) {

    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        Button mDevAddBtn;
        TextView mIdTv, mOwnerTv, mOwnerTitleTv, mOnlineType, mAddStatus;
        public SearchViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            mDevAddBtn = (Button) itemView.findViewById(R.id.tv_dev_status);
            mIdTv = (TextView) itemView.findViewById(R.id.tv_id_content);
            mOwnerTv = (TextView) itemView.findViewById(R.id.tv_owner_content);
            mOwnerTitleTv = (TextView) itemView.findViewById(R.id.tv_owner_title);
            mOnlineType = (TextView) itemView.findViewById(R.id.tv_onlinet_content);
            mAddStatus = (TextView) itemView.findViewById(R.id.tv_addstatus_content);
        }
    }

}
