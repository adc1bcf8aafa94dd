/*
 * Groups display settings for one screen: a URL with its name and loading text, an int jumpPoint,
 * a showHeader flag, a DialogText and an int typeArticle. Each value is exposed through a plain
 * getter and setter.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class Extras  implements Serializable {
    private String webUrl;
    private String webLoadingText;
    private String webUrlName;
    /**
     * If their setters never run, the int fields stay 0 and showHeader stays false, so a caller
     * cannot tell an unset value from an explicit 0 or false.
     */
    private int jumpPoint;
    private boolean showHeader;
    /**
     * The setter stores the given DialogText reference as is, so later changes to that object show
     * through this one.
     */
    private DialogText dialogText;
    private int typeArticle;

    public int getTypeArticle() {
        return typeArticle;
    }

    public void setTypeArticle(int typeArticle) {
        this.typeArticle = typeArticle;
    }

    public DialogText getDialogText() {
        return dialogText;
    }

    public void setDialogText(DialogText dialogText) {
        this.dialogText = dialogText;
    }

    public int getJumpPoint() {
        return jumpPoint;
    }

    public void setJumpPoint(int jumpPoint) {
        this.jumpPoint = jumpPoint;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public String getWebLoadingText() {
        return webLoadingText;
    }

    public void setWebLoadingText(String webLoadingText) {
        this.webLoadingText = webLoadingText;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebUrlName() {
        return webUrlName;
    }

    public void setWebUrlName(String webUrlName) {
        this.webUrlName = webUrlName;
    }
}
