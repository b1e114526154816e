/*
 * Routes share-menu taps by item id to the fragment's share methods, after requiring sign-in.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.component.widget.GridMenu;
import com.tencent.component.widget.OnGridMenuItemClickListener;
import com.tencent.tin.proxy.a.SignProxyInterface;

class ShareMenuItemListener
  implements OnGridMenuItemClickListener
{
  final OperateRecommendPersonFragment fragment;

  ShareMenuItemListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(GridMenu menu, int itemId)
  {
    // The method returns true whether or not sign-in succeeds and whether or not the id is known.
    if (SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "登录之后才可以对画报进行分享操作", this.fragment.subAction))
    {
      switch (itemId)
      {
      case 1:
        this.fragment.shareToWeibo();
        break;
      case 2:
        this.fragment.shareToQzone();
        break;
      // Ids 3 and 4 both go through checkRequestCode with the id itself, while 1, 2 and 8 call
      // their share method directly; any other id does nothing.
      case 3:
        this.fragment.checkRequestCode(itemId);
        break;
      case 4:
        this.fragment.checkRequestCode(itemId);
        break;
      case 8:
        this.fragment.shareToQzoneOrWeibo();
        break;
      default:
        break;
      }
    }
    return true;
  }
}
