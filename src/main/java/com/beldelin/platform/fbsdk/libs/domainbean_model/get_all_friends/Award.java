/*
 * Serializable value holder for one award entry: two image address strings and a prompt message.
 * The response parser builds each one through the three-argument constructor, while the no-arg
 * constructor and the setters let other code fill or change the fields afterwards.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends;

import java.io.Serializable;

public class Award implements Serializable{

    private static final long serialVersionUID = -3813972058855142347L;
    /**
     * 奖励提示图地址
     */
    private String prompt_img;
    /**
     * 奖励底图图标地址
     */
    private String bottom_img;
    /**
     * 奖励提示
     */
    private String prompt_msg;

    /**
     * Leaves all three fields null, whereas awards built by the parser hold empty strings for
     * missing keys.
     */
    public Award(){}

    /**
     *
     * @param prompt_img 奖励提示图地址
     * @param bottom_img 奖励底图图标地址
     * @param prompt_msg 奖励提示
     */
    public Award(String prompt_img, String bottom_img, String prompt_msg){
        this.prompt_img = prompt_img;
        this.bottom_img = bottom_img;
        this.prompt_msg = prompt_msg;
    }

    public String getPrompt_img() {
        return prompt_img;
    }

    public void setPrompt_img(String prompt_img) {
        this.prompt_img = prompt_img;
    }

    public String getBottom_img() {
        return bottom_img;
    }

    public void setBottom_img(String bottom_img) {
        this.bottom_img = bottom_img;
    }

    public String getPrompt_msg() {
        return prompt_msg;
    }

    public void setPrompt_msg(String prompt_msg) {
        this.prompt_msg = prompt_msg;
    }
}
