/*
 * What a share system message tells the user, as SystemMessagePresenter sorts them.
 */
package com.taltemex.freecam.velravik.message.system.model;

public enum SystemMessageType {
    /** Someone offers to share a device with me. */
    OTHER_SHARE_DEVICE_TO_ME,
    /** The owner stopped sharing a device with me. */
    OTHER_CANCEL_SHARE_TO_ME,
    /** Someone accepted a device I shared. */
    OTHER_ACCEPT_MY_SHARE,
    /** Someone refused a device I shared. */
    OTHER_REJECT_MY_SHARE,
    /** Someone accepted a share and then gave it up. */
    OTHER_ACCEPT_THEN_CANCEL
}
