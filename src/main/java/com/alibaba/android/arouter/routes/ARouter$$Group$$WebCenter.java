/*
 * Adds the five WebCenter activity routes to the supplied map. Each target class is stored with a
 * lowercase path and the group "webcenter".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrazo.webcenter.ui.activity.SystemMaintenanceActivity;
import com.ixrazo.webcenter.ui.activity.WebActivity;
import com.ixrazo.webcenter.ui.activity.WebJoinClapTeamActivity;
import com.ixrazo.webcenter.ui.activity.WebLaXinActivity;
import com.ixrazo.webcenter.ui.activity.WebQuestionnaireActivity;

import java.util.Map;

public class ARouter$$Group$$WebCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // QuestionnaireInvestigation opens WebQuestionnaireActivity, so the last segment of the key
    // does not match the class name.
    atlas.put("/WebCenter/QuestionnaireInvestigation", RouteMeta.build(RouteType.ACTIVITY, WebQuestionnaireActivity.class, "/webcenter/questionnaireinvestigation", "webcenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/WebCenter/SystemMaintenance", RouteMeta.build(RouteType.ACTIVITY, SystemMaintenanceActivity.class, "/webcenter/systemmaintenance", "webcenter", null, -1, Integer.MIN_VALUE));
    // The route named WebExhibition opens the general WebActivity class, not a class of the same
    // name.
    atlas.put("/WebCenter/WebExhibition", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/webcenter/webexhibition", "webcenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/WebCenter/WebJoinClapTeam", RouteMeta.build(RouteType.ACTIVITY, WebJoinClapTeamActivity.class, "/webcenter/webjoinclapteam", "webcenter", null, -1, Integer.MIN_VALUE));
    // WebLaXin is kept as written in the key, and the stored path is lowercased to
    // "/webcenter/weblaxin".
    atlas.put("/WebCenter/WebLaXin", RouteMeta.build(RouteType.ACTIVITY, WebLaXinActivity.class, "/webcenter/weblaxin", "webcenter", null, -1, Integer.MIN_VALUE));
  }
}
