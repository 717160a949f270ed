package com.selrovan.usersdk;

/**
 * Created with the pay page; it holds no state of its own.
 */
final class PayCenterHelper {
}
