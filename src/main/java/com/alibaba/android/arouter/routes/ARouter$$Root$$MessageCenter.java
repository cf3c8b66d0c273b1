/*
 * Links the group name "MessageCenter" to its group class in the routes map. The group's paths
 * stay unloaded until that class is used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$MessageCenter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MessageCenter", ARouter$$Group$$MessageCenter.class);
  }
}
