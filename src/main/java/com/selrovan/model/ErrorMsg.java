/*
 * Holds an error status and message; the one-argument constructor leaves the status at 0, which
 * matches neither constant.
 */
package com.selrovan.model;

public class ErrorMsg {
   public static final int SERVER_ERROR = 101;
   public static final int CONFIG_ERROR = 201;
   public String message;
   public int status;

   public ErrorMsg(int status, String message) {
      this.status = status;
      this.message = message;
   }

   public ErrorMsg(String message) {
      this.message = message;
   }
}
