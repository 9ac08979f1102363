package com.velravik.sdk.iotdevice.func.garagedoor.result;

/**
 * Answer to a door open/close action.
 */
public class ControlGarageDoorResult extends BaseGarageDoorResult {
}
