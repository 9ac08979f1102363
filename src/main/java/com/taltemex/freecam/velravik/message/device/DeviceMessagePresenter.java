/*
 * Loads a device's warning messages for the message view and turns each push message into a
 * display item with a localized title. checkCloudInfo first decides whether the device has cloud
 * service and stores that in hasOpenedCloud. It then calls loadWarningMessage, whose mapping step
 * stamps the flag onto every built item, so the flag must be set before the load starts. Results
 * and errors reach the view through a weak reference and are dropped once the view is gone.
 * getWarnMsgDesc is static, so it can title a message without a presenter.
 */
package com.taltemex.freecam.velravik.message.device;

import android.content.Context;
import android.content.res.Resources;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.GetFreeServiceStateResult;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.constant.AchieveType;
import com.taltemex.freecam.velravik.message.device.model.WarningMessage;
import com.taltemex.freecam.velravik.message.device.model.WarningMessageManager;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.CloudDetailState;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.velravik.until.CloudHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DeviceMessagePresenter implements DeviceMessageContract.Presenter {
    /**
     * Held weakly so a pending request does not keep a closed view alive; every callback rereads
     * get() and skips the call when it returns null.
     */
    private WeakReference<DeviceMessageContract.View> viewInterface;

    /**
     * Written by checkCloudInfo before each load and read by buildWarningMessage while results are
     * mapped, so all items from one load carry the value current when that load's mapping runs.
     */
    private boolean hasOpenedCloud;
    private WarningMessageManager dataManager;//消息管理者
    private Context context;

    public DeviceMessagePresenter(DeviceMessageContract.View viewInterface, Context context) {
        this.viewInterface = new WeakReference<DeviceMessageContract.View>(viewInterface);
        this.dataManager = WarningMessageManager.getInstance();
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadWarningMessage(String deviceId, long endTime, int size) {
        // Fetches up to size messages for the device, bounded by endTime. observeOn comes before
        // map, so the filtering, building and sorting below run on the main thread, the same
        // thread that writes hasOpenedCloud in checkCloudInfo's callbacks.
        dataManager.getMessageListFromApi(71, deviceId, endTime, size)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<GetPushMsgListResult, List<WarningMessage>>() {
                    @Override
                    public List<WarningMessage> call(GetPushMsgListResult result) {
                        List<WarningMessage> list = new ArrayList<>();
                        // A null result or a null message list gives an empty list passed to the
                        // view, not an error.
                        if (result != null && result.getMsgs() != null) {
                            for(PushMsg pushMsg : result.getMsgs()){
                                // Visitor messages are left out of the warning list.
                                if(pushMsg.getMsgType() != PushMsgType.VISITOR){
                                    list.add(buildWarningMessage(pushMsg));
                                }
                            }
                        }
                        // Ordering comes from WarningMessage's own comparison.
                        Collections.sort(list);
                        return list;
                    }
                })
                .subscribe(new Action1<List<WarningMessage>>() {
                    @Override
                    public void call(List<WarningMessage> warningMessages) {
                        if (viewInterface.get() != null) {
                            viewInterface.get().onLoadWarningMessage(warningMessages);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable thr) {
                        if (viewInterface.get() != null) {
                            // Only the throwable's message is passed on, and it may be null.
                            viewInterface.get().onHandleFailed(thr.getMessage());
                        }
                    }
                });
    }

    @Override
    public void checkCloudInfo(final String device_id) {
        final Device device = DeviceCache.getInstance().getDevice(device_id);
        // Only devices that DeviceHelper judges to be video devices are asked about cloud service;
        // any other device loads messages with the flag cleared.
        if(DeviceHelper.isVideoDevice(device)){
            // zip waits for one result from each source and combines them. If either source fails,
            // the error branch runs instead, which still loads messages but with the flag false,
            // so a failed cloud lookup never blocks the list.
            Observable.zip(CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY),
                    CloudService.getInstance().getFreeServiceState(333),
                    new Func2<DeviceCloudInfo, GetFreeServiceStateResult, WrapDeviceCloudInfo>() {
                        @Override
                        public WrapDeviceCloudInfo call(DeviceCloudInfo deviceCloudInfo, GetFreeServiceStateResult freeServiceStateResult) {
                            // The free-service flag is true only when the returned state equals 0.
                            return new WrapDeviceCloudInfo(deviceCloudInfo, freeServiceStateResult.getState() == 0);
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<WrapDeviceCloudInfo>() {
                        @Override
                        public void call(WrapDeviceCloudInfo wrapDeviceCloudInfo) {
                            // Cloud counts as opened for a normal opened state and for one near
                            // expiry; any other state clears the flag.
                            hasOpenedCloud = Arrays.asList(CloudDetailState.OPENED_NORMAL,CloudDetailState.NEAR_EXPIRE)
                                    .contains(wrapDeviceCloudInfo.deviceCloudInfo.getCloudState());
                            // The end time is 10*60*1000 = 600000 ms, ten minutes, past the
                            // current time, and 30 messages are requested; all three branches make
                            // this same call.
                            loadWarningMessage(device_id, System.currentTimeMillis()+10*60*1000, 30);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            hasOpenedCloud = false;
                            loadWarningMessage(device_id, System.currentTimeMillis()+10*60*1000, 30);
                        }
                    });
        }else {
            hasOpenedCloud = false;
            loadWarningMessage(device_id, System.currentTimeMillis()+10*60*1000, 30);
        }

    }

    /**
     * Copies id, creation time and device id from the push message, keeps the message itself, and
     * records the cloud flag as it stands at this moment.
     */
    private WarningMessage buildWarningMessage(PushMsg pushMsg) {
        WarningMessage warningMsg = new WarningMessage();
        warningMsg.setPushMsg(pushMsg);
        warningMsg.setId(pushMsg.getPushId());
        warningMsg.setUtcTime(pushMsg.getCreateTime());
        warningMsg.setDeviceId(pushMsg.getDeviceId());

        warningMsg.setMsgTitle(getWarnMsgDesc(pushMsg));

        warningMsg.setCloudOpened(hasOpenedCloud);

        return warningMsg;
    }


    /**
     * Picks a localized title by message type from the application's resources. A null type, or a
     * type with no case below, gets the generic other text. Cases that break without appending,
     * including the doorbell case whatever its action, return an empty string.
     */
    public static String getWarnMsgDesc(PushMsg pushMsg) {
        Resources res = LsvtApplication.get().getResources();
        StringBuilder sb = new StringBuilder();
        if(pushMsg.getMsgType() != null) {
            switch (pushMsg.getMsgType()) {
                case MOTION:
                    sb.append(res.getString(R.string.warn_message_motion));
                    break;
                case DEV_OFFLINE:
                    sb.append(res.getString(R.string.warn_message_offline));
                    break;
                case DEV_ONLINE:
                    sb.append(res.getString(R.string.warn_message_online));
                    break;
                case DOOR_BELL_PUSH: {
                    DoorbellAction action = pushMsg.getDoorBellAction();
                    if (action == DoorbellAction.UNLOCK) {
                    } else {

                    }
                }
                break;
                case SYSTEM:
                    sb.append(res.getString(R.string.warn_message_device_sys_msg));
                    break;
                case SMOKE_DETECTOR:

                    break;
                case HUMAM_INDUCTION:
                    sb.append(res.getString(R.string.warn_message_human_induction));
                    break;
                case SOUND:
                    sb.append(res.getString(R.string.warn_message_sound));
                    break;
                case DOOR_MAGNETIC_OPEN:

                    break;
                case GLASS_BROKEN:
                    break;
                case LOW_BATTERY:
                    break;
                case INFRARED:
                    sb.append(res.getString(R.string.warn_message_infrared));
                    break;
                case OTHER:
                    sb.append(res.getString(R.string.warn_message_other));
                    break;
                case PASSWD_INCORRECT:
                    break;
                case SOS:
                    break;
                case WATERLOGGING:
                    break;

                case BATTERY_POWERED:
                    break;
                case SENSOR_DETECT:
                    break;
                case VLOST:
                    break;
                case VMASK:
                    break;
                case DISKFULL:
                    break;
                case DISKERR:
                    break;
                case DISK_NO_FORMAT:
                    break;
                case GARAGE_DOOR_TOGGLE:
                    break;
                case GARAGE_DOOR_CLOSE:
                    break;
                case GARAGE_DOOR_OPEN:
                    break;
                case DOOR_MAGNETIC_CLOSE:
                    break;
                case SENSOR_BELL_PUSH:
                    break;
                default:
                    sb.append(res.getString(R.string.warn_message_other));
                    break;
            }
        } else {
            sb.append(res.getString(R.string.warn_message_other));
        }
        return sb.toString();
    }

    /**
     * Pairs the two zipped results so the subscriber receives both in one value.
     */
    public static class WrapDeviceCloudInfo {
        public DeviceCloudInfo deviceCloudInfo;
        public boolean freeCloudServiceAvailable;

        public WrapDeviceCloudInfo(DeviceCloudInfo deviceCloudInfo, boolean freeCloudServiceAvailable) {
            this.deviceCloudInfo = deviceCloudInfo;
            this.freeCloudServiceAvailable = freeCloudServiceAvailable;
        }
    }

}
