/*
 * Read-only page links and cursors for a friends collection. The no-arg constructor, used when a
 * reply has no paging object, gives empty next and previous and a fresh Cursors; the other stores
 * its three arguments as given.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean;

/**
 * 好友集合的分页格式
 * 
 */
public class Paging {

    /**
     * 下一页url
     * 没有则为空字符串
     */
    private String next;

    /**
     * 前一页url
     * 没有则为空字符串
     */
    private String previous;

    /**
     * 游标格式
     * 没有则为空游标格式
     */
    private Cursors cursors;

    public Paging(){
        this.next = "";
        this.previous = "";
        this.cursors = new Cursors();
    }

    /**
     * No null checks, so a null argument passes straight through to its getter.
     */
    public Paging(String next, String previous, Cursors cursors){
        this.next = next;
        this.previous = previous;
        this.cursors = cursors;
    }

    /**
     * 获得下一页url
     * @return 下一页url
     */
    public String getNext() {
        return next;
    }

    /**
     * 获得前一页url
     * @return 前一页url
     */
    public String getPrevious() {
        return previous;
    }

    /**
     * 获得游标格式
     * @return 游标
     */
    public Cursors getCursors() {
        return cursors;
    }
}
