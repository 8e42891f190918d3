/*
 * Wraps one PictureData; the no-arg constructor supplies a default one, so getData is non-null
 * unless null is passed explicitly.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean;

public class Picture {
    /**
     * 图片数据信息
     */
    private PictureData data;

    public Picture(){
        this.data = new PictureData();
    }

    public Picture(PictureData data){
        this.data = data;
    }

    /**
     * 获得图片信息
     * @return data
     */
    public PictureData getData() {
        return data;
    }

}
