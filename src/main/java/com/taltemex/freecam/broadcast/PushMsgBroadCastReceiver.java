/*
 * It turns SDK alarm and system push broadcasts into status-bar notifications and marks the
 * matching AppData flag. For each non-null intent, it then sends a plain INTENT_NEW_MSG broadcast
 * so in-app listeners can refresh.
 */
package com.taltemex.freecam.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.taltemex.freecam.datamodel.AppData;
import com.taltemex.freecam.notifycation.NotificationManager;

public class PushMsgBroadCastReceiver extends BroadcastReceiver {

	/**
	 * Both actions carry their message under this key, as a PushMsg for alarms and an
	 * SdkBaseSysMsg for system messages.
	 */
	public final static String EXTRA_MSG = "extra_msg";

	public final static String INTENT_ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2";

	public final static String INTENT_ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG_2";

	public static final String INTENT_NEW_MSG="INTENT_NEW_MSG";
	@Override
	public void onReceive(Context context, Intent intent) {

		if(intent!=null){
			if(INTENT_ACTION_ALARM_MSG.equals(intent.getAction())){
				AppData.ALARMMSG=true;
				PushMsg msg = (PushMsg)intent.getSerializableExtra(EXTRA_MSG);
				NotificationManager.getInstance().notifyAlarmMsg(msg);//状态栏提示信息
			}else if(INTENT_ACTION_SYS_MSG.equals(intent.getAction())) {
				AppData.SYSTENMSG=true;
				SdkBaseSysMsg msg = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);
				NotificationManager.getInstance().notifySysMsg(msg);//状态栏提示信息
			}
			// This runs for every non-null intent, including actions matching neither branch.
			notifyNewMsg(context);
		}

	}
	/**
	 * The relayed broadcast has only the INTENT_NEW_MSG action and carries no extras.
	 */
	private void notifyNewMsg(Context mContext) {
		Intent intent = new Intent();
		intent.setAction(INTENT_NEW_MSG);
		mContext.sendBroadcast(intent);
	}
}
