/*
 * Serializable model of one device in the account's list, holding identity, ownership, sharing,
 * online state, product data and capability flags, all filled through setters. getCmdDeviceInfo
 * turns the id, the type and the credentials stored by setAccessAuth into the descriptor used for
 * device commands, so setAccessAuth has to run first or the name and password go out as null. The
 * two audio format holders are created with the object and changed in place through their getters.
 * The constraint map is transient, so it is absent after deserialization and must be set again.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * A device of the account's device list, with what the app needs to show and reach it.
 */
public class Device implements Serializable {
    /**
     * Fixed version id; without it Java derives one from the class shape, and any change to the
     * fields would make previously serialized devices unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Key of the device; also copied into the command descriptor by getCmdDeviceInfo.
     */
    private String deviceId;
    private String alias;
    /**
     * Copied into the command descriptor as well, so a null type reaches device commands as null.
     */
    private DeviceType deviceType;
    private String sn;
    private String ip;
    private String location;
    private CollectionType collectionType;
    private GetType getType;
    private OnlineType onlineType;
    private String ownerAccount;
    private String ownerAlias;
    private ShareType shareType;
    private List<ProductType> productTypes;
    private int channelNum;
    private List<NetworkConfigureMethod> supportNetworkConfigureMethods;
    private Set<Feature> features;
    private String hubDeviceId;
    private RomCheckEntity romInfo;
    private List<DevSharePermission> givenPermissions;
    /**
     * Transient, so Java serialization skips it and a deserialized Device holds null here until
     * setConstraintHashMap runs; keys are function classes, each mapping its supported control
     * commands to their constraints.
     */
    private transient HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap;
    private String productCode;
    /**
     * Final and created once per Device, so getAudioTrackExtendData always hands out this same
     * instance and callers change the format in place; it starts at G711A and 8000 Hz.
     */
    private final AudioExtendData audioTrackExtendData = new AudioExtendData();
    /**
     * Talkback counterpart, independent of audioTrackExtendData, so changing one leaves the other
     * at its defaults.
     */
    private final AudioExtendData audioRecordExtendData = new AudioExtendData();
    /**
     * Raw code with the meanings given on setUpgradeMethod; values outside 0 to 2 are stored as
     * given.
     */
    private int upgradeMethod;
    private List<String> voiceAbilityList;
    private int fisheyeCutRadius;
    private boolean supportLedSwitchControl;
    private boolean portrait;
    private boolean supportMotionTrackControl;
    private boolean supportCheckSdcardRecordPeriod;
    private boolean supportMulitSdcardRecordPlan;
    private boolean supportElecEnlarge;
    private boolean supportPsp;
    private boolean supportSecurityPlanControl;
    private boolean supportDevWaringToneControl;
    private boolean supportIcr;
    private boolean supportPtz;
    private boolean newGarage;
    /**
     * Device login name, set together with accessPass by setAccessAuth; both stay null until that
     * call.
     */
    private String accessName;
    private String accessPass;

    /**
     * The device as the device SDK's commands address it.
     */
    public CmdDeviceInfo getCmdDeviceInfo() {
        // A new descriptor on each call, so changes made to it do not reach this Device.
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_type(deviceType);
        // The live type is always NORMAL, whatever the device type.
        info.setLive_type(LiveType.NORMAL);
        // A null name and password go through unchanged if setAccessAuth has not run.
        info.setDevice_name(accessName);
        info.setDevice_pass(accessPass);
        return info;
    }

    /**
     * Credentials the device SDK uses toward the device.
     */
    public void setAccessAuth(String name, String pass) {
        // Both values are replaced together; passing null clears them.
        this.accessName = name;
        this.accessPass = pass;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public CollectionType getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public GetType getGetType() {
        return getType;
    }

    public void setGetType(GetType getType) {
        this.getType = getType;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getProductTypes.
     */
    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return supportNetworkConfigureMethods;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> methods) {
        this.supportNetworkConfigureMethods = methods;
    }

    public Set<Feature> getFeatures() {
        return features;
    }

    /**
     * Also stored by reference; a null set means no features are known.
     */
    public void setFeatures(Set<Feature> features) {
        this.features = features;
    }

    public String getHubDeviceId() {
        return hubDeviceId;
    }

    public void setHubDeviceId(String hubDeviceId) {
        this.hubDeviceId = hubDeviceId;
    }

    public void setRomInfo(RomCheckEntity romInfo) {
        this.romInfo = romInfo;
    }

    public List<DevSharePermission> getGivenPermissions() {
        return givenPermissions;
    }

    /**
     * Returns the live map, so edits by the caller change this Device; null after deserialization
     * or before the setter is called.
     */
    public HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getConstraintHashMap() {
        return constraintHashMap;
    }

    public void setConstraintHashMap(HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> map) {
        this.constraintHashMap = map;
    }

    /**
     * Getter and setter for productCode go by product_code, so tools that find bean properties by
     * accessor names see a property of that name.
     */
    public String getProduct_code() {
        return productCode;
    }

    public void setProduct_code(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Audio the device sends (monitoring).
     */
    public AudioExtendData getAudioTrackExtendData() {
        // Returns the owned instance, so calling setDataCode or setSampleRate on it changes the
        // monitoring format of this Device.
        return audioTrackExtendData;
    }

    /**
     * Audio the app sends to the device (talkback).
     */
    public AudioExtendData getAudioRecordExtendData() {
        // Same sharing rule as getAudioTrackExtendData, for the talkback direction.
        return audioRecordExtendData;
    }

    /**
     * 0: phone to device, 1: platform to device (split), 2: platform to device (atomic).
     */
    public void setUpgradeMethod(int upgradeMethod) {
        this.upgradeMethod = upgradeMethod;
    }

    public void setVoiceAbilityList(List<String> voiceAbilityList) {
        this.voiceAbilityList = voiceAbilityList;
    }

    public void setFisheyeCutRadius(int fisheyeCutRadius) {
        this.fisheyeCutRadius = fisheyeCutRadius;
    }

    /**
     * The capability flags below default to false, so a device whose setters are never called
     * reports no support for any of them.
     */
    public void setSupportLedSwitchControl(boolean support) {
        this.supportLedSwitchControl = support;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setSupportMotionTrackControl(boolean support) {
        this.supportMotionTrackControl = support;
    }

    public void setSupportCheckSdcardRecordPeriod(boolean support) {
        this.supportCheckSdcardRecordPeriod = support;
    }

    public void setSupportMulitSdcardRecordPlan(boolean support) {
        this.supportMulitSdcardRecordPlan = support;
    }

    public void setSupportElecEnlarge(boolean support) {
        this.supportElecEnlarge = support;
    }

    public void setSupportPsp(boolean support) {
        this.supportPsp = support;
    }

    public void setSupportSecurityPlanControl(boolean support) {
        this.supportSecurityPlanControl = support;
    }

    public void setSupportDevWaringToneControl(boolean support) {
        this.supportDevWaringToneControl = support;
    }

    public void setSupportIcr(boolean support) {
        this.supportIcr = support;
    }

    public void setSupportPtz(boolean support) {
        this.supportPtz = support;
    }

    public void setNewGarage(boolean newGarage) {
        this.newGarage = newGarage;
    }
}
