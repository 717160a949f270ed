/*
 * Contract with a no-argument yes/no query, needBind, and a no-argument action, doNext.
 */
package com.selrovan.usersdk;

interface BindStep {
    public boolean needBind();

    public void doNext();
}
