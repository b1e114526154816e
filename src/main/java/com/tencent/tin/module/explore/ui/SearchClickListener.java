/*
 * Opens SearchActivity from the owner fragment's host activity on any click, passing no extras.
 */
package com.tencent.tin.module.explore.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.tin.search.SearchActivity;

class SearchClickListener
  implements View.OnClickListener
{
  final ExploreFragment owner;

  SearchClickListener(ExploreFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.owner.getActivity(), SearchActivity.class);
    this.owner.getActivity().startActivity(intent);
  }
}
