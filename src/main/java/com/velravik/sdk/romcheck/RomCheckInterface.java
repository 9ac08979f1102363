/*
 * Retrofit declaration of three firmware calls, each returning an RxJava Observable of its
 * response type. All three POST to the same API_V5_DEVICE path, so only the request object in the
 * body differs between them. RomCheckRequest, for example, passes the name CheckDeviceRom to
 * V5BaseRequest.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.romupgrade.ipc.IpcRomDownloadRequest;
import com.velravik.sdk.romupgrade.ipc.IpcRomDownloadResponse;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpdateRequest;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpdateResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Firmware of the account's devices: check, download and install orders.
 */
@Host(PlatformHost.VIDEO_CMS)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface RomCheckInterface {

    @POST(PlatformServer.API_V5_DEVICE)
    Observable<RomCheckResponse> getRomCheck(@Body RomCheckRequest request);

    @POST(PlatformServer.API_V5_DEVICE)
    Observable<IpcRomDownloadResponse> orderIpcDownloadRom(@Body IpcRomDownloadRequest request);

    @POST(PlatformServer.API_V5_DEVICE)
    Observable<IpcRomUpdateResponse> orderIpcUpdateRom(@Body IpcRomUpdateRequest request);
}
