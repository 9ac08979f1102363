/*
 * Declares an empty class with no fields or methods.
 */
package com.taltemex.freecam.velravik.deviceset.devSdSet;

public class DevSdSetPresenter {
}
