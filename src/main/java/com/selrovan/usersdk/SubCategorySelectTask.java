/*
 * Runs after a sub-category tap: clears the page's current items, asks the AccountController for
 * the host activity to fetch tips items for this subId into the page's itemsStep, then shows
 * itemsList and hides subCategoryGrid.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SubCategorySelectTask implements Runnable {

	private SubCategoryClickListener clickListener;
	private final SubCategory subCategory;

	SubCategorySelectTask(SubCategoryClickListener clickListener, SubCategory subCategory) {
		this.clickListener = clickListener;
		this.subCategory = subCategory;
	}

	@Override
	public final void run() {
		// With subCategories null, TipsListAdapter reports zero rows until the list is set again.
		this.clickListener.adapter.page.subCategories = null;
		AccountController.init(this.clickListener.adapter.page.hostActivity, null)
				.getTipsItems(this.clickListener.adapter.page.itemsStep, this.subCategory.subId);
		this.clickListener.adapter.page.itemsList.setVisibility(View.VISIBLE);
		this.clickListener.adapter.page.subCategoryGrid.setVisibility(View.GONE);
	}

}
