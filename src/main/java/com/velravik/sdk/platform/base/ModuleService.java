package com.velravik.sdk.platform.base;

/**
 * Base of the SDK's platform modules (services that build their own api interfaces).
 */
public abstract class ModuleService {
}
