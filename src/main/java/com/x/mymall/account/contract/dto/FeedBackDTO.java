/*
 * Carries feedback text, its path, and a contact name and phone number as a Serializable bean of
 * four strings with plain accessors. No serialVersionUID is declared, so the runtime computes one
 * from the class structure, and adding or changing fields alters it.
 */
package com.x.mymall.account.contract.dto;

import java.io.Serializable;

public class FeedBackDTO implements Serializable {


    private String contentFeedBack;
    private String linkMan;
    private String linkPhoneNumber;
    private String pathWayFeedBack;

    public String getContentFeedBack() {
        return contentFeedBack;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPhoneNumber() {
        return linkPhoneNumber;
    }

    public String getPathWayFeedBack() {
        return pathWayFeedBack;
    }

    public void setContentFeedBack(String contentFeedBack) {
        this.contentFeedBack = contentFeedBack;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLinkPhoneNumber(String linkPhoneNumber) {
        this.linkPhoneNumber = linkPhoneNumber;
    }

    public void setPathWayFeedBack(String pathWayFeedBack) {
        this.pathWayFeedBack = pathWayFeedBack;
    }
}
