/*
 * Holds one queued external-storage broadcast, its action and package list, until it is replayed.
 */
package com.welrovan.appevents;

final class ExternalAppEvent {
    public String packageNames[];

    public String action;

    final ExternalAppsReceiver owner;

    ExternalAppEvent(ExternalAppsReceiver receiver) {
        owner = receiver;
    }
}
