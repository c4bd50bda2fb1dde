/*
 * Data holder for one article that travels between screens as a Parcelable. Its four strings are
 * written and read in one fixed order: text, path, intro, type. The no-argument constructor and
 * the setters build instances field by field.
 */
package com.obdenex.record.diy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One quit-class article from db1.db: HTML body, picture path, short intro and its type. */
public class ImagetextModel implements Parcelable {
    private String text;
    private String path;
    private String intro;
    private String type;

    public ImagetextModel() {
    }

    /**
     * Must read in the same order that writeToParcel writes. Adding or reordering a field means
     * changing both methods together.
     */
    protected ImagetextModel(Parcel in) {
        text = in.readString();
        path = in.readString();
        intro = in.readString();
        type = in.readString();
    }

    /**
     * Android looks up this CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<ImagetextModel> CREATOR = new Creator<ImagetextModel>() {
        @Override
        public ImagetextModel createFromParcel(Parcel in) {
            return new ImagetextModel(in);
        }

        @Override
        public ImagetextModel[] newArray(int size) {
            return new ImagetextModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(path);
        dest.writeString(intro);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getIntro() { return intro; }

    public void setIntro(String intro) { this.intro = intro; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }
}
