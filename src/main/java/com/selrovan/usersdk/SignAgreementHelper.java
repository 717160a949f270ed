/*
 * Reads the agreement checkbox through the static field on FragSign2, and returns true when that
 * checkbox has not been created.
 */
package com.selrovan.usersdk;

/**
 * 登录、注册界面协议的工具类
 * 
 */
final class SignAgreementHelper
{
	/**
	 * 返回登录界面、或者包含登录界面的界面的协议是否被勾选，没有该勾选框时默认return true
	 * 
	 * @return
	 */
	public static boolean isAgreementChecked()
	{
		return FragSign2.savePswCheckBox != null ? FragSign2.savePswCheckBox
				.isChecked() : true;
	}

}
