package com.selrovan.usersdk;

import java.util.List;

/**
 * A tips category with its sub-categories (tags); the first, fixed entry has a name only.
 */
class Category {
	String id;
	String name;
	List<SubCategory> tags;
}
