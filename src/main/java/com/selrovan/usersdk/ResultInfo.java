package com.selrovan.usersdk;

/**
 * 用于存储获取到的响应数据
 *
 */
final class ResultInfo {

    /**
     * 响应码
     */
    public String code;

    /**
     * 消息
     */
    public String message;

}
