/*
 * Fills the caller's route map with the three LoginCenter activities. loadInto only adds entries,
 * and a key already present is replaced, as Map.put does.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrazo.logincenter.ui.activity.BootLogonActivity;
import com.ixrazo.logincenter.ui.activity.PerfectInformationActivity;
import com.ixrazo.logincenter.ui.activity.RedeemCodeActivity;

import java.util.Map;

public class ARouter$$Group$$LoginCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path GuideAccount leads to BootLogonActivity, so the route name and the class name
    // differ; find this route by its key, not by the class name.
    atlas.put("/LoginCenter/GuideAccount", RouteMeta.build(RouteType.ACTIVITY, BootLogonActivity.class, "/logincenter/guideaccount", "logincenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/LoginCenter/PerfectInformation", RouteMeta.build(RouteType.ACTIVITY, PerfectInformationActivity.class, "/logincenter/perfectinformation", "logincenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/LoginCenter/RedeemCode", RouteMeta.build(RouteType.ACTIVITY, RedeemCodeActivity.class, "/logincenter/redeemcode", "logincenter", null, -1, Integer.MIN_VALUE));
  }
}
