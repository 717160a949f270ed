/*
 * A single check that reports whether the password should be saved.
 */
package com.selrovan.usersdk;

interface PasswordSaveChecker {

    boolean savePsw();
}
