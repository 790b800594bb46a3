/*
 * School id and name parsed by Gson; id is 0 when the key is absent.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 学校
 */
public class SchoolEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
