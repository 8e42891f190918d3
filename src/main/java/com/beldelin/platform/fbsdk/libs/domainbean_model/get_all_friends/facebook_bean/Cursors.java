/*
 * Paging cursor pair for a Facebook friends list. The no-argument constructor sets both cursors to
 * empty strings, meaning there is no page before or after.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean;

/**
 * 分页游标
 */
public class Cursors {
    /**
     * 前一页的游标, 没有则为空字符串
     */
    private String before;
    /**
     * 下一页的游标, 没有则为空字符串
     */
    private String after;

    public Cursors() {
        this("", "");
    }

    public Cursors(String before, String after) {
        this.before = before;
        this.after = after;
    }

    public String getAfter() {
        return after;
    }
}
