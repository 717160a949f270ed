/*
 * Plain holder for one tip's id, title, publish time and expiry time.
 */
package com.selrovan.usersdk;

final class TipsItem {
    String id;
    String title;
    long publishTime;
    long expireTime;
}
