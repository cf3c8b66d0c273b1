/*
 * Registers the six WelfareCenter activity routes by putting one RouteMeta per path into the
 * caller's map. Keys mix camel case (cardDetails) and underscores (debris_gifts). The stored path
 * is the key lowercased, so "/WelfareCenter/jamBoree" becomes "/welfarecenter/jamboree".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrazo.welfarecenter.ui.activity.CardDetailsActivity;
import com.ixrazo.welfarecenter.ui.activity.CardListActivity;
import com.ixrazo.welfarecenter.ui.activity.DebrisForGiftsActivity;
import com.ixrazo.welfarecenter.ui.activity.JamBoreeActivity;
import com.ixrazo.welfarecenter.ui.activity.RaffleDetailsActivity;
import com.ixrazo.welfarecenter.ui.activity.RaffleListActivity;

import java.util.Map;

public class ARouter$$Group$$WelfareCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // cardDetails opens CardDetailsActivity, and cardList below opens CardListActivity.
    atlas.put("/WelfareCenter/cardDetails", RouteMeta.build(RouteType.ACTIVITY, CardDetailsActivity.class, "/welfarecenter/carddetails", "welfarecenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/WelfareCenter/cardList", RouteMeta.build(RouteType.ACTIVITY, CardListActivity.class, "/welfarecenter/cardlist", "welfarecenter", null, -1, Integer.MIN_VALUE));
    // debris_gifts opens DebrisForGiftsActivity, and the underscore carries into the stored path
    // unchanged.
    atlas.put("/WelfareCenter/debris_gifts", RouteMeta.build(RouteType.ACTIVITY, DebrisForGiftsActivity.class, "/welfarecenter/debris_gifts", "welfarecenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/WelfareCenter/jamBoree", RouteMeta.build(RouteType.ACTIVITY, JamBoreeActivity.class, "/welfarecenter/jamboree", "welfarecenter", null, -1, Integer.MIN_VALUE));
    // The key "raffle" opens RaffleDetailsActivity while "raffle_list" opens RaffleListActivity.
    // The two keys differ, so neither put replaces the other.
    atlas.put("/WelfareCenter/raffle", RouteMeta.build(RouteType.ACTIVITY, RaffleDetailsActivity.class, "/welfarecenter/raffle", "welfarecenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/WelfareCenter/raffle_list", RouteMeta.build(RouteType.ACTIVITY, RaffleListActivity.class, "/welfarecenter/raffle_list", "welfarecenter", null, -1, Integer.MIN_VALUE));
  }
}
