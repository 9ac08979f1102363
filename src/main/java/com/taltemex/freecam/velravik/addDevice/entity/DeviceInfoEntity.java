/*
 * Holds the details of one device as shown while adding devices: id, model, maker, owner account,
 * added and online state, product type and thumbnail address. Besides plain getters and setters it
 * offers a copy constructor and update, which both take every field from another entity.
 */
package com.taltemex.freecam.velravik.addDevice.entity;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

/**
 * 设备信息
 */

public class DeviceInfoEntity {

	/*
     * 设备id
     */
	private String deviceId;

	/*
     * 设备型号
     */
	private String model;

	/*
     * 厂商
     */
	private String company;

	/*
     * 设备归属用户
     */
	private String ownerAccount;

	/*
     * 已添加or未添加
     */
	private AddedState addedState;

	/*
     * 在线or离线
     */
	private OnlineType onlineType;

	/*
     * 产品类型 (Ipc,cateEye)
     */
	private ProductType productType;

	/*
* 设备缩略图url
*/
	private String photoUrl;

	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public DeviceInfoEntity() {
	}

	/**
	 * Takes all eight fields from e through its getters, so e must not be null; each field refers
	 * to the same value as the matching field in e.
	 */
	public DeviceInfoEntity(DeviceInfoEntity e) {
		this.deviceId = e.getDeviceId();
		this.model = e.getModel();
		this.company = e.getCompany();
		this.ownerAccount = e.getOwnerAccount();
		this.addedState = e.getAddedState();
		this.onlineType = e.getOnlineType();
		this.productType = e.getProductType();
		this.photoUrl = e.getPhotoUrl();
	}

	/**
	 * Overwrites all eight fields, deviceId included, so a null field in e clears the matching
	 * field here; e must not be null.
	 */
	public void update(DeviceInfoEntity e) {
		this.deviceId = e.getDeviceId();
		this.model = e.getModel();
		this.company = e.getCompany();
		this.ownerAccount = e.getOwnerAccount();
		this.addedState = e.getAddedState();
		this.onlineType = e.getOnlineType();
		this.productType = e.getProductType();
		this.photoUrl = e.getPhotoUrl();
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getOwnerAccount() {
		return ownerAccount;
	}

	public void setOwnerAccount(String ownerAccount) {
		this.ownerAccount = ownerAccount;
	}

	public AddedState getAddedState() {
		return addedState;
	}

	public void setAddedState(AddedState addedState) {
		this.addedState = addedState;
	}

	public OnlineType getOnlineType() {
		return onlineType;
	}

	public void setOnlineType(OnlineType onlineType) {
		this.onlineType = onlineType;
	}

	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
}
