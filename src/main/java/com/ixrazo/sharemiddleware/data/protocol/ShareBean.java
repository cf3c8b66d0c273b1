package com.ixrazo.sharemiddleware.data.protocol;

/** The back end's record of a share that is about to happen; its id is reported with the result. */
public class ShareBean {
    private int shareid;

    public int getShareid() {
        return shareid;
    }

    public void setShareid(int shareid) {
        this.shareid = shareid;
    }
}
