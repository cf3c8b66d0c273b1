/*
 * Registers fifteen UserCenter activity routes into the map handed to loadInto, with one put per
 * path. Each value comes from RouteMeta.build with the activity class, a lowercased copy of the
 * path, the group name "usercenter", no parameter-type map, and the fixed values -1 and
 * Integer.MIN_VALUE. The entries are independent of each other. Their order would matter only if
 * two shared a key, since a later put replaces an earlier one, but here all fifteen keys are
 * distinct.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixrazo.usercenter.ui.activity.FeedbackActivity;
import com.ixrazo.usercenter.ui.activity.FeedbackHelpActivity;
import com.ixrazo.usercenter.ui.activity.JoinClapteamActivity;
import com.ixrazo.usercenter.ui.activity.MyFavoriteActivity;
import com.ixrazo.usercenter.ui.activity.PersonalCenterActivity;
import com.ixrazo.usercenter.ui.activity.PersonalInfoActivity;
import com.ixrazo.usercenter.ui.activity.RegistrationActivity;
import com.ixrazo.usercenter.ui.activity.UserAddressActivity;
import com.ixrazo.usercenter.ui.activity.UserCenterFollowerActivity;
import com.ixrazo.usercenter.ui.activity.UserFansActivity;
import com.ixrazo.usercenter.ui.activity.UserFollowingActivity;
import com.ixrazo.usercenter.ui.activity.UserInformationActivity;
import com.ixrazo.usercenter.ui.activity.UserRankingActivity;
import com.ixrazo.usercenter.ui.activity.UserSettingActivity;
import com.ixrazo.usercenter.ui.activity.UserTeamMemberActivity;

import java.util.Map;

public class ARouter$$Group$$UserCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // CenterFollower targets UserCenterFollowerActivity, which is separate from the
    // PersonalFollowing route below, which opens UserFollowingActivity.
    atlas.put("/UserCenter/CenterFollower", RouteMeta.build(RouteType.ACTIVITY, UserCenterFollowerActivity.class, "/usercenter/centerfollower", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/UserCenter/Feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/usercenter/feedback", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/UserCenter/FeedbackHelp", RouteMeta.build(RouteType.ACTIVITY, FeedbackHelpActivity.class, "/usercenter/feedbackhelp", "usercenter", null, -1, Integer.MIN_VALUE));
    // JoinClapteam here opens a native activity, while the WebCenter group registers its own
    // WebJoinClapTeam route to a different class.
    atlas.put("/UserCenter/JoinClapteam", RouteMeta.build(RouteType.ACTIVITY, JoinClapteamActivity.class, "/usercenter/joinclapteam", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/UserCenter/MyFavorite", RouteMeta.build(RouteType.ACTIVITY, MyFavoriteActivity.class, "/usercenter/myfavorite", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/UserCenter/PersonalCenter", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/usercenter/personalcenter", "usercenter", null, -1, Integer.MIN_VALUE));
    // The route names and class names differ here: PersonalFans opens UserFansActivity, and
    // PersonalFollowing opens UserFollowingActivity.
    atlas.put("/UserCenter/PersonalFans", RouteMeta.build(RouteType.ACTIVITY, UserFansActivity.class, "/usercenter/personalfans", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/UserCenter/PersonalFollowing", RouteMeta.build(RouteType.ACTIVITY, UserFollowingActivity.class, "/usercenter/personalfollowing", "usercenter", null, -1, Integer.MIN_VALUE));
    // PersonalInfo (PersonalInfoActivity) and UserInformation (UserInformationActivity, registered
    // below) are two distinct routes to two distinct classes.
    atlas.put("/UserCenter/PersonalInfo", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/usercenter/personalinfo", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/UserCenter/Registration", RouteMeta.build(RouteType.ACTIVITY, RegistrationActivity.class, "/usercenter/registration", "usercenter", null, -1, Integer.MIN_VALUE));
    // TeamMember maps to UserTeamMemberActivity; the key leaves out the class's User prefix.
    atlas.put("/UserCenter/TeamMember", RouteMeta.build(RouteType.ACTIVITY, UserTeamMemberActivity.class, "/usercenter/teammember", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/UserCenter/UserInformation", RouteMeta.build(RouteType.ACTIVITY, UserInformationActivity.class, "/usercenter/userinformation", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/UserCenter/UserSetting", RouteMeta.build(RouteType.ACTIVITY, UserSettingActivity.class, "/usercenter/usersetting", "usercenter", null, -1, Integer.MIN_VALUE));
    // The last two keys start their final segment in lower case, "userAddress" and "userRanking",
    // while their stored paths are fully lowercase. A lookup by key must use this exact case.
    atlas.put("/UserCenter/userAddress", RouteMeta.build(RouteType.ACTIVITY, UserAddressActivity.class, "/usercenter/useraddress", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/UserCenter/userRanking", RouteMeta.build(RouteType.ACTIVITY, UserRankingActivity.class, "/usercenter/userranking", "usercenter", null, -1, Integer.MIN_VALUE));
  }
}
