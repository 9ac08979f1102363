/*
 * Callback interface that receives three float values, x, y and z, through onRotate.
 */
package com.taltemex.freecam.velravik.localfile;

interface OnRotateListener {
	void onRotate(float x, float y, float z);
}
