/*
 * Fetches system messages from the platform message service and turns each SDK message into a
 * display-ready SystemMessage with localized title, content and state. The sorted list then goes
 * to the view. loadSystemMessage also marks the first message of each non-empty page as read, and
 * handleSharedDevice sends an agree or refuse answer to a device-share invitation. All results are
 * observed on the main thread and reported through a weak reference to the view.
 */
package com.taltemex.freecam.velravik.message.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.result.message.v3.HandleDeviceShareResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.message.system.model.SystemMessage;
import com.taltemex.freecam.velravik.message.system.model.SystemMessageModel;
import com.taltemex.freecam.velravik.message.system.model.SystemMessageModelImpl;
import com.taltemex.freecam.velravik.message.system.model.SystemMessageType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SystemMessagePresenter implements SystemMessageContract.Presenter {

    private SystemMessageModel model;
    /**
     * A weak reference, so the presenter does not keep the view alive; get() returns null once the
     * view has been collected.
     */
    private WeakReference<SystemMessageContract.View> mViewInterface;
    private Context mContext;
    DeviceInfoEntity infoEntity;

    @Override
    public void start() {
    }

    public SystemMessagePresenter(SystemMessageModelImpl systemMessageModel, Context context, SystemMessageContract.View messageViewInterface) {
        mContext = context;
        model = systemMessageModel;
        mViewInterface = new WeakReference<SystemMessageContract.View>(messageViewInterface);
    }

    @Override
    public void loadSystemMessage(long utcTime, int count) {
        // 20, utcTime and count go straight to getSysMsgListV5. observeOn comes before map, so the
        // conversion below runs on the main thread.
        SystemMessageService.getService().getSysMsgListV5(20, utcTime, count)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<GetSysMsgListResultV5, List<SystemMessage>>() {
                    @Override
                    public List<SystemMessage> call(GetSysMsgListResultV5 getSystemMessageListResult) {
                        List<SystemMessage> temp = new ArrayList<SystemMessage>();
                        // A null result or a null message list yields an empty list instead of an
                        // error.
                        if (getSystemMessageListResult != null && getSystemMessageListResult.messages() != null) {
                            for (SdkBaseSysMsg sdkSystemMsg : getSystemMessageListResult.messages()) {
                                SystemMessage appMessage = sdkMsg2AppMsg(sdkSystemMsg);
                                // Messages the converter does not recognize are dropped. A page
                                // may therefore hold fewer than count items, and a page made only
                                // of unrecognized messages reaches the view as empty.
                                if (appMessage != null) {
                                    temp.add(appMessage);
                                }
                            }
                        }
                        // Orders the list by SystemMessage's own compareTo; the view takes the
                        // time of the last element as its paging cursor.
                        Collections.sort(temp);
                        return temp;
                    }
                })
                .subscribe(new Action1<List<SystemMessage>>() {
                    @Override
                    public void call(List<SystemMessage> list) {
                        // Only the first message of a non-empty page is marked read, and the mark
                        // is sent before the list is delivered.
                        if (list != null && list.size() > 0) {
                            setSysMsgRead(list.get(0).getId());
                        }
                        mViewInterface.get().onLoadSystemMessage(list);
                    }
                }, new Action1<Throwable>() {
                    // A failed load is reported through onHandleFailed, which stops the refresh
                    // spinner and gives a failed load-more its footer back.
                    @Override
                    public void call(Throwable throwable) {
                        if (mViewInterface.get() != null) {
                            mViewInterface.get().onHandleFailed(mContext.getString(R.string.java_lp_net_error));
                        }
                    }
                });
    }

    public void setSysMsgRead(String msgId) {
        // The read mark is sent and then forgotten: both the result and any error are ignored.
        SystemMessageService.getService().setSysMsgReadV5(23, msgId).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetSysMsgReadResultV5>() {
                    @Override
                    public void call(SetSysMsgReadResultV5 setSysMsgReadResult) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public void handleSharedDevice(String deviceId, String msgId, boolean isAgreed) {
        // The boolean maps to HandleShareType.AGREE when true and to REFUSE when false.
        MessageService.getService().handleDeviceShare(21, deviceId, msgId,
                isAgreed ? HandleShareType.AGREE : HandleShareType.REFUSE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HandleDeviceShareResult>() {
                    @Override
                    public void call(HandleDeviceShareResult handleDeviceShareResult) {
                        // The view is checked for null because it may have been collected while
                        // the request was running.
                        if (mViewInterface.get() != null) {
                            mViewInterface.get().onHandleSuccess();
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only PlatformApiError failures are reported, with their error
                        // description; any other throwable is ignored.
                        if (mViewInterface.get() != null && throwable instanceof PlatformApiError) {
                            mViewInterface.get().onHandleFailed(((PlatformApiError) throwable).getErrorDescription());
                        }
                    }
                });
    }

    /**
     * Suppresses lint's check that format arguments match the placeholders in the string
     * resources.
     */
    @SuppressLint("StringFormatMatches")
    public static SystemMessage sdkMsg2AppMsg(SdkBaseSysMsg sdkMsg) {
        // Resources come from the application object, so this static converter needs no activity
        // context.
        Resources res = LsvtApplication.get().getResources();
        SystemMessage appMessage = new SystemMessage();
        appMessage.setId(sdkMsg.msgId);
        appMessage.setUtcTime(sdkMsg.createTime);
        // A share message gets a fixed title and a state label. Its content sentence joins names,
        // localized phrases and the device name with single spaces. Unknown share types return
        // null.
        if (sdkMsg instanceof SdkShareSysMsg) {
            SdkShareSysMsg sdkShareSysMsg = (SdkShareSysMsg) sdkMsg;
            appMessage.setDeviceId(sdkShareSysMsg.deviceId);
            appMessage.setTitle(res.getString(R.string.system_message_device_sharing));
            String senderName = sdkShareSysMsg.senderName;
            String receiverName = sdkShareSysMsg.receiverName;
            String deviceName = sdkShareSysMsg.deviceName;
            String content = "";
            ShareActionType shareType = sdkShareSysMsg.shareType;
            if (shareType == ShareActionType.OWN_SHARE_DEVICE) {
                appMessage.setMessageType(SystemMessageType.OTHER_SHARE_DEVICE_TO_ME);
                if (sdkShareSysMsg.status != null) {
                    // A null status skips the switch, leaving the content empty and no state or
                    // agree/reject flag set. Only UNHANDLED turns on the agree and reject buttons.
                    switch (sdkShareSysMsg.status) {
                        case UNHANDLED:
                            // For example, sender A and device Cam give A, the
                            // system_message_share text, Cam and the system_message_to_me text,
                            // joined by spaces.
                            content = senderName + " " + res.getString(R.string.system_message_share) + " " + deviceName + " " +
                                    res.getString(R.string.system_message_to_me);
                            appMessage.setShowAgreeReject(true);
                            break;
                        case AGREED:
                            content = res.getString(R.string.system_message_i_agree) + " " + senderName + " " +
                                    res.getString(R.string.system_message_shared) + " " + deviceName;
                            appMessage.setShowAgreeReject(false);
                            appMessage.setState(res.getString(R.string.system_message_accepted));
                            break;
                        case REFUSED:
                            content = res.getString(R.string.system_message_i_reject) + " " + senderName + " " +
                                    res.getString(R.string.system_message_shared) + " " + deviceName;
                            appMessage.setShowAgreeReject(false);
                            appMessage.setState(res.getString(R.string.system_message_rejected));
                            break;
                        case TIMEOUT:
                            // TIMEOUT reuses the UNHANDLED sentence and appends the expired text.
                            content = senderName + " " + res.getString(R.string.system_message_share) + " " + deviceName + " " +
                                    res.getString(R.string.system_message_to_me) + " " + res.getString(R.string.system_message_expired);
                            appMessage.setShowAgreeReject(false);
                            appMessage.setState(res.getString(R.string.system_message_invalid));
                            break;
                    }
                }
            } else if (shareType == ShareActionType.OWNER_CANNEL_SHARE) {
                appMessage.setMessageType(SystemMessageType.OTHER_CANCEL_SHARE_TO_ME);
                content = senderName + " " + res.getString(R.string.system_message_cancel_share) + " " + deviceName + " " +
                        res.getString(R.string.system_message_to_me);
                appMessage.setShowAgreeReject(false);
                appMessage.setState(res.getString(R.string.system_message_canceled));
            } else if (shareType == ShareActionType.RECIEVER_ACCEPT) {
                appMessage.setMessageType(SystemMessageType.OTHER_ACCEPT_MY_SHARE);
                content = senderName + " " + res.getString(R.string.system_message_agree_share) + " " + deviceName;
                appMessage.setShowAgreeReject(false);
                appMessage.setState(res.getString(R.string.system_message_accepted));
            } else if (shareType == ShareActionType.RECIEVER_REFUSE) {
                appMessage.setMessageType(SystemMessageType.OTHER_REJECT_MY_SHARE);
                content = senderName + " " + res.getString(R.string.system_message_reject_share) + " " + deviceName;
                appMessage.setShowAgreeReject(false);
                appMessage.setState(res.getString(R.string.system_message_rejected));
            } else if (shareType == ShareActionType.SHARER_CANNEL_SHARE) {
                appMessage.setMessageType(SystemMessageType.OTHER_ACCEPT_THEN_CANCEL);
                content = senderName + " " + res.getString(R.string.system_message_delete_share) + " " + deviceName;
                appMessage.setShowAgreeReject(false);
                appMessage.setState(res.getString(R.string.system_message_canceled));
            } else {
                // Returning null here makes loadSystemMessage drop the message.
                return null;
            }
            appMessage.setContent(content);
        } else if (sdkMsg instanceof SdkPaySysMsg) {
            SdkPaySysMsg sdkPaySysMsg = (SdkPaySysMsg) sdkMsg;
            String content;
            appMessage.setShowAgreeReject(false);
            appMessage.setState(null);
            if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_PAY_SUCCESS) {
                appMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_complete_title));
                // A positive trailTimeSize selects the with-trial string, which adds the trial
                // size and unit before payDay. A value of 0 or less selects the string without
                // them.
                if (sdkPaySysMsg.trailTimeSize > 0) {
                    content = res.getString(R.string.system_message_pay_subscribe_successfully_with_trial, sdkPaySysMsg.deviceName,
                            sdkPaySysMsg.serviceName, sdkPaySysMsg.trailTimeSize, sdkPaySysMsg.trailTimeUnit, sdkPaySysMsg.payDay);
                } else {
                    content = res.getString(R.string.system_message_pay_subscribe_successfully_without_trial, sdkPaySysMsg.deviceName,
                            sdkPaySysMsg.serviceName, sdkPaySysMsg.payDay);
                }
            } else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CANCEL_SUCCESS) {
                appMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_cancel_title));
                content = res.getString(R.string.system_message_pay_subscribe_cancel_successfully, sdkPaySysMsg.deviceName, sdkPaySysMsg.serviceName);
            } else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_ARREARS) {
                appMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_arrears_title));
                content = res.getString(R.string.system_message_pay_subscribe_arrears, sdkPaySysMsg.deviceName, sdkPaySysMsg.serviceName);
            } else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CHARGE_SUCCESS) {
                appMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_charge_title));
                content = res.getString(R.string.system_message_pay_subscribe_charge_successfully, sdkPaySysMsg.deviceName, sdkPaySysMsg.serviceName, sdkPaySysMsg.money);
            } else {
                return null;
            }
            appMessage.setContent(content);
        } else {
            // Messages of any other class are not converted, so they are never displayed.
            return null;
        }
        return appMessage;
    }

    /**
     * Returns just the content text, or an empty string when the converter rejects the message.
     */
    public static String messageContent(SdkBaseSysMsg sdkMsg) {
        SystemMessage sm = sdkMsg2AppMsg(sdkMsg);
        return (sm != null) ? sm.getContent() : "";
    }

}
