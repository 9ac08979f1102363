/*
 * Shows one row per device with its cloud-storage service status and an action button. updateData
 * replaces the held list and redraws the rows. Each bind looks up the device alias in DeviceCache,
 * then showCloudState picks the status text, button label, color and click target. With auto-pay
 * on, the text depends on both the cloud state and the subscription cycle state; otherwise it
 * depends only on the cloud state. A button click opens OrderDetailWebViewActivity, either to add
 * a service when none is open yet or to update the existing one.
 */
package com.taltemex.freecam.velravik.personalcenter.cloud;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.cloud.pay.braintree.SubscribeType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.R;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.CloudDetailState;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.velravik.until.ClassCodeUtil;
import com.taltemex.freecam.velravik.until.ServiceTypeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CloudStateAdapter extends RecyclerView.Adapter<CloudStateAdapter.CloudViewHolder> {

    private Activity mContext;
    /**
     * Owned by the adapter: updateData copies the caller's elements into it, so later changes to
     * the caller's list do not show until updateData is called again.
     */
    private List<DeviceCloudInfo> mDatas = new ArrayList<>();

    public CloudStateAdapter(Activity context) {
        mContext = context;
    }

    /**
     * Clears first, so a null list leaves the adapter empty and then throws from addAll.
     * notifyDataSetChanged rebinds every visible row because no finer change is reported.
     */
    public void updateData(List<DeviceCloudInfo> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item layout get the RecyclerView's
        // layout params, while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_state, parent, false);
        return new CloudViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CloudViewHolder holder, int position) {
        final DeviceCloudInfo deviceCloudInfo = mDatas.get(position);
        // Prefers the cached alias. When the device is not in DeviceCache, the raw device id is
        // shown instead, so a cache miss still leaves an identifier in the row.
        Device dev = DeviceCache.getInstance().getDevice(deviceCloudInfo.getDeviceId());
        if (dev != null) {
            holder.mDevAliasTv.setText(dev.getAlias());
        } else {
            holder.mDevAliasTv.setText(deviceCloudInfo.getDeviceId());
        }
        showCloudState(deviceCloudInfo, holder);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Rows are recycled, so the button's text, color, visibility and listener are set again on
     * each bind rather than once in the holder. Listeners capture the final info, so a click acts
     * on the item bound at that time and not on a later one.
     */
    private void showCloudState(final DeviceCloudInfo info, CloudViewHolder holder) {
        final TextView stateTv = holder.mCloudStateTv;
        final Button cloudBtn = holder.mCloudBtn;
        // Auto-pay accounts read two inputs: the cloud state and the subscription type derived
        // from the cloud info's cycle state. Other accounts use the switch below, which reads the
        // cloud state alone.
        if (UserCache.getCache().isAutoPay()) {
            CloudDetailState cloudState = info.getCloudState();
            SubscribeType subState = SubscribeType.type(info.getCloudInfo().getCycleState());

            // A missing state is treated like NOT_SUPPORT: the button is hidden, so no purchase
            // path is offered.
            if (cloudState == null || cloudState == CloudDetailState.NOT_SUPPORT){
                stateTv.setText(R.string.not_support);
                cloudBtn.setVisibility(View.GONE);
            } else if (cloudState == CloudDetailState.NOT_OPEN) {
                // CANCELED, EXPIRED and NO_SUBSCRIBE all mean there is no live subscription, so
                // the user is offered Subscribe. Any other type here means a subscription exists
                // while the service is not open, which is shown as abnormal with an Examine
                // button.
                if (subState == SubscribeType.CANCELED || subState == SubscribeType.EXPIRED || subState == SubscribeType.NO_SUBSCRIBE ){
                    stateTv.setText(R.string.dev_not_yet_open_cloud);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.subscribe);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    stateTv.setText(R.string.service_abnormal);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.examine);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                }
                // Both labels lead to the add-service flow because no cloud info exists to update
                // yet. That flow needs the device id, plus the service type and class code derived
                // from the device.
                cloudBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startActivityForAddService(
                                mContext,
                                info.getDevice().getDeviceId(),
                                ServiceTypeUtil.getServiceType(info.getDevice()),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false,
                                0);
                    }
                });

            } else if (cloudState == CloudDetailState.OPENED_NORMAL || cloudState == CloudDetailState.NEAR_EXPIRE) {
                // The service is still running but has no live subscription. The status shows the
                // expiry day as year.month.day in the default locale, followed by the expire
                // string, so the user sees when it will lapse.
                if (subState == SubscribeType.CANCELED || subState == SubscribeType.EXPIRED || subState == SubscribeType.NO_SUBSCRIBE) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                    String expireTimeStr = format.format(new Date(info.getCloudInfo().getExpireTime()));
                    stateTv.setText(expireTimeStr + " " + mContext.getString(R.string.expire));
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.subscribe);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                } else if (subState == SubscribeType.ACTIVE || subState == SubscribeType.PENDING) {
                    stateTv.setText(R.string.service_normal);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.examine);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                } else if (subState == SubscribeType.PAST_DUE) {
                    stateTv.setText(R.string.service_abnormal);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.examine);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                }

                // Once a service exists, the button opens the update flow with the current cloud
                // info instead of the add flow.
                cloudBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startActivityForUpdateService(
                                mContext,
                                info.getCloudInfo(),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false,
                                0);
                    }
                });

            } else if (cloudState == CloudDetailState.HAS_EXPIRED) {
                // For an expired service, the user is asked to subscribe when there is no live
                // subscription; when there is one, the mismatch is shown as abnormal.
                if (subState == SubscribeType.CANCELED || subState == SubscribeType.EXPIRED || subState == SubscribeType.NO_SUBSCRIBE) {
                    stateTv.setText(R.string.has_expired);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.subscribe);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    stateTv.setText(R.string.service_abnormal);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.examine);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                }
                cloudBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startActivityForUpdateService(
                                mContext,
                                info.getCloudInfo(),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                false,
                                0);
                    }
                });
            }

        } else {
            // Without auto-pay, the label is Purchase for a device with no service and Renew for
            // any existing one.
            switch (info.getCloudState()) {
                case NOT_OPEN:
                    // Purchase uses the add-service flow, as in the auto-pay NOT_OPEN case.
                    cloudBtn.setText(R.string.purchase);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                    stateTv.setText(R.string.dev_not_yet_open_cloud);

                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForAddService(
                                    mContext,
                                    info.getDevice().getDeviceId(),
                                    ServiceTypeUtil.getServiceType(info.getDevice()),
                                    info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                    false,
                                    0);
                        }
                    });

                    break;

                case HAS_EXPIRED:
                    // Expired and near-expiry rows both show Renew and open the update flow with
                    // the current cloud info.
                    cloudBtn.setText(R.string.renew);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    stateTv.setText(R.string.has_expired);

                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(
                                    mContext,
                                    info.getCloudInfo(),
                                    info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                    false,
                                    0);
                        }
                    });
                    break;
                // The day count is (expireTime - now) / 86,400,000 using long division, so it
                // truncates. An expiry 2.5 days away (216,000,000 ms) shows 2, and anything under
                // a full day shows 0.
                case NEAR_EXPIRE:
                    cloudBtn.setText(R.string.renew);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));

                    // remaining whole days until expiry
                    stateTv.setText(mContext.getString(R.string.near_expire, (info.getCloudInfo().getExpireTime()
                            - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)));
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(
                                    mContext,
                                    info.getCloudInfo(),
                                    info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                    false,
                                    0);
                        }
                    });
                    break;

                // Shows the same year.month.day expiry text as the auto-pay branch, with a new
                // formatter built on each bind.
                case OPENED_NORMAL:
                    cloudBtn.setText(R.string.renew);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                    String expireTimeStr = format.format(new Date(info.getCloudInfo().getExpireTime()));
                    stateTv.setText(expireTimeStr + " " + mContext.getString(R.string.expire));
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(
                                    mContext,
                                    info.getCloudInfo(),
                                    info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
                                    false,
                                    0);
                        }
                    });
                    break;

                case NOT_SUPPORT:
                    cloudBtn.setText(R.string.not_support);
                    cloudBtn.setVisibility(View.GONE);
                    stateTv.setText(R.string.not_support);
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Looks up the three row views once per holder, so binding does not repeat findViewById.
     */
    class CloudViewHolder extends RecyclerView.ViewHolder {
        private TextView mDevAliasTv;
        private TextView mCloudStateTv;
        private Button mCloudBtn;

        public CloudViewHolder(View itemView) {
            super(itemView);
            mDevAliasTv = (TextView) itemView.findViewById(R.id.tv_dev_alias);
            mCloudStateTv = (TextView) itemView.findViewById(R.id.tv_cloud_state);
            mCloudBtn = (Button) itemView.findViewById(R.id.cloud_btn);
        }

    }

}
