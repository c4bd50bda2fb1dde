package com.obdenex.record.diy.entity;

import java.io.Serializable;

/** A local image, video or audio file found in MediaStore; type 1 image, 2 video, 3 audio. */
public class MediaModel implements Serializable {
    private final String path;
    private final int type;
    private final long duration;

    public MediaModel(String path, int type, long duration) {
        this.path = path;
        this.type = type;
        this.duration = duration;
    }

    public String getPath() { return path; }

    public int getType() { return type; }

    public long getDuration() { return duration; }
}
