/*
 * Receives one of three outcomes: an email, a phone number, or neither.
 */
package com.selrovan.usersdk;

interface EmailPhoneCallback {

    void doWhenHasEmail(String email);

    void doWhenHasPhone(String phone);

    void doWhenNoEmailNoPhone();
}
