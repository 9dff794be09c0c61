// Stand-in for the notes library (radishMemo) class com.abb.radishMemo.entity.Event: one note.
package com.abb.radishMemo.entity;

public class Event {
    private final int mId;
    private final String mTitle;
    private final String mContent;
    private final String mRemindTime;

    public Event(int mId, String mTitle, String mContent, String mRemindTime) {
        this.mId = mId;
        this.mTitle = mTitle;
        this.mContent = mContent;
        this.mRemindTime = mRemindTime;
    }

    public int getmId() { return mId; }
    public String getmTitle() { return mTitle; }
    public String getmContent() { return mContent; }
    public String getmRemindTime() { return mRemindTime; }
}
