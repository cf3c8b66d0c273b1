/*
 * Stores the WelfareCenter group class under "WelfareCenter". The key keeps its mixed case, while
 * that group's stored group name is lowercase.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$WelfareCenter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("WelfareCenter", ARouter$$Group$$WelfareCenter.class);
  }
}
