/*
 * Reacts to a tap on a category. A category whose id is null or empty reloads the tip items; any
 * other category opens a sub-category grid for itself in place of the items list. In both cases
 * the tapped index becomes itemOffset, so the category adapter redraws the highlight.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;

final class TipsCategoryClickListener implements View.OnClickListener
{
	private final Category category;
	private TipsCategoryAdapter adapter;
	private final int position;

	TipsCategoryClickListener(TipsCategoryAdapter tipsPage, Category category2, int position)
	{
		this.adapter = tipsPage;
		this.category = category2;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (TextUtils.isEmpty(category.id))
		{
			adapter.fragment.loadTipsItems();
		}
		else
		{
			adapter.fragment.subCategoryAdapter = new SubCategoryAdapter(adapter.fragment, category);
			adapter.fragment.subCategoryGrid.setAdapter(adapter.fragment.subCategoryAdapter);
			adapter.fragment.itemsList.setVisibility(View.GONE);
			adapter.fragment.subCategoryGrid.setVisibility(View.VISIBLE);
		}

		adapter.fragment.itemOffset = position;
		adapter.fragment.categoryAdapter.notifyDataSetChanged();
	}
}
