/*
 * Serializable holder for one cloud service on a device: its service and record types, how it is
 * used, when it expires, the order it was bought under and its renewal state. Each field is
 * written and read through a plain accessor, and none of them is checked or derived from another.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;

import java.io.Serializable;

/**
 * A cloud service of the account on a device channel.
 */
public class UserCloudInfo implements Serializable {
    /**
     * Id of this service record, separate from deviceId; one device can carry more than one
     * record.
     */
    private String id;
    private String deviceId;
    private ServiceType serviceType;
    private ServiceRecordType serviceRecordType;
    private UseType useType;
    /**
     * Expiry time as a long; the class does no comparison with the clock, so callers decide
     * whether the service is still active.
     */
    private long expireTime;
    /**
     * Order under which the service was bought.
     */
    private String orderId;
    /**
     * Raw int renewal state, stored and returned unchanged without any mapping to constants.
     */
    private int cycleState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceRecordType getServiceRecordType() {
        return serviceRecordType;
    }

    public void setServiceRecordType(ServiceRecordType serviceRecordType) {
        this.serviceRecordType = serviceRecordType;
    }

    public UseType getUseType() {
        return useType;
    }

    public void setUseType(UseType useType) {
        this.useType = useType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Subscription (automatic renewal) state of the service.
     */
    public int getCycleState() {
        return cycleState;
    }

    public void setCycleState(int cycleState) {
        this.cycleState = cycleState;
    }
}
