/*
 * Builds a PayModel from a JSON payment record, reading each field by key with optString,
 * optDouble or optInt, so missing keys give empty strings, NaN or 0 rather than exceptions.
 */
package com.selrovan.usersdk;

import org.json.JSONObject;

public class PayModel {
  // 充值令牌
  String transId;
  // 充值金额
  double amount;
  int status;
  // 充值方式
  int payType;
  // 充值时间
  String chargeTime;
  // 充值方式名称
  String payTypeName;
  
  public static PayModel getModelFromJsonObject(JSONObject dataObject) {
	  PayModel model = new PayModel();
	  if (dataObject != null) {
		  model.transId = dataObject.optString("transid");
		  model.amount = dataObject.optDouble("amount");
		  dataObject.optString("errmsg");
		  model.status = dataObject.optInt("status");
		  model.payType = dataObject.optInt("paytype");
		  model.chargeTime = dataObject.optString("chargetime");
		  model.payTypeName = dataObject.optString("paytypename");
		  dataObject.optString("waresname");
          dataObject.optInt("count");
          dataObject.optString("paytypeinfo");
          dataObject.optString("paytime");
	  } else {
		  model.transId = "-1";
          model.amount = 0d;
          model.status = 1;
          model.payType = 8;
          model.chargeTime = "2012-10-18 16:02:21";
          model.payTypeName = "buzhidao";
	  }
	  return model;
  }
}
