/*
 * Part of the camera stand-in: Robolectric shadows answering the native call of every device
 * command. Each runs the command on the addressed camera's state; an unknown, offline or pairing
 * camera answers DeviceStandIn.ERR_CONNECT.
 */
package standin.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.DeviceReboot;
import com.velravik.sdk.device.service.cmd.DeviceReset;
import com.velravik.sdk.device.service.cmd.GarageDoorControl;
import com.velravik.sdk.device.service.cmd.GetAlarm;
import com.velravik.sdk.device.service.cmd.GetBaseInfo;
import com.velravik.sdk.device.service.cmd.GetGarageDoorOpenerMode;
import com.velravik.sdk.device.service.cmd.GetPowerFreq;
import com.velravik.sdk.device.service.cmd.GetSdcStatus;
import com.velravik.sdk.device.service.cmd.GetTime;
import com.velravik.sdk.device.service.cmd.GetVideoQuality;
import com.velravik.sdk.device.service.cmd.PlayRecord;
import com.velravik.sdk.device.service.cmd.RecordList;
import com.velravik.sdk.device.service.cmd.SdFormat;
import com.velravik.sdk.device.service.cmd.SendExtendData;
import com.velravik.sdk.device.service.cmd.SetAlarm;
import com.velravik.sdk.device.service.cmd.SetPowerFreq;
import com.velravik.sdk.device.service.cmd.SetTime;
import com.velravik.sdk.device.service.cmd.SetVideo;
import com.velravik.sdk.device.service.cmd.StartAudio;
import com.velravik.sdk.device.service.cmd.StartTalk;
import com.velravik.sdk.device.service.cmd.StartVideo;
import com.velravik.sdk.device.service.cmd.StopAudio;
import com.velravik.sdk.device.service.cmd.StopPlayRecord;
import com.velravik.sdk.device.service.cmd.StopTalk;
import com.velravik.sdk.device.service.cmd.StopVideo;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GarageDoorControlRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.MediaRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.response.GarageDoorControlResponse;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import java.util.function.ToIntFunction;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class CmdShadows {

    private CmdShadows() {
    }

    static int on(CmdDeviceInfo device, ToIntFunction<Camera> command) {
        Camera camera = DeviceStandIn.get().reachable(device);
        return camera == null ? DeviceStandIn.ERR_CONNECT : command.applyAsInt(camera);
    }

    @Implements(value = SendExtendData.class, isInAndroidSdk = false)
    public static class ShadowSendExtendData {
        @Implementation
        protected int call(CmdDeviceInfo device, SendExtendDataRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.sendExtendData(req));
        }
    }

    @Implements(value = SetVideo.class, isInAndroidSdk = false)
    public static class ShadowSetVideo {
        @Implementation
        protected int call(CmdDeviceInfo device, SetVideoRequest req, SetVideoResponse resp) {
            return on(device, c -> c.setVideo(req));
        }
    }

    @Implements(value = GetVideoQuality.class, isInAndroidSdk = false)
    public static class ShadowGetVideoQuality {
        @Implementation
        protected int call(CmdDeviceInfo device, GetVideoQualityRequest req, GetVideoQualityResponse resp) {
            return on(device, c -> c.getVideoQuality(resp));
        }
    }

    @Implements(value = GetBaseInfo.class, isInAndroidSdk = false)
    public static class ShadowGetBaseInfo {
        @Implementation
        protected int call(CmdDeviceInfo device, GetBaseInfoRequest req, GetBaseInfoResponse resp) {
            return on(device, c -> c.getBaseInfo(resp));
        }
    }

    @Implements(value = GetAlarm.class, isInAndroidSdk = false)
    public static class ShadowGetAlarm {
        @Implementation
        protected int call(CmdDeviceInfo device, GetAlarmRequest req, GetAlarmResponse resp) {
            return on(device, c -> c.getAlarm(req, resp));
        }
    }

    @Implements(value = SetAlarm.class, isInAndroidSdk = false)
    public static class ShadowSetAlarm {
        @Implementation
        protected int call(CmdDeviceInfo device, SetAlarmRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.setAlarm(req));
        }
    }

    @Implements(value = RecordList.class, isInAndroidSdk = false)
    public static class ShadowRecordList {
        @Implementation
        protected int call(CmdDeviceInfo device, RecordListRequest req, RecordListResponse resp) {
            return on(device, c -> c.recordList(req, resp));
        }
    }

    @Implements(value = GetSdcStatus.class, isInAndroidSdk = false)
    public static class ShadowGetSdcStatus {
        @Implementation
        protected int call(CmdDeviceInfo device, GetSdcStatusRequest req, GetSdcStatusResponse resp) {
            return on(device, c -> c.getSdcStatus(resp));
        }
    }

    @Implements(value = SdFormat.class, isInAndroidSdk = false)
    public static class ShadowSdFormat {
        @Implementation
        protected int call(CmdDeviceInfo device, SdFormatRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.sdFormat());
        }
    }

    @Implements(value = GetTime.class, isInAndroidSdk = false)
    public static class ShadowGetTime {
        @Implementation
        protected int call(CmdDeviceInfo device, GetTimeRequest req, GetTimeResponse resp) {
            return on(device, c -> c.getTime(resp));
        }
    }

    @Implements(value = SetTime.class, isInAndroidSdk = false)
    public static class ShadowSetTime {
        @Implementation
        protected int call(CmdDeviceInfo device, SetTimeRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.setTime(req));
        }
    }

    @Implements(value = GetPowerFreq.class, isInAndroidSdk = false)
    public static class ShadowGetPowerFreq {
        @Implementation
        protected int call(CmdDeviceInfo device, GetPowerFreqRequest req, GetPowerFreqResponse resp) {
            return on(device, c -> c.getPowerFreq(resp));
        }
    }

    @Implements(value = SetPowerFreq.class, isInAndroidSdk = false)
    public static class ShadowSetPowerFreq {
        @Implementation
        protected int call(CmdDeviceInfo device, SetPowerFreqRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.setPowerFreq(req));
        }
    }

    @Implements(value = DeviceReboot.class, isInAndroidSdk = false)
    public static class ShadowDeviceReboot {
        @Implementation
        protected int call(CmdDeviceInfo device, DeviceRebootRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.reboot());
        }
    }

    @Implements(value = DeviceReset.class, isInAndroidSdk = false)
    public static class ShadowDeviceReset {
        @Implementation
        protected int call(CmdDeviceInfo device, DeviceResetRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.reset());
        }
    }

    @Implements(value = PlayRecord.class, isInAndroidSdk = false)
    public static class ShadowPlayRecord {
        @Implementation
        protected int call(CmdDeviceInfo device, PlayRecordRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.playRecord(Jni.getInt(req, "ch_no"), Jni.getLong(req, "time_stamp")));
        }
    }

    @Implements(value = StopPlayRecord.class, isInAndroidSdk = false)
    public static class ShadowStopPlayRecord {
        @Implementation
        protected int call(CmdDeviceInfo device, StopPlayRecordRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.stopPlayRecord());
        }
    }

    @Implements(value = StartVideo.class, isInAndroidSdk = false)
    public static class ShadowStartVideo {
        @Implementation
        protected int call(CmdDeviceInfo device, MediaRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.startVideo(Jni.getInt(req, "ch_no")));
        }
    }

    @Implements(value = StopVideo.class, isInAndroidSdk = false)
    public static class ShadowStopVideo {
        @Implementation
        protected int call(CmdDeviceInfo device, MediaRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.stopVideo(Jni.getInt(req, "ch_no")));
        }
    }

    @Implements(value = StartAudio.class, isInAndroidSdk = false)
    public static class ShadowStartAudio {
        @Implementation
        protected int call(CmdDeviceInfo device, MediaRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.startAudio(Jni.getInt(req, "ch_no")));
        }
    }

    @Implements(value = StopAudio.class, isInAndroidSdk = false)
    public static class ShadowStopAudio {
        @Implementation
        protected int call(CmdDeviceInfo device, MediaRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.stopAudio(Jni.getInt(req, "ch_no")));
        }
    }

    @Implements(value = StartTalk.class, isInAndroidSdk = false)
    public static class ShadowStartTalk {
        @Implementation
        protected int call(CmdDeviceInfo device, MediaRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.setTalking(true));
        }
    }

    @Implements(value = StopTalk.class, isInAndroidSdk = false)
    public static class ShadowStopTalk {
        @Implementation
        protected int call(CmdDeviceInfo device, MediaRequest req, BaseCmdResponse resp) {
            return on(device, c -> c.setTalking(false));
        }
    }

    @Implements(value = GarageDoorControl.class, isInAndroidSdk = false)
    public static class ShadowGarageDoorControl {
        @Implementation
        protected int call(CmdDeviceInfo device, GarageDoorControlRequest req, GarageDoorControlResponse resp) {
            return on(device, c -> c.garageDoorControl(req));
        }
    }

    @Implements(value = GetGarageDoorOpenerMode.class, isInAndroidSdk = false)
    public static class ShadowGetGarageDoorOpenerMode {
        @Implementation
        protected int call(CmdDeviceInfo device, GetGarageDoorOpenerModeRequest req, GetGarageDoorOpenerModeResponse resp) {
            return on(device, c -> c.getGarageDoorOpenerMode(resp));
        }
    }
}
