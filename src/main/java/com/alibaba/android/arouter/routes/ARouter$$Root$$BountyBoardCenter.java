/*
 * Maps the group name "BountyBoardCenter" to its group class, so that group's routes can be loaded
 * from that class when they are needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$BountyBoardCenter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("BountyBoardCenter", ARouter$$Group$$BountyBoardCenter.class);
  }
}
