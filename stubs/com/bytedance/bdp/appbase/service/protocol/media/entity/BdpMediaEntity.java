// Stand-in for the mini-app runtime's chosen media item (the vendor runtime is not here): its path and size.
package com.bytedance.bdp.appbase.service.protocol.media.entity;

public final class BdpMediaEntity {
    public final String path;
    public final long size;

    public BdpMediaEntity(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
