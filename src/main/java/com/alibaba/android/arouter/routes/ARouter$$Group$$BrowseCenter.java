/*
 * Adds three BrowseCenter activity routes to the caller's map, each keyed by its mixed-case path
 * and pointing at a RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrazo.browsecenter.ui.activity.ColumnDetailsActivity;
import com.ixrazo.browsecenter.ui.activity.MyClapsActivity;
import com.ixrazo.browsecenter.ui.activity.VideoDetailsActivity;

import java.util.Map;

public class ARouter$$Group$$BrowseCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps upper case while the stored path and group are lowercase. String keys
    // match case exactly, so callers must use "/BrowseCenter/column_details" as written.
    atlas.put("/BrowseCenter/column_details", RouteMeta.build(RouteType.ACTIVITY, ColumnDetailsActivity.class, "/browsecenter/column_details", "browsecenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/BrowseCenter/my_claps", RouteMeta.build(RouteType.ACTIVITY, MyClapsActivity.class, "/browsecenter/my_claps", "browsecenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/BrowseCenter/video_details", RouteMeta.build(RouteType.ACTIVITY, VideoDetailsActivity.class, "/browsecenter/video_details", "browsecenter", null, -1, Integer.MIN_VALUE));
  }
}
