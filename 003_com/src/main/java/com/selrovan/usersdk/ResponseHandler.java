/*
 * Turns server replies for the account SDK into UI feedback, changes to the stored account, and
 * callbacks to listeners. Each message carries an ApiRequest whose requestId picks the reply type
 * and whose result is the raw response text. `what` 0 means the network failed and `what` 1 means
 * a reply arrived. The owning UserSdkManager supplies the activity, the global callback, a
 * listener for each request type, and the shared fields that chained requests read, such as
 * loginName, password, pendingRequestType and validateWay. Some replies start a follow-up request
 * through the owner, and that request's reply comes back through this handler.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;
import com.selrovan.model.ResponseActive;
import com.selrovan.model.ResponseApp;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.ResponseWhole;

/**
 * Runs on the looper passed in, which UserSdkManager takes from its activity's main looper, so
 * toasts, dialogs and listener calls happen on the UI thread.
 */
final class ResponseHandler extends Handler {
    /**
     * Shared state source: listeners and context values are read from here each time a reply
     * arrives, so they reflect the most recent send call of each kind.
     */
    final UserSdkManager owner;

    ResponseHandler(UserSdkManager manager, Looper looper) {
      super(looper);
      this.owner = manager;
    }

    /**
     * Handles one reply or failure per message; every branch returns after its own request id, so
     * one message triggers at most one request-specific outcome.
     */
    @Override
    public final void handleMessage(Message message)
    {
      // Network failure: dismisses the dialog and shows a toast for every request type, but only
      // the apps list (114), the activity list (118), the code (119) and the ongoing count (204)
      // also get a doWhenFailed call.
      if (message.what == 0) {
        LoginUiHelper.dismissDialog();
        LoginUiHelper.showToast(this.owner.activity, "网络错误");
        if (message.obj != null) {
          ApiRequest failedRequest = (ApiRequest)message.obj;
          if ((failedRequest.requestId == 114) && (this.owner.appsListener != null))
            this.owner.appsListener.doWhenFailed();
          if ((failedRequest.requestId == 118) && (this.owner.activeListListener != null))
            this.owner.activeListListener.doWhenFailed();
          if ((failedRequest.requestId == 119) && (this.owner.codeListener != null))
            this.owner.codeListener.doWhenFailed();
          if ((failedRequest.requestId == 204) && (this.owner.ongoingCountListener != null))
            this.owner.ongoingCountListener.doWhenFailed();
        }
      }
      // A failure message also stops here after its handling above, and a `what` other than 0 or 1
      // is ignored.
      if (message.what != 1) {
        return;
      }

      // A success message with no request object goes to the global callback as error 101 instead
      // of a request-specific path.
      if (message.obj == null) {
        this.owner.mCallBack.onError(this.owner.activity, new ErrorMsg(101, "服务器未返回数据"));
        return;
      }

      ApiRequest request = (ApiRequest)message.obj;
      // The result is cast straight to String, so an ApiRequest posted with `what` 1 must carry
      // the response text in result.
      String response = (String)request.result;
      switch (request.requestId) {
      // Apps list: the raw response text is passed on with the parsed object so the listener can
      // use either.
      case 114:
        LoginUiHelper.dismissDialog();
        ResponseApp groupData = ResponseParser.getCpApps(response);
        if (groupData == null) {
          LoginUiHelper.showToast(this.owner.activity, "服务器返回数据出错");
          return;
        }
        if (groupData.status == 0) {
          if (this.owner.appsListener != null)
            this.owner.appsListener.doWhenSuccess(groupData, response);
        }
        else {
          LoginUiHelper.showToast(this.owner.activity, groupData.message);
          if (this.owner.appsListener != null)
            this.owner.appsListener.doWhenFailed();
        }
        return;
      // Password change from the personal centre: only success reaches the listener; a non-zero
      // status just shows the server message.
      case 115:
        LoginUiHelper.dismissDialog();
        ResponseWhole modifyResult = ResponseParser.getLoginResult(response);
        if (modifyResult == null) {
          LoginUiHelper.showToast(this.owner.activity, "服务器返回出错");
          return;
        }
        if (modifyResult.status == 0) {
          LoginUiHelper.showToast(this.owner.activity, "修改成功");
          if (this.owner.modifyPswListener != null)
            this.owner.modifyPswListener.doWhenSuccess();
        }
        else {
          LoginUiHelper.showToast(this.owner.activity, modifyResult.message);
        }
        return;
      // Phone binding from the personal centre: on success the in-memory current user takes the
      // returned phone and is marked activated before the listener runs.
      case 112:
        LoginUiHelper.dismissDialog();
        ResponseWhole resultWhole = ResponseParser.getLoginResult(response);
        if (resultWhole == null) {
          LoginUiHelper.showToast(this.owner.activity, "服务器返回数据出错");
          return;
        }
        if (resultWhole.status == 0) {
          LoginUiHelper.showToast(this.owner.activity, "绑定成功");
          AccountManager.getCurrentUser().phone = resultWhole.phone;
          AccountManager.getCurrentUser().actived = true;
          if (this.owner.bindPhoneListener != null)
            this.owner.bindPhoneListener.doWhenSuccess();
        } else {
          LoginUiHelper.showToast(this.owner.activity, resultWhole.message);
        }
        return;
      // Verification code to a phone (request from sendCaptureRequestPhoneWay): the listener runs
      // before the toast, and a null parse goes to the login error path rather than a plain toast.
      case 110:
        LoginUiHelper.dismissDialog();
        ResponseWhole sendString = ResponseParser.getLoginResult(response);
        if (sendString == null) {
          LoginUiHelper.handleLoginError(this.owner.mCallBack, this.owner.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
          return;
        }
        if (sendString.status == 0) {
          if (this.owner.phoneCaptureListener != null) {
            this.owner.phoneCaptureListener.doWhenSuccess();
          }
          LoginUiHelper.showToast(this.owner.activity, "已发送至手机");
        } else {
          LoginUiHelper.showToast(this.owner.activity, sendString.message);
        }
        return;
      // QQ binding: same pattern as 112, but the QQ field is copied into the current user.
      case 113:
        LoginUiHelper.dismissDialog();
        ResponseWhole resultString = ResponseParser.getLoginResult(response);
        if (resultString == null) {
          LoginUiHelper.showToast(this.owner.activity, "服务器返回数据出错");
          return;
        }
        if (resultString.status == 0) {
          LoginUiHelper.showToast(this.owner.activity, "绑定成功");
          AccountManager.getCurrentUser().qq = resultString.qq;
          AccountManager.getCurrentUser().actived = true;
          if (this.owner.bindQqListener != null)
            this.owner.bindQqListener.doWhenSuccess();
        } else {
          LoginUiHelper.showToast(this.owner.activity, resultString.message);
        }
        return;
      // Phone binding during login: unlike 112, success completes the login flow through
      // handleLoginSuccess with the updated current user instead of calling a listener.
      case 105:
        LoginUiHelper.dismissDialog();
        ResponseWhole resultStr = ResponseParser.getLoginResult(response);
        if (resultStr == null) {
          LoginUiHelper.handleLoginError(this.owner.mCallBack, this.owner.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
          return;
        }
        if (resultStr.status == 0) {
          LoginUiHelper.showToast(this.owner.activity, "绑定成功");
          AccountManager.getCurrentUser().phone = resultStr.phone;
          AccountManager.getCurrentUser().actived = true;
          LoginUiHelper.handleLoginSuccess(this.owner.mCallBack, this.owner.activity, AccountManager.getCurrentUser());
        } else {
          LoginUiHelper.showToast(this.owner.activity, resultStr.message);
        }
        return;
      // Password reset using the owner's loginName: success and failure only show toasts; no
      // listener is involved.
      case 107:
        LoginUiHelper.dismissDialog();
        ResponseWhole modifyPsw = ResponseParser.getLoginResult(response);
        if (modifyPsw == null) {
          LoginUiHelper.handleLoginError(this.owner.mCallBack, this.owner.activity, new LoginErrorMsg(101, "服务器返回出错"));
          return;
        }

        if (modifyPsw.status == 0)
          LoginUiHelper.showToast(this.owner.activity, "密码修改成功");
        else {
          LoginUiHelper.showToast(this.owner.activity, modifyPsw.message);
        }
        return;
      // Login name check: picks how the account can be recovered and records it on the owner for
      // later requests such as sendChangePswLinkToEmail and sendResetPswRequest.
      case 106:
        LoginUiHelper.dismissDialog();
        ResponseWhole checkResult = ResponseParser.getLoginResult(response);
        if (checkResult == null) {
          LoginUiHelper.handleLoginError(this.owner.mCallBack, this.owner.activity, new LoginErrorMsg(101, "服务器返回出错"));
          return;
        }
        if (checkResult.status == 0) {
          // A phone takes precedence over an email; the literal text "null" from the server counts
          // as absent, like an empty value.
          if (!TextUtils.isEmpty(checkResult.phone) && !checkResult.phone.equals("null")) {
            this.owner.loginName = checkResult.phone;
            if (this.owner.checkLoginListener != null)
              this.owner.checkLoginListener.doWhenHasPhone(checkResult.phone);
          }
          else if ((!TextUtils.isEmpty(checkResult.email)) && (!checkResult.email.equals("null"))) {
            this.owner.email = checkResult.email;
            this.owner.loginName = this.owner.email;
            if (this.owner.checkLoginListener != null)
              this.owner.checkLoginListener.doWhenHasEmail(this.owner.email);
          }
          else if (this.owner.checkLoginListener != null) {
            this.owner.checkLoginListener.doWhenNoEmailNoPhone();
          }
        } else {
          LoginUiHelper.showToast(this.owner.activity, checkResult.message);
        }
        return;
      // Quick registration keeps the progress dialog open on success because a login request
      // follows immediately; the dialog is dismissed when that login reply reaches case 100.
      case 101:
        ResponseWhole quickRegTemp = ResponseParser.getLoginResult(response);
        if (quickRegTemp == null) {
          LoginUiHelper.dismissDialog();
          LoginUiHelper.handleLoginError(this.owner.mCallBack, this.owner.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
          return;
        }
        if (quickRegTemp.status == 0) {
          Account account = LoginUiHelper.buildAccount(quickRegTemp, null);
          // Setting the pending type before sending is what makes case 100 label the account as
          // quick login, keep its password, and route the result to handleQuickLoginResult.
          UserSdkManager.pendingRequestType = 101;
          this.owner.sendLoginRequest(account.userName,
              PasswordEncoder.encode(account.password), "");
        } else {
          LoginUiHelper.dismissDialog();
          LoginUiHelper.showToast(this.owner.activity, quickRegTemp.message);
        }
        return;
      // Registration: pendingRequestType is already 103, set by sendRegistRequest, so the chained
      // login in case 100 ends in the registration listener.
      case 103:
        ResponseWhole regisResult = ResponseParser.getLoginResult(response);
        if (regisResult == null) {
          LoginUiHelper.dismissDialog();
          LoginUiHelper.handleLoginError(this.owner.mCallBack, this.owner.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
          return;
        }
        if (regisResult.status == 0) {
          Account regisAcc = LoginUiHelper.buildAccount(regisResult, this.owner.password);
          // Logs in with the name stored by sendRegistRequest and the password taken from the
          // built account; the dialog stays open for the login reply.
          this.owner.sendLoginRequest(this.owner.loginName, regisAcc.password, "");
        } else {
          LoginUiHelper.dismissDialog();
          LoginUiHelper.showToast(this.owner.activity, regisResult.message);
        }
        return;
      // Verification code for registration or binding: the listener gets captureNumber, the phone
      // stored by the last sendCaptureRequest.
      case 104:
        LoginUiHelper.dismissDialog();
        ResponseWhole resut = ResponseParser.getLoginResult(response);
        if (resut == null) {
          LoginUiHelper.handleLoginError(this.owner.mCallBack, this.owner.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
          return;
        }
        if (resut.status == 0) {
          if (this.owner.captureListener != null) {
            this.owner.captureListener.doSuccess(this.owner.captureNumber);
          }
          LoginUiHelper.showToast(this.owner.activity, "已发送至手机");
        } else {
          LoginUiHelper.showToast(this.owner.activity, resut.message);
        }
        return;
      // Password reset link sent to the email stored on the owner by case 106.
      case 108:
        LoginUiHelper.dismissDialog();
        ResponseWhole sent = ResponseParser.getLoginResult(response);
        if (sent == null) {
          LoginUiHelper.handleLoginError(this.owner.mCallBack, this.owner.activity, new LoginErrorMsg(101, "服务器返回出错"));
          return;
        }
        if (sent.status == 0) {
          if (this.owner.emailListener != null) {
            this.owner.emailListener.doSuccess();
          }
          LoginUiHelper.showToast(this.owner.activity, "发送成功，请查收邮箱!");
        } else {
          LoginUiHelper.showToast(this.owner.activity, sent.message);
        }
        return;
      // Login reply, reached by direct login or chained from quick registration (101) or
      // registration (103); pendingRequestType tells these apart and is reset to -1 on every exit
      // path.
      case 100:
        LoginUiHelper.dismissDialog();
        ResponseWhole loginResult = ResponseParser.getLoginResult(response);
        
        if (loginResult == null) {
          UserSdkManager.pendingRequestType = -1;
          LoginUiHelper.handleLoginError(this.owner.mCallBack, this.owner.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
          return;
        }

        if (loginResult.status == 0) {
          Account account = LoginUiHelper.buildAccount(loginResult, this.owner.password);
          
          
          // Asks the login screen's handler whether the user chose to save the password;
          // quick-login accounts keep theirs regardless.
          boolean rememberPsw = FragSign2.createLoginHandler().savePsw();
          // openName prefers the name the user typed (loginName) and falls back to the account's
          // userName when none was stored.
          account.openName = (this.owner.loginName == null ? account.userName : this.owner.loginName);
          
          if (UserSdkManager.pendingRequestType == 101) {
            account.loginWay = "way_quicklogin";
          }else {
            account.loginWay = "way_login";
          }
          
          /**保存用户账号密码*/
          if ((UserSdkManager.pendingRequestType != 101) && (!rememberPsw)) {
            account.password = "";
          }
          
          // The account becomes the current user before it is persisted, so later reads of
          // AccountManager see the new account.
          AccountManager.setCurrentUser(account);
          AccountStorage.persisAccounts(account);
          
          // Dispatch: pending -1 or 101 goes to handleQuickLoginResult with that value. Pending
          // 103 asks registListener whether binding is needed and either calls doNext or finishes
          // with handleLoginSuccess. Any other value calls neither, though the account is still
          // saved.
          if ((UserSdkManager.pendingRequestType != -1) && (UserSdkManager.pendingRequestType != 101)) {
            if (UserSdkManager.pendingRequestType == 103){
              if (this.owner.registListener.needBind()) {
                this.owner.registListener.doNext();
              }else {
                LoginUiHelper.handleLoginSuccess(this.owner.mCallBack, this.owner.activity, account);
              }
            }
          }else {
            LoginUiHelper.handleQuickLoginResult(this.owner.mCallBack, this.owner.activity, account, UserSdkManager.pendingRequestType);
          }
          UserSdkManager.pendingRequestType = -1;
        }else {
          // The reset happens before the error callbacks, so a new request started from them sees
          // -1.
          UserSdkManager.pendingRequestType = -1;
          LoginUiHelper.showToast(this.owner.activity, loginResult.message);
          LoginUiHelper.handleLoginError(this.owner.mCallBack, this.owner.activity, new LoginErrorMsg(loginResult.status, loginResult.message));
        }
        
        return;
        
      // Third-party login reply shared by the Weibo, QQ and Renren requests; a null parse goes
      // straight to onLoginError without handleLoginError.
      case 203:
        LoginUiHelper.dismissDialog();
        ResponseWhole thirdResult = ResponseParser.getLoginResult(response);
        
        if (thirdResult == null) {
          this.owner.mCallBack.onLoginError(this.owner.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
          return;
        }
        if (thirdResult.status == 0) {
          Account account = LoginUiHelper.buildAccount(thirdResult, null);
          
          FragSign2.createLoginHandler().savePsw();
          
          account.openName = (this.owner.loginName == null ? account.userName
              : this.owner.loginName);
          
          account.loginWay = "way_third";
          
          AccountManager.setCurrentUser(account);
          AccountStorage.persisAccounts(account);
          
          LoginUiHelper.handleThirdPartyLogin(this.owner.mCallBack, this.owner.activity, account);
        } else {
          LoginUiHelper.showToast(this.owner.activity, thirdResult.message);
        }
        return;
      // Activity list page: a non-zero status shows the server message and also calls
      // doWhenFailed.
      case 118:
        LoginUiHelper.dismissDialog();
        ResponseActive activeResult = ResponseParser.getActives(response);
        if (activeResult == null) {
          LoginUiHelper.showToast(this.owner.activity, "服务器返回数据出错");
          return;
        }
        if (activeResult.status == 0) {
          if (this.owner.activeListListener != null) {
            this.owner.activeListListener.doWhenSuccess(activeResult, response);
          }
        }else {
          LoginUiHelper.showToast(this.owner.activity, activeResult.message);
          if(this.owner.activeListListener != null){
            this.owner.activeListListener.doWhenFailed();
          }
        }
        return;
      // Redeem code request: leaves any dialog open and has two failure levels, a non-zero status
      // (message) and, within status 0, a non-zero resultId (getMsg); only status 0 with resultId
      // 0 succeeds.
      case 119:
        ResponseCode cResult = ResponseParser.getCode(response);
        if (cResult == null) {
          LoginUiHelper.showToast(this.owner.activity, "服务器返回数据出错");
          return;
        }
        if (cResult.status == 0) {
          if(cResult.resultId == 0){
            if(this.owner.codeListener != null){
              this.owner.codeListener.doWhenSuccess(cResult, response);
            }
          }else{
            LoginUiHelper.showToast(this.owner.activity, cResult.getMsg);
            if(this.owner.codeListener != null){
              this.owner.codeListener.doWhenFailed();
            }
          }
        }else {
          LoginUiHelper.showToast(this.owner.activity, cResult.message);
          if(this.owner.codeListener != null){
            this.owner.codeListener.doWhenFailed();
          }
        }
        return;
      // Ongoing activity count: the same parser as 118 runs on a one-item page request, and only
      // ongoingCount plus the raw text reach the listener.
      case 204:
        LoginUiHelper.dismissDialog();
        ResponseActive ongoingResult = ResponseParser.getActives(response);
        if (ongoingResult == null) {
          LoginUiHelper.showToast(this.owner.activity, "服务器返回数据出错");
          return;
        }
        if(ongoingResult.status == 0){
          if (this.owner.ongoingCountListener != null) {
            this.owner.ongoingCountListener.doWhenSuccess(ongoingResult.ongoingCount, response);
          }
        }else {
          LoginUiHelper.showToast(this.owner.activity, ongoingResult.message);
          if(this.owner.ongoingCountListener != null){
            this.owner.ongoingCountListener.doWhenFailed();
          }
        }
        return;
      // Ticket login: unlike 100 and 203, the account is persisted before it becomes the current
      // user, and the result goes to handleCancelAuthorization.
      case 200:
        LoginUiHelper.dismissDialog();
        ResponseWhole ticketResult = ResponseParser.getLoginResult(response);
        if (ticketResult == null) {
          this.owner.mCallBack.onLoginError(this.owner.activity, new LoginErrorMsg(101,"服务器返回数据出错"));
          return;
        }
        if(ticketResult.status == 0){
          Account newAccount = LoginUiHelper.buildAccount(ticketResult, null);
          FragSign2.createLoginHandler().savePsw();
          newAccount.openName = (this.owner.loginName == null ? newAccount.userName
              : this.owner.loginName);
          newAccount.loginWay = "way_ticket";
          AccountStorage.persisAccounts(newAccount);
          AccountManager.setCurrentUser(newAccount);
          LoginUiHelper.handleCancelAuthorization(this.owner.mCallBack,this.owner.activity,newAccount);
        }else {
          LoginUiHelper.showToast(this.owner.activity, ticketResult.message);
        }
        return;
      // Checks whether a value is already registered; a status of 0 here means the value is taken,
      // and a non-zero status means it is free and the flow continues.
      case 116:
        ResponseWhole validResult = ResponseParser.getLoginResult(response);
        if(validResult == null){
          LoginUiHelper.dismissDialog();
          LoginUiHelper.showToast(this.owner.activity, "服务器返回数据出错");
        }else if(validResult.status == 0){
          LoginUiHelper.dismissDialog();
          // Only phone-based checks (110 or 104) get a label in the "already taken" message; other
          // ways get an empty prefix.
          String identity = UserSdkManager.validateWay == 110
              || UserSdkManager.validateWay == 104 ? "手机号"
              : "";
          LoginUiHelper.showToast(this.owner.activity,
              new StringBuilder(String.valueOf(identity)).append("已被占用")
                  .toString());
        }else{
          // Value is free: for way 110 it sends a phone verification code with no listener, and
          // for 104 it sends a registration code with FragRegist's callback and way 2. The dialog
          // stays open for that request's reply.
          if(UserSdkManager.validateWay == 110){
            this.owner.sendCaptureRequestPhoneWay(this.owner.validateValue,null);
          }
          if(UserSdkManager.validateWay == 104){
            this.owner.sendCaptureRequest(this.owner.validateValue,
                FragRegist.createCallback(),2);
          }
        }
        // Cleared after every handled 116 reply, so the next validation must set its way again
        // through sendValidLoginRequest.
        UserSdkManager.validateWay = -1;
        return;
      // Account info ping from the personal centre only logs success or failure; a null parse is
      // ignored without any message.
      case 117:
        ResponseWhole tickResult = ResponseParser.getLoginResult(response);
        if (tickResult == null) {
          return;
        }
        if (tickResult.status == 0) {
          Logger.info("yyh_account", "个人中心发送统计成功");
        } else
          Logger.info("yyh_account", "个人中心发送统计失败");
      }
    }
  }
