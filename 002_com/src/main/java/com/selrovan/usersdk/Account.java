/*
 * Holds a user account and turns it into a ';'-separated string and back; equals compares only
 * userName, openName and accountType.
 */
package com.selrovan.usersdk;

public class Account {
   public String userName;
   public String nickName;
   public String ticket;
   public String accountType;
   String loginType;
   public int userId;
   public String openName;
   String extraInfo;
   String regTime;
   public String state;
   public String avatarUrl;
   public boolean actived;
   String thirdPartyId;
   String phoneNumber;
   long lastLoginTime;
   String passwordHint;
   long expireTime;

   @Override
   public String toString() {
      // The order is userName, nickName, phoneNumber, accountType, lastLoginTime, userId,
      // openName, extraInfo, thirdPartyId, regTime. A null field is written as the text null, and
      // fromString reads back only the first eight fields.
      return (new StringBuilder(String.valueOf(this.userName))).append(";").append(this.nickName).append(";").append(this.phoneNumber).append(";").append(this.accountType).append(";").append(this.lastLoginTime).append(";").append(this.userId).append(";").append(this.openName).append(";").append(this.extraInfo).append(";").append(this.thirdPartyId).append(";").append(this.regTime).toString();
   }

   @Override
   public boolean equals(Object other) {
      if(other instanceof Account) {
         Account account = (Account)other;
         // A null userName, openName or accountType on this object throws NullPointerException
         // here.
         if(this.userName.equals(account.userName) && this.openName.equals(account.openName) && this.accountType.equals(account.accountType)) {
            return true;
         } else {
            return false;
         }
      } else {
         return super.equals(other);
      }
   }

   // Parses the ";"-separated form; returns null with fewer than 8 fields.
   static Account fromString(String text) {
      String[] parts;
      // split drops trailing empty fields, and a value that itself contains ';' shifts every later
      // field. Example: "a;b;c;d;5;7;e;f" gives lastLoginTime 5 and userId 7.
      if((parts = text.split(";")).length >= 8) {
         Account account;
         (account = new Account()).userName = parts[0];
         account.nickName = parts[1];
         account.phoneNumber = parts[2];
         account.accountType = parts[3];
         // A non-numeric lastLoginTime or userId throws NumberFormatException instead of returning
         // null.
         account.lastLoginTime = Long.valueOf(parts[4]).longValue();
         account.userId = Integer.valueOf(parts[5]).intValue();
         account.openName = parts[6];
         account.extraInfo = parts[7];
         return account;
      } else {
         return null;
      }
   }
}
