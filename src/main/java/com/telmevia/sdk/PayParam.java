/*
 * Carries one payment request: item code, price, quantity, developer data, external order number
 * and notify URL. The constructors replace empty strings with defaults, and isVaild checks that an
 * item code is set and an order number is present.
 */
package com.telmevia.sdk;

import com.ta.utdid2.android.utils.StringUtils;

/**
 * 支付参数
 */
public class PayParam  {
	/**
	 * -1 means no item code, and isVaild rejects it.
	 */
	private int waresid=-1;    //商品代码
	private int price=0;  //商品价格
	private int quantity=0;//商品数量
	private String  cpprivateinfo="123456";//cp私有信息
	private String exorderno;//外部交易号
	private String notifyUrl;//付费通知URL
	
	
	
	
	
	public boolean isVaild(){
		// Only waresid and exorderno are checked, so price and quantity of 0 still pass.
		if(waresid!=-1 && !StringUtils.isEmpty(exorderno)){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	
	
	
	
	
	public int getWaresid() {
		return waresid;
	}

	public void setWaresid(int waresid) {
		this.waresid = waresid;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getCpprivateinfo() {
		return cpprivateinfo;
	}

	public void setCpprivateinfo(String cpprivateinfo) {
		this.cpprivateinfo = cpprivateinfo;
	}

	public String getExorderno() {
		return exorderno;
	}

	public void setExorderno(String exorderno) {
		this.exorderno = exorderno;
	}
	
	public String getNotifyUrl() {
		return notifyUrl;
	}
	
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public PayParam(int waresid, int price, int quantity, String cpprivateinfo,
			String exorderno, String notifyUrl) {
		super();
		this.waresid = waresid;
		this.price = price;
		this.quantity = quantity;
		// An empty cpprivateinfo falls back to the field's default, and an empty notifyUrl is
		// stored as an empty string.
		this.cpprivateinfo = StringUtils.isEmpty(cpprivateinfo) ? "123456":cpprivateinfo;
		this.exorderno = exorderno;
		this.notifyUrl = StringUtils.isEmpty(notifyUrl) ? "":notifyUrl;
	}

	public PayParam(int waresid, int price, int quantity, String exorderno) {
		// Short form with the default private info and no notify URL.
		this(waresid, price, quantity, "123456", exorderno, "");
	}
	
	
	
}
