package com.velravik.cloud.utils;

/**
 * What the pay page asks the app to do, named by the action_status of its app link.
 */
public enum WebAction {
    NORMAL, RETURN_APP_IMMEDIATELY, MODIFY_BACK_BUTTON_TO_BACK_APP, NO_ACTION, MODIFY_BACK_BUTTON_TO_RELOAD;

    /** The action of this name in any case; an unknown name is NORMAL. */
    public static WebAction getWebAction(String name) {
        for (WebAction action : values()) {
            if (action.name().equalsIgnoreCase(name)) {
                return action;
            }
        }
        return NORMAL;
    }
}
