/*
 * Plain holder for an account's user name, ticket and two long time fields.
 */
package com.selrovan.usersdk;

final class AccountRecord
{
    long lastLoginTime;
    String ticket;
    String userName;
    long updateTime;
}
