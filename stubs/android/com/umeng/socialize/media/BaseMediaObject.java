// Stand-in for Umeng BaseMediaObject: title, description and thumbnail of shared media.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String mTitle, mDescription;
    protected UMImage mThumb;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
