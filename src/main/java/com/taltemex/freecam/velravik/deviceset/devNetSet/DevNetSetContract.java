/*
 * Declares an empty class with no fields or methods.
 */
package com.taltemex.freecam.velravik.deviceset.devNetSet;

public class DevNetSetContract {
}
