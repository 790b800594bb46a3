/*
 * Like PageEntity, plus two counts; the element type comes from the service method's declared
 * return type, and any absent number parses as 0.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

import java.util.List;

/**
 * 分页数据，附带已完成和已取消的数量
 */
public class PageEntityOne<T> {
    private List<T> list;
    private int totalPage;
    private int finishNumber;
    private int cancelNumber;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public int getCancelNumber() {
        return cancelNumber;
    }
}
