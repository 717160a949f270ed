package com.selrovan.usersdk;

/**
 * A tag under a tips category.
 */
class SubCategory {
	String subId;
	String subName;
}
