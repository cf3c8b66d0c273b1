/*
 * Puts the key "BrowseCenter" into the routes map, pointing at the group class whose loadInto
 * fills in that group's paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$BrowseCenter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("BrowseCenter", ARouter$$Group$$BrowseCenter.class);
  }
}
