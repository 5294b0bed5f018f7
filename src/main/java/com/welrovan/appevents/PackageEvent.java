/*
 * One queued package broadcast, its action and package name, replayed by
 * PackageReceiver.flushPendingEvents.
 */
package com.welrovan.appevents;

class PackageEvent {
    public String packageName;

    public String action;

    final PackageReceiver owner;

    PackageEvent(PackageReceiver receiver) {
        owner = receiver;
    }
}
