/*
 * Puts the two MessageCenter activity routes into the supplied map, each built with no typed
 * parameters and the same fixed priority and extra values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrazo.messagecenter.ui.activity.CCNotificationActivity;
import com.ixrazo.messagecenter.ui.activity.RouteActivity;

import java.util.Map;

public class ARouter$$Group$$MessageCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MessageCenter/CCNotification", RouteMeta.build(RouteType.ACTIVITY, CCNotificationActivity.class, "/messagecenter/ccnotification", "messagecenter", null, -1, Integer.MIN_VALUE));
    // Keys are case-sensitive strings, so "/MessageCenter/route" does not match
    // "/MessageCenter/Route".
    atlas.put("/MessageCenter/route", RouteMeta.build(RouteType.ACTIVITY, RouteActivity.class, "/messagecenter/route", "messagecenter", null, -1, Integer.MIN_VALUE));
  }
}
