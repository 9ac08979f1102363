/*
 * Shows one row per shared user of a device, with the user's avatar loaded through Glide, the
 * account name and a delete button. Rows are read from a list the caller supplies. The delete
 * button asks a presenter to remove that user's share. The adapter never removes the row itself,
 * so what it shows changes only when a new list is given.
 */
package com.taltemex.freecam.velravik.device.play.share;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.taltemex.freecam.R;
import com.taltemex.freecam.databinding.ItemShareListBinding;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    private List<ListDeviceSharerResult.DeviceSharedUserInfo> infos;
    Context mContext;
    String acc;
    String alias;
    String url;
    private ShareDeviceContract.Presenter presenter;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context must implement ShareDeviceContract.View, or this cast throws. Each holder
        // creation replaces the presenter field, and every row's click uses whichever presenter is
        // current at that moment.
        presenter = new ShareDevicePresenter((ShareDeviceContract.View) mContext);
        ItemShareListBinding binding = DataBindingUtil.inflate((LayoutInflater.from(mContext)),R.layout.item_share_list, parent, false);
        return new ViewHolder(binding);
    }

    public ShareAdapter(Context mContext, List<ListDeviceSharerResult.DeviceSharedUserInfo> mAllSharedList) {
        this.mContext = mContext;
        this.infos = mAllSharedList; 
    }

    /**
     * Swaps the backing list without notifying; the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setDevice(List<ListDeviceSharerResult.DeviceSharedUserInfo> infos) {
        this.infos = infos; 
    }

    public List<ListDeviceSharerResult.DeviceSharedUserInfo> getDevice() {
        return infos; 
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // infos must be non-null and cover this position, because getItemCount also reads it
        // directly.
        final ListDeviceSharerResult.DeviceSharedUserInfo info = infos.get(position);
        acc = info.getUserAccount();
        alias = info.getUserAlias();
        url = info.getHeadIconUrl();
        Glide.with(mContext)
                .load(url)
                .into(holder.getBinding().ivShareList);
        holder.getBinding().tvShareList.setText(acc);

        // The click reads the final local info, not the acc field, because acc is overwritten by
        // every later bind and would then name another user.
        holder.getBinding().btnDelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.delShareDev(info.getUserAccount());
                // Redraws the rows from the unchanged infos, so the deleted user still shows until
                // a new list replaces this one.
                ShareAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size(); 
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ItemShareListBinding binding;

        public ViewHolder(ItemShareListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemShareListBinding getBinding() {
            return binding;
        }
    }
}
