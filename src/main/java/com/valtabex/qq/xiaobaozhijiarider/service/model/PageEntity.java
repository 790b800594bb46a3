/*
 * One page of results parsed by Gson; list is null and totalPage is 0 when the reply omits them.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

import java.util.List;

/**
 * 分页数据
 */
public class PageEntity<T> {
    private List<T> list;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
