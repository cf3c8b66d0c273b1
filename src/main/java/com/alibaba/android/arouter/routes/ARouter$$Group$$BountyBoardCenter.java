/*
 * Registers the three BountyBoardCenter activity routes by putting one RouteMeta per path into the
 * map passed to loadInto. The map is only filled here and is never read or cleared.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrazo.bountyboardcenter.ui.activity.AccountBalanceActivity;
import com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity;
import com.ixrazo.bountyboardcenter.ui.activity.GoldExchangeTreatyActivity;

import java.util.Map;

public class ARouter$$Group$$BountyBoardCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, the target class, the lowercase path, the
    // group name, a null parameter-type map, then -1 and Integer.MIN_VALUE as priority and extra.
    atlas.put("/BountyBoardCenter/AccountBalance", RouteMeta.build(RouteType.ACTIVITY, AccountBalanceActivity.class, "/bountyboardcenter/accountbalance", "bountyboardcenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/BountyBoardCenter/CashOutHistory", RouteMeta.build(RouteType.ACTIVITY, CashOutHistoryActivity.class, "/bountyboardcenter/cashouthistory", "bountyboardcenter", null, -1, Integer.MIN_VALUE));
    // The key ends in MyWallet while the target is GoldExchangeTreatyActivity, so navigating to
    // this path opens that activity.
    atlas.put("/BountyBoardCenter/MyWallet", RouteMeta.build(RouteType.ACTIVITY, GoldExchangeTreatyActivity.class, "/bountyboardcenter/mywallet", "bountyboardcenter", null, -1, Integer.MIN_VALUE));
  }
}
