package com.welrovan.appevents;

class LayoutMetrics {
    public long timestamp;
    public int index;
    public float density;
    public int column;
    public float ratio;
}
