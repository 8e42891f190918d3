/*
 * Carries the parsed get_all_friends reply: the list of awards plus hint, logo, dialog title,
 * dialog message, return message and object id strings. The response parser fills all seven values
 * at once through the constructor. Every field but objectid also has a setter, so objectid stays
 * fixed after construction. The Award entries are serializable too.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @function: the getting domain bean(response) class of get_all_friends interface
 */
public final class GetAllFriendsNetRespondBean implements Serializable {

    private static final long serialVersionUID = 5870070659528922774L;
    /**
     * Holds the caller's list itself, so changes made through getAwards or to the parser's list
     * show up here; the parser passes an empty list when the awards array is empty.
     */
    private List<Award>       awards;
    private String            request_friend_hint;
    private String            logo_url;
    private String            request_dialog_title;
    private String            request_dialog_message;
    private String            retmsg;
    private String            objectid;

    /**
     * Seven arguments in a fixed order with objectid last; since six are Strings, swapping two
     * compiles without error and silently mixes up fields.
     */
    public GetAllFriendsNetRespondBean(List<Award> awards,
                                       String request_friend_hint, String logo_url,
                                       String request_dialog_title, String request_dialog_message,
                                       String retmsg,String objectid) {
        this.awards = awards;
        this.request_friend_hint = request_friend_hint;
        this.logo_url = logo_url;
        this.request_dialog_title = request_dialog_title;
        this.request_dialog_message = request_dialog_message;
        this.retmsg = retmsg;
        this.objectid = objectid;
    }

    /**
     * 
     * @return List<Award>
     */
    public List<Award> getAwards() {
        return awards;
    }

    public void setAwards(List<Award> awards) {
        this.awards = awards;
    }


    /**
     * 
     * @return String
     */
    public String getRequest_friend_hint() {
        return request_friend_hint;
    }

    public void setRequest_friend_hint(String request_friend_hint) {
        this.request_friend_hint = request_friend_hint;
    }


    public String getLogo_url() {
        return logo_url;
    }

    /**
     * 设置logo
     *
     */
    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getRequest_dialog_title() {
        return request_dialog_title;
    }

    public void setRequest_dialog_title(String request_dialog_title) {
        this.request_dialog_title = request_dialog_title;
    }

    public String getRequest_dialog_message() {
        return request_dialog_message;
    }

    public void setRequest_dialog_message(String request_dialog_message) {
        this.request_dialog_message = request_dialog_message;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    /**
     * Static accessor for the serialization id constant, not tied to any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getObjectid() {
        return objectid;
    }
}
