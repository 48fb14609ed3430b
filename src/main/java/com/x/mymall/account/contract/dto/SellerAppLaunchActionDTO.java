/*
 * Describes one launch action for an app as a Serializable bean: an id and a name, the action
 * string, a description, colours and two URLs. Each field has a plain getter and setter.
 */
package com.x.mymall.account.contract.dto;

import java.io.Serializable;

public class SellerAppLaunchActionDTO implements Serializable {
    /**
     * Keep this serialVersionUID unchanged for compatible edits so that already serialized
     * instances still load.
     */
    private static final long serialVersionUID = 7972016599998798440L;

    /**
     * The colours are stored as raw strings, and their format is not checked.
     */
    private String bgColor;
    private String description;
    private String launchAction;
    /**
     * launchId is a nullable Long, and unboxing a null value into a long throws.
     */
    private Long launchId;
    private String launchName;
    /**
     * The URLs are plain strings; nothing here parses them or confirms that they are well formed.
     */
    private String resourceUrl;
    private String textColor;
    private String webPageUrl;

    public String getBgColor() {
        return bgColor;
    }

    public String getDescription() {
        return description;
    }

    public String getLaunchAction() {
        return launchAction;
    }

    public Long getLaunchId() {
        return launchId;
    }

    public String getLaunchName() {
        return launchName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLaunchAction(String launchAction) {
        this.launchAction = launchAction;
    }

    public void setLaunchId(Long launchId) {
        this.launchId = launchId;
    }

    public void setLaunchName(String launchName) {
        this.launchName = launchName;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}
