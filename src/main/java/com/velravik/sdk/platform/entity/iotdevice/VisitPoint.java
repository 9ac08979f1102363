package com.velravik.sdk.platform.entity.iotdevice;

/**
 * A preset position of a camera (a point it can be turned to), with its snapshot.
 */
public class VisitPoint {
    public int point_id;
    public String point_name;
    public String snap_url;
}
