package com.welrovan.appevents;

public interface IconLoadListener {
}
