package com.velravik.sdk.iotdevice.func.garagedoor.result;

/**
 * Answer to a door state query.
 */
public class GetGarageDoorStateResult extends BaseGarageDoorResult {
}
