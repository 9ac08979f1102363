/*
 * Declares the Retrofit endpoints for IoT device operations: running device commands, reading
 * statistics, report data and commands, managing infrared hub sub-devices, reading and setting
 * visit points, and uploading a position snapshot. Each method POSTs its request object as the
 * body and returns an rx Observable of the matching response type, so no request is made until
 * something subscribes. The interface carries a host and a CMS v5 API version through the SDK's
 * own http annotations.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceVisitPointRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubAddDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceVisitPointRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePositionSnapRequest;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceVisitPointResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceVisitPointResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePositionSnapResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("video-cms.cloud.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface IotDeviceServiceInterface {
    /**
     * Every path carries a %1s placeholder in client_id, in Java format syntax, and an empty token
     * value in its query string.
     */
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IotRunCmdResponse> iotRunCmd(@Body IotRunCmdRequest iotRunCmdRequest);

    /**
     * The next two methods share this path, so the three calls differ only in the type of request
     * body they send.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDataStatisticsResponse> getDataStatistics(@Body GetDataStatisticsRequest getDataStatisticsRequest);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest getDeviceReportDataRequest);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest getDeviceCmdRequest);

    /**
     * All six infrared and visit-point calls post to this same path, so the server can tell them
     * apart only by the request body.
     */
    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<InfraredHubAddDeviceResponse> addInfraredSubDevice(@Body InfraredHubAddDeviceRequest infraredHubAddDeviceRequest);

    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<InfraredHubDelDeviceResponse> deleteInfraredSubDevices(@Body InfraredHubDelDeviceRequest infraredHubDelDeviceRequest);

    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<EditInfraredDeviceResponse> editInfraredSubDevice(@Body EditInfraredDeviceRequest editInfraredDeviceRequest);

    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<InfraredHubListDevicesResponse> listInfraredSubDevices(@Body InfraredHubListDevicesRequest infraredHubListDevicesRequest);

    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<GetDeviceVisitPointResponse> getDeviceVisitPoint(@Body GetDeviceVisitPointRequest request);

    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<SetDeviceVisitPointResponse> setDeviceVisitPoint(@Body SetDeviceVisitPointRequest request);

    /**
     * Posts the snapshot request to the blob path; it is the only upload call in this interface.
     */
    @POST("/api/app/v5/blob?client_id=%1s&token=")
    Observable<UploadDevicePositionSnapResponse> uploadDevicePositionSnap(@Body UploadDevicePositionSnapRequest uploadDevicePositionSnapRequest);
}
