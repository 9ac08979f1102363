/*
 * Parses per-device product configuration JSON and applies the results to Device objects held in
 * DeviceCache. createBy first copies each body item into a ProductConfig. It then derives hardware
 * and software Feature lists from those strings, and finally reads sample rates, fisheye radius
 * and voice abilities. Devices not found in the cache are skipped, so only devices that are
 * already cached get updated. The feature maps are rebuilt by reparsing the JSON on every call to
 * getHwFeatures or getSwFeatures.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.text.TextUtils;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetProductConfigResult extends PlatformApiResult<GetProductConfigResponse>{
	
	/**
	 * getHwFeatures and getSwFeatures read this field, so they must run after it is filled, as
	 * createBy does.
	 */
	List<ProductConfig> productConfigs;

	public GetProductConfigResult(GetProductConfigResponse response) {
		super(response);
		createBy(response);
	}

	@Override
	public void createBy(GetProductConfigResponse response) {
		// A new list is made on every call, so a second createBy replaces the list rather than
		// appending to it. With a null body the list stays empty and no device is touched.
		productConfigs = new ArrayList<>();
		
		List<GetProductConfigResponse.Body> bodies = response.body;
		if(bodies != null)
		{
			for(GetProductConfigResponse.Body body : bodies ){
				ProductConfig config = new ProductConfig();
				config.device_id = body.device_id;
				config.product_config = body.product_config;
				productConfigs.add(config);
			}
			
			//set product Hardware feature
			Map<String, List<Feature>> features = getHwFeatures();
			Set<String> ids = features.keySet();
			for (String id : ids) {
				Device dev = DeviceCache.getInstance().getDevice(id);
				if (dev != null) {
					List<Feature> feature = features.get(id);
					if (feature != null) {
						// Monitor audio codec: G711A wins when both codec features are present.
						// With neither, the existing data code is left unchanged.
						if (feature.contains(Feature.AUDIO_CODE_G711A)) {
							dev.getAudioTrackExtendData().setDataCode(DataCode.G711A);
						}
						else if (feature.contains(Feature.AUDIO_CODE_PCM)) {
							dev.getAudioTrackExtendData().setDataCode(DataCode.PCM);
						}
						// Talk codec: PCM maps to PCM_NOT_CONVERT_G711A rather than plain PCM, and
						// G711A again takes precedence.
						if (feature.contains(Feature.TALK_CODE_G711A)) {
							dev.getAudioRecordExtendData().setDataCode(DataCode.G711A);
						} else if (feature.contains(Feature.TALK_CODE_PCM)) {
							dev.getAudioRecordExtendData().setDataCode(DataCode.PCM_NOT_CONVERT_G711A);
						}
						// device that support led switch control
						if (feature.contains(Feature.SUPPORT_LED_SWITCH_CONTROL)) {
							dev.setSupportLedSwitchControl(true);
						}

						// These capability flags are only ever set to true. A feature missing from
						// the list never clears a flag set earlier.
						if (feature.contains(Feature.SUPPORT_PORTRAIT_NEW)) {
							dev.setPortrait(true);
						}
						if (feature.contains(Feature.SUPPORT_MOTION_TRACK_CONTROL)) {
							dev.setSupportMotionTrackControl(true);
						}
						if (feature.contains(Feature.SUPPORT_CHECK_SDCARD_RECORD_PERIOD)) {
							dev.setSupportCheckSdcardRecordPeriod(true);
						}
						if (feature.contains(Feature.SUPPORT_MULIT_SDCARD_RECORD_PLAN)) {
							dev.setSupportMulitSdcardRecordPlan(true);
						}

						if (feature.contains(Feature.ENLARGE)) {
							dev.setSupportElecEnlarge(true);
						}
						if (feature.contains(Feature.PSP)) {
							dev.setSupportPsp(true);
						}
						if (feature.contains(Feature.SUPPORT_SECURITY_PLAN_CONTROL)) {
							dev.setSupportSecurityPlanControl(true);
						}
						// device that support device side warning tone control
						if (feature.contains(Feature.SUPPORT_DEV_WARNING_TONE_CONTROL)) {
							dev.setSupportDevWaringToneControl(true);
						}
						// device that support device side icr
						if (feature.contains(Feature.SUPPORT_ICR_CONTROL)) {
							dev.setSupportIcr(true);
						}
						// Any one of the four PTZ features enables PTZ support.
						if (feature.contains(Feature.SUPPORT_PTZ_DD) || 
								feature.contains(Feature.SUPPORT_PTZ_L_R) ||
								feature.contains(Feature.SUPPORT_PTZ_L_R_U_D) ||
								feature.contains(Feature.SUPPORT_PTZ_U_D)) {
							dev.setSupportPtz(true);
						}
						if (feature.contains(Feature.SUPPORT_GARAGEDOOR_NEW_ONE) ||
								feature.contains(Feature.SUPPORT_GARAGEDOOR_NEW_TWO)) {
							dev.setNewGarage(true);
						}
					}				
				}
			}
			
			//set product Software Feature
			Map<String, List<Feature>> swfeatures = getSwFeatures();
			Set<String> swDids = swfeatures.keySet();
			for (String id : swDids) {
				Device dev = DeviceCache.getInstance().getDevice(id);
				if (dev != null) {
					List<Feature> feature = swfeatures.get(id);
					if (feature != null) {
						// The upgrade method is chosen by priority: a device listing several
						// upgrade features gets the first match in the order 0, 1, 2. With none of
						// them, the method is not changed.
						if (feature.contains(Feature.UPGRADE_VIDEO_PHONE2DEV)) {
							dev.setUpgradeMethod(0);
						} else if (feature.contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT)) {
							dev.setUpgradeMethod(1);
						} else if (feature.contains(Feature.UPGRADE_VIDEO_PT2DEV_ATOM)) {
							dev.setUpgradeMethod(2);
						}
					}
				}
			}
						
			//set product config
			List<ProductConfig> productConfigs = getProductConfigs();
			for (ProductConfig config : productConfigs) {
				String deviceId = config.device_id;
				String productConfig = config.product_config;
				fillProductConfig(deviceId, productConfig);
			}		
		}
	}
	
	public List<ProductConfig> getProductConfigs()
	{
		return productConfigs;
	}
	
	/**
	 * Every call reparses every product_config string. A null or unparseable config still gets a
	 * map entry, holding an empty feature list.
	 */
	public Map<String, List<Feature>> getHwFeatures() {
		Map<String, List<Feature>> map = new HashMap<>();
		if (productConfigs != null) {
			for (ProductConfig config : productConfigs) {
				List<Feature> features = parseHwProductFeature(config.product_config);
				map.put(config.device_id, features);
			}
		}
		return map;
	}
	
	public Map<String, List<Feature>> getSwFeatures() {
		Map<String, List<Feature>> map = new HashMap<>();
		if (productConfigs != null) {
			for (ProductConfig config : productConfigs) {
				List<Feature> features = parseSwProductFeature(config.product_config);
				map.put(config.device_id, features);
			}
		}
		return map;
		
	}	

	// 硬件特性
	private List<Feature> parseHwProductFeature(String productConfig) {
		List<Feature> features = new ArrayList<>();
		if (!TextUtils.isEmpty(productConfig)) {
			JsonObject jb;
			try {
				jb = new JsonParser().parse(productConfig).getAsJsonObject();
			} catch (Exception e) {
				return features;
			}
			Set<Map.Entry<String, JsonElement>> entries = jb.entrySet();// 所有的节点
			if (entries != null) {
				for (Map.Entry<String, JsonElement> entry : entries) {
					JsonElement value = entry.getValue();
					JsonElement jsonElement = value.getAsJsonObject().get("hw_feature");
					if (jsonElement != null) {
						JsonArray hw_feature = jsonElement.getAsJsonArray();
						if (hw_feature != null) {
							// Each element is read as an int. Duplicates are kept, so a code
							// listed twice appears twice.
							for (int i = 0; i < hw_feature.size(); i++) {
								int featureInt = hw_feature.get(i).getAsInt();
								Feature feature = Feature.getFeature(featureInt);
								if (feature != null) {
									features.add(feature);
								}
							}
						}
					}
				}
			}
		}
		return features;
	}
	
	//软件特性
	private List<Feature> parseSwProductFeature(String productConfig) {
		List<Feature> features = new ArrayList<>();
		if (!TextUtils.isEmpty(productConfig)) {
			JsonObject jb;
			try {
				jb = new JsonParser().parse(productConfig).getAsJsonObject();
			} catch (Exception e) {
				return features;
			}
			Set<Map.Entry<String, JsonElement>> entries = jb.entrySet();// 所有的节点
			if (entries != null) {
				for (Map.Entry<String, JsonElement> entry : entries) {
					JsonElement value = entry.getValue();
					JsonElement jsonElement = value.getAsJsonObject().get("sw_feature");
					if (jsonElement != null) {
						JsonArray sw_feature = jsonElement.getAsJsonArray();
						if (sw_feature != null) {
							for (int i = 0; i < sw_feature.size(); i++) {
								int featureInt = sw_feature.get(i).getAsInt();
								Feature feature = Feature.getFeature(featureInt);
								if (feature != null) {
									features.add(feature);
								}
							}
						}
					}
				}
			}
		}
		return features;
			
	}

	/**
	 * Writes the fisheye radius, the monitor and talk sample rates and the voice-ability list onto
	 * the cached device for devId. Nothing is written when the device is not cached or the config
	 * is empty or unparseable.
	 */
	private void fillProductConfig(String devId, String productConfig) {
		if (!TextUtils.isEmpty(productConfig)) {
			JsonObject jb;
			try {
				jb = new JsonParser().parse(productConfig).getAsJsonObject();
			} catch (Exception e) {
				return;
			}
			Set<Map.Entry<String, JsonElement>> entries = jb.entrySet();// 所有的节点
			if (entries != null) {
				for (Map.Entry<String, JsonElement> entry : entries) {
					// Defaults are reset for each top-level entry, and each entry writes to the
					// device, so the last entry iterated wins. Example: entry A with
					// monitor_sampling_frequency 16000 followed by entry B without it leaves the
					// device at 8000.
					int fisheyeCutRadius = 0;
					int audioTrackSampleRate = 8000;
					int talkTrackSampleRate = 8000;
					
					JsonElement value = entry.getValue();
					JsonObject jsonObject = value.getAsJsonObject();
					JsonElement fisheyeRadiusElement = jsonObject.get("fisheye_radius");
					if (fisheyeRadiusElement != null) {
						fisheyeCutRadius = fisheyeRadiusElement.getAsInt();
					}
					
					JsonElement monitorSamplingFrequencyJe = jsonObject.get("monitor_sampling_frequency");
					if(monitorSamplingFrequencyJe != null)
					{
						audioTrackSampleRate = monitorSamplingFrequencyJe.getAsInt();
					}
					
					JsonElement talkbackSamplingFrequency = jsonObject.get("talkback_sampling_frequency");
					if (talkbackSamplingFrequency != null) {
						talkTrackSampleRate = talkbackSamplingFrequency.getAsInt();
					}
					
					JsonElement voice_ability = jsonObject.get("voice_ability");
		   			// Stays null when voice_ability is absent, so the device's list is set to null
		   			// rather than emptied.
		   			List<String> voice_ability_list = null;
		   			if(voice_ability != null) { 
		   				voice_ability_list =  new ArrayList<>();
		   				JsonArray voice_abilityAsJsonArray = voice_ability.getAsJsonArray();
		   				for(int i =0; i < voice_abilityAsJsonArray.size(); i++)
		   				{
		   					String ability = voice_abilityAsJsonArray.get(i).getAsString();
		   					voice_ability_list.add(ability); 
		   				}
		   			}
		   			
		   			Device dev = DeviceCache.getInstance().getDevice(devId);
		   			if (dev != null) {
		   				dev.setVoiceAbilityList(voice_ability_list);
		   				dev.setFisheyeCutRadius(fisheyeCutRadius);
		   				dev.getAudioTrackExtendData().setSampleRate(audioTrackSampleRate);
		   				dev.getAudioRecordExtendData().setSampleRate(talkTrackSampleRate);
		   			}
				}
			}
		}
	}
	
	/**
	 * Pairs a device id with its raw product_config JSON string, as received in the response.
	 */
	public static class ProductConfig
	{
		public String device_id;
		public String product_config;
		
		@Override
		public String toString()
		{
			return "[ProductConfig: " + "deviceId = " + device_id + "; productConfig = " + product_config + "]";
		}
	}	
}
